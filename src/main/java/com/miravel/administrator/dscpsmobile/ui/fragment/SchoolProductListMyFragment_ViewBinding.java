/*
 * Binds SchoolProductListMyFragment's view fields and click handlers to a root view. The
 * constructor finds each required view in source, stores it on the target and attaches debounced
 * click listeners to the vehicle and course type containers; these listeners call
 * onVehicleTypeClick and onCourseTypeClick. unbind reverses this: it nulls the target's view
 * fields, detaches both listeners and drops the target, so it can run only once per binding.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class SchoolProductListMyFragment_ViewBinding<T extends SchoolProductListMyFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind removes the listener from the same view it was set on.
   */
  private View vehicleTypeContainerClickView;

  private View courseTypeContainerClickView;

  @UiThread
  public SchoolProductListMyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, so the layout must contain every
    // bound id.
    target.vFilterContainer = Utils.findRequiredView(source, R.id.v_filter_container, "field 'vFilterContainer'");
    view = Utils.findRequiredView(source, R.id.v_vehicle_type_container, "field 'vVehicleTypeContainer' and method 'onVehicleTypeClick'");
    target.vVehicleTypeContainer = view;
    vehicleTypeContainerClickView = view;
    // Debouncing ignores repeat clicks arriving in quick succession, so a single tap opens only
    // one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onVehicleTypeClick(clickedView);
      }
    });
    target.tvVehicleType = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_type, "field 'tvVehicleType'", TextView.class);
    target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tvCourseType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_course_type_container, "field 'vCourseTypeContainer' and method 'onCourseTypeClick'");
    target.vCourseTypeContainer = view;
    courseTypeContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCourseTypeClick(clickedView);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.vFilterContainer = null;
    target.vVehicleTypeContainer = null;
    target.tvVehicleType = null;
    target.tvCourseType = null;
    target.vCourseTypeContainer = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    vehicleTypeContainerClickView.setOnClickListener(null);
    vehicleTypeContainerClickView = null;
    courseTypeContainerClickView.setOnClickListener(null);
    courseTypeContainerClickView = null;

    this.target = null;
  }
}
