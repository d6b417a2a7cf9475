/*
 * Binds twelve view fields of ChangeSchoolProgressCenterActivity by id: the tip area, the track
 * container, and the four step circles with their connecting lines. It also sends the back
 * button's clicks to onBackClick. unbind sets all twelve fields to null, detaches the click
 * listener and drops target, so the activity can no longer be reached through this object. A
 * second unbind throws IllegalStateException.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class ChangeSchoolProgressCenterActivity_ViewBinding<T extends ChangeSchoolProgressCenterActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check in unbind relies on this.
     */
    protected T target;

    /**
     * Kept only so that unbind can remove its listener.
     */
    private View ivBackView;

    @UiThread
    public ChangeSchoolProgressCenterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The line segments use plain View lookups, while the circles and the container use typed
        // lookups that also check the view's class.
        target.vTipContent = Utils.findRequiredView(source, R.id.load_tip_content, "field 'vTipContent'");
        target.llProgressLine = Utils.findRequiredViewAsType(source, R.id.ll_progress_line, "field 'llProgressLine'", LinearLayout.class);
        target.imgKxsq = Utils.findRequiredViewAsType(source, R.id.img_kxsq, "field 'imgKxsq'", ImageView.class);
        target.lineKxsqBottom = Utils.findRequiredView(source, R.id.line_kxsq_bottom, "field 'lineKxsqBottom'");
        target.lineZcsqTop = Utils.findRequiredView(source, R.id.line_zcsq_top, "field 'lineZcsqTop'");
        target.imgZcsq = Utils.findRequiredViewAsType(source, R.id.img_zcsq, "field 'imgZcsq'", ImageView.class);
        target.lineZcsqBottom = Utils.findRequiredView(source, R.id.line_zcsq_bottom, "field 'lineZcsqBottom'");
        target.lineZrsqTop = Utils.findRequiredView(source, R.id.line_zrsq_top, "field 'lineZrsqTop'");
        target.imgZrsq = Utils.findRequiredViewAsType(source, R.id.img_zrsq, "field 'imgZrsq'", ImageView.class);
        target.lineZrsqBottom = Utils.findRequiredView(source, R.id.line_zrsq_bottom, "field 'lineZrsqBottom'");
        target.lineSqcgTop = Utils.findRequiredView(source, R.id.line_sqcg_top, "field 'lineSqcgTop'");
        target.imgSqcg = Utils.findRequiredViewAsType(source, R.id.img_sqcg, "field 'imgSqcg'", ImageView.class);

        ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        // Debouncing collapses rapid taps on the back button into a single onBackClick call.
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call lands here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vTipContent = null;
        target.llProgressLine = null;
        target.imgKxsq = null;
        target.lineKxsqBottom = null;
        target.lineZcsqTop = null;
        target.imgZcsq = null;
        target.lineZcsqBottom = null;
        target.lineZrsqTop = null;
        target.imgZrsq = null;
        target.lineZrsqBottom = null;
        target.lineSqcgTop = null;
        target.imgSqcg = null;

        // Removing the listener releases the anonymous class, which holds the activity through
        // target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        this.target = null;
    }
}
