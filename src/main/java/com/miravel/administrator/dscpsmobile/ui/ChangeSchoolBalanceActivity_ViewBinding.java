/*
 * Connects three ChangeSchoolBalanceActivity fields to views in its layout and sends the back
 * button's clicks to onBackClick, then reverses all of it in unbind. Each lookup is a required
 * lookup by id and fails with the quoted field name if the view is missing. unbind clears the
 * fields and the listener and then drops target, so calling it a second time throws.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class ChangeSchoolBalanceActivity_ViewBinding<T extends ChangeSchoolBalanceActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is what later unbind calls check.
     */
    protected T target;

    /**
     * Kept so that unbind can detach the click listener from this view.
     */
    private View ivBackView;

    @UiThread
    public ChangeSchoolBalanceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.vTipContent = Utils.findRequiredView(source, R.id.load_tip_content, "field 'vTipContent'");
        // The typed lookup also checks that the view is of the given class.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'recyclerView'", RecyclerView.class);

        ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        // The debouncing listener collapses quick repeated taps, so finish is not triggered over
        // and over.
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
        // Guard against a second unbind after the bindings were cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vTipContent = null;
        target.refreshLayout = null;
        target.recyclerView = null;

        // Removing the listener drops the anonymous class, which holds a reference to the
        // activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        this.target = null;
    }
}
