/*
 * Connects the layout's views to SchoolSearchFragment's fields and click handlers, and undoes that
 * connection in unbind. The constructor looks up each required view by id and assigns it to the
 * matching field. It attaches debouncing click listeners that forward taps on the search view to
 * onSearchClick and taps on the back view to onBackClick. unbind nulls the fields and listeners
 * and then clears target.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class SchoolSearchFragment_ViewBinding<T extends SchoolSearchFragment> implements Unbinder {
    protected T target;

    /**
     * References kept only so unbind can remove the click listeners it set.
     */
    private View vSearchView;
    private View ivBackView;

    @UiThread
    public SchoolSearchFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'recyclerView'", RecyclerView.class);

        View v1 = Utils.findRequiredView(source, R.id.v_search, "field 'ivSearch' and method 'onSearchClick'");
        target.ivSearch = Utils.castView(v1, R.id.v_search, "field 'ivSearch'", TextView.class);
        vSearchView = v1;
        // DebouncingOnClickListener drops taps that arrive too quickly after one another, so a
        // double tap starts only one search.
        v1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchClick(v);
            }
        });

        target.etSchool = Utils.findRequiredViewAsType(source, R.id.et_ds_name, "field 'etSchool'", EditText.class);

        View v2 = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        ivBackView = v2;
        v2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshLayout = null;
        target.recyclerView = null;
        target.ivSearch = null;
        target.etSchool = null;

        vSearchView.setOnClickListener(null);
        vSearchView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        this.target = null;
    }
}
