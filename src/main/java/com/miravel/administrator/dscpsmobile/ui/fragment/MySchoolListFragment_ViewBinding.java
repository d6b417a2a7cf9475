/*
 * A ButterKnife binding that looks up the RecyclerView and SwipeRefreshLayout in the inflated view
 * and writes them into the fragment when it is built; unbind nulls both fields and drops its
 * reference to the fragment.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

/**
 * Binds the list and its refresh layout. unbind() must run exactly once: a second call throws.
 */
public class MySchoolListFragment_ViewBinding<T extends MySchoolListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MySchoolListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws as soon as the binding is built if either id is missing or holds another view
        // type; the fragment's fields must not be private, since they are written directly.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.refreshLayout = null;

        // Cleared last, and this is what the null check above tests to reject a repeat call.
        this.target = null;
    }
}
