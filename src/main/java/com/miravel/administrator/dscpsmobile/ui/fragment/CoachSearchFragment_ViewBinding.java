/*
 * Connects CoachSearchFragment to its layout: the constructor finds each required view by id,
 * casts it and assigns it to the fragment's fields. It also wires the search and back views to
 * onSearchClick and onBackClick. Those two views are kept so that unbind can detach their
 * listeners; unbind then nulls the fragment's view fields and may run only once.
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

public class CoachSearchFragment_ViewBinding<T extends CoachSearchFragment> implements Unbinder {
  protected T target;

  private View searchViewClick;

  private View backViewClick;

  @UiThread
  public CoachSearchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'recyclerView'", RecyclerView.class);
    // The search view is both the ivSearch field and a click target, so it is looked up once and
    // cast separately. Its clicks go through a debouncing listener, so rapid repeat taps do not
    // call onSearchClick twice in a row.
    view = Utils.findRequiredView(source, R.id.v_search, "field 'ivSearch' and method 'onSearchClick'");
    target.ivSearch = Utils.castView(view, R.id.v_search, "field 'ivSearch'", TextView.class);
    searchViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSearchClick(clickedView);
      }
    });
    target.etSchool = Utils.findRequiredViewAsType(source, R.id.et_ds_name, "field 'etSchool'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.recyclerView = null;
    target.ivSearch = null;
    target.etSchool = null;
    target.tvTitle = null;

    // Clearing the listeners drops their references to the fragment, and nulling the fields lets
    // the views go.
    searchViewClick.setOnClickListener(null);
    searchViewClick = null;
    backViewClick.setOnClickListener(null);
    backViewClick = null;

    this.target = null;
  }
}
