/*
 * Binds the refresh layout and the RecyclerView of ChangeSchoolRecordActivity by id with typed,
 * required lookups, and sends the back button's clicks to onBackClick. unbind clears both fields
 * and the listener, then drops target, so a second unbind throws.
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

public class ChangeSchoolRecordActivity_ViewBinding<T extends ChangeSchoolRecordActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind; the guard in unbind checks this.
     */
    protected T target;

    private View ivBackView;

    @UiThread
    public ChangeSchoolRecordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'recyclerView'", RecyclerView.class);

        // Only a local reference is needed here, to attach the click listener and later remove it.
        ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshLayout = null;
        target.recyclerView = null;

        // Detaching the listener drops the anonymous class, which still refers to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        this.target = null;
    }
}
