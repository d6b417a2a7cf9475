/*
 * Binds a SchoolListFragment's filter bar, list and status-bar views to its fields and sends
 * clicks on the complex, hot, search and area controls to its handlers. The constructor resolves
 * each view by id in the inflated root and keeps the clickable ones in private fields. unbind may
 * run only once: it nulls the target's fields, removes the four listeners and drops the target.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class SchoolListFragment_ViewBinding<T extends SchoolListFragment> implements Unbinder {
    protected T target;

    /**
     * Plain View references kept so unbind can detach the listeners after it has nulled the
     * target's fields; areaView has no target field, so this is its only reference.
     */
    private View complexView;
    private View hotView;
    private View searchView;
    private View areaView;

    /**
     * Each required lookup throws if the id is missing or the view has the wrong type, naming the
     * field or method in the message.
     */
    @UiThread
    public SchoolListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'mFakeStatusBar'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'recyclerView'", RecyclerView.class);
        target.vFilterContainer = Utils.findRequiredView(source, R.id.v_filter_container, "field 'vFilterContainer'");
        view = Utils.findRequiredView(source, R.id.tv_complex_school, "field 'tvComplex' and method 'onComplexClick'");
        target.tvComplex = Utils.castView(view, R.id.tv_complex_school, "field 'tvComplex'", TextView.class);
        complexView = view;
        // The debouncing listener drops repeated clicks that arrive before the main thread
        // re-enables it, then calls the target's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onComplexClick(view);
            }
        });
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_hot_school, "field 'tvHot' and method 'onHotClick'");
        target.tvHot = Utils.castView(view, R.id.tv_hot_school, "field 'tvHot'", TextView.class);
        hotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onHotClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onSearchClick'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSearchClick(view);
            }
        });
        // The area container is bound only for its click, which reaches onAreaClick and opens the
        // region popup.
        view = Utils.findRequiredView(source, R.id.v_area_container, "method 'onAreaClick'");
        areaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAreaClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFakeStatusBar = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.vFilterContainer = null;
        target.tvComplex = null;
        target.tvArea = null;
        target.tvHot = null;
        target.ivSearch = null;

        // Removing the listeners drops the references that the anonymous listener classes hold
        // from the views to the fragment.
        complexView.setOnClickListener(null);
        complexView = null;
        hotView.setOnClickListener(null);
        hotView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        areaView.setOnClickListener(null);
        areaView = null;

        this.target = null;
    }
}
