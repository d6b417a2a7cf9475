/*
 * Binds CoachListFragment's @BindView fields and @OnClick handlers to the fragment's layout, and
 * releases them again. The constructor finds each required view by id and assigns it to the
 * matching field. For five views it also stores a private reference and a
 * DebouncingOnClickListener that forwards to onBackClick, onComplexClick, onHotClick, onAreaClick
 * or onSearchClick. unbind() nulls the fields, removes those five listeners and clears target, so
 * a second call throws IllegalStateException.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class CoachListFragment_ViewBinding<T extends CoachListFragment> implements Unbinder {
  protected T target;

  /**
   * The view2131... fields exist so unbind() can find and detach the listeners set in the
   * constructor.
   */
  private View view2131689772;

  private View view2131690145;

  private View view2131690146;

  private View view2131690143;

  private View view2131690141;

  @UiThread
  public CoachListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'mFakeStatusBar'");
    // iv_back becomes both the ivBack field and the source for onBackClick. The listener is
    // attached even in list mode, where the fragment hides the button.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'recyclerView'", RecyclerView.class);
    target.vFilterContainer = Utils.findRequiredView(source, R.id.v_filter_container, "field 'vFilterContainer'");
    // tv_complex_school and tv_hot_school each serve as a field, which the fragment recolours to
    // show the active sort, and as the click source that switches to that sort.
    view = Utils.findRequiredView(source, R.id.tv_complex_school, "field 'tvComplex' and method 'onComplexClick'");
    target.tvComplex = Utils.castView(view, R.id.tv_complex_school, "field 'tvComplex'", TextView.class);
    view2131690145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComplexClick(p0);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_coach_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hot_school, "field 'tvHot' and method 'onHotClick'");
    target.tvHot = Utils.castView(view, R.id.tv_hot_school, "field 'tvHot'", TextView.class);
    view2131690146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHotClick(p0);
      }
    });
    // v_area_container is kept as rlArea so the fragment can hide it in single-school mode, and it
    // also opens the area popup on click.
    view = Utils.findRequiredView(source, R.id.v_area_container, "field 'rlArea' and method 'onAreaClick'");
    target.rlArea = Utils.castView(view, R.id.v_area_container, "field 'rlArea'", RelativeLayout.class);
    view2131690143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAreaClick(p0);
      }
    });
    // iv_search has no field and only forwards clicks to onSearchClick.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onSearchClick'");
    view2131690141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Any call after the first finds target null and throws rather than touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFakeStatusBar = null;
    target.ivBack = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.vFilterContainer = null;
    target.tvComplex = null;
    target.tvArea = null;
    target.tvTitle = null;
    target.tvHot = null;
    target.rlArea = null;

    // The anonymous listeners capture target, so each is detached before its reference is dropped,
    // leaving no path from a view back to the fragment.
    view2131689772.setOnClickListener(null);
    view2131689772 = null;
    view2131690145.setOnClickListener(null);
    view2131690145 = null;
    view2131690146.setOnClickListener(null);
    view2131690146 = null;
    view2131690143.setOnClickListener(null);
    view2131690143 = null;
    view2131690141.setOnClickListener(null);
    view2131690141 = null;

    // Clearing target last arms the guard above against a repeated unbind().
    this.target = null;
  }
}
