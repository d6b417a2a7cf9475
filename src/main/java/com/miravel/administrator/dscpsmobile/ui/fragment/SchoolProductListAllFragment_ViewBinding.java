/*
 * Looks up the fragment's views by id from the inflated layout, assigns them to its annotated
 * fields, and sends clicks on the vehicle, course and area containers to its handler methods. Each
 * required lookup throws if the id is missing or the view has the wrong type. The three clicked
 * views are also kept here so unbind can remove their listeners after it nulls the fragment's
 * fields.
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

public class SchoolProductListAllFragment_ViewBinding<T extends SchoolProductListAllFragment> implements Unbinder {
  protected T target;

  private View vVehicleTypeContainer;

  private View vCourseTypeContainer;

  private View vAreaContainer;

  @UiThread
  public SchoolProductListAllFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_vehicle_type_container, "field 'vVehicleTypeContainer' and method 'onVehicleTypeClick'");
    target.vVehicleTypeContainer = view;
    vVehicleTypeContainer = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap opens
    // only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVehicleTypeClick(v);
      }
    });
    target.tvVehicleType = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_type, "field 'tvVehicleType'", TextView.class);
    target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tvCourseType'", TextView.class);
    target.vFilterContainer = Utils.findRequiredView(source, R.id.v_filter_container, "field 'vFilterContainer'");
    view = Utils.findRequiredView(source, R.id.v_course_type_container, "field 'vCourseTypeContainer' and method 'onCourseTypeClick'");
    target.vCourseTypeContainer = view;
    vCourseTypeContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCourseTypeClick(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'recyclerView'", RecyclerView.class);
    // The area container has no field in the fragment, so only this binding keeps a reference to
    // it, for unbind.
    view = Utils.findRequiredView(source, R.id.v_area_container, "method 'onAreaClick'");
    vAreaContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAreaClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvArea = null;
    target.vVehicleTypeContainer = null;
    target.tvVehicleType = null;
    target.tvCourseType = null;
    target.vFilterContainer = null;
    target.vCourseTypeContainer = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Removing the listeners drops the references that the click handlers hold to the fragment
    // once the views are released.
    vVehicleTypeContainer.setOnClickListener(null);
    vVehicleTypeContainer = null;

    vCourseTypeContainer.setOnClickListener(null);
    vCourseTypeContainer = null;

    vAreaContainer.setOnClickListener(null);
    vAreaContainer = null;

    this.target = null;
  }
}
