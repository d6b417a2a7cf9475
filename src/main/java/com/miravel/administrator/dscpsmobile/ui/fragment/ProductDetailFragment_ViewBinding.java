/*
 * Wires ProductDetailFragment to its layout using ButterKnife's helpers. The constructor looks up
 * each required view and stores it in the fragment's field. It attaches debouncing click listeners
 * that forward to the fragment's four click handlers, keeping each clicked view so unbind can
 * detach it. unbind nulls every field, removes the listeners and clears the target, so it can
 * succeed only once.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.widget.SimulateListView;
import com.miravel.widget.text.CheckOverSizeTextView;

/**
 * The type parameter lets a subclass of the fragment reuse these bindings.
 */
public class ProductDetailFragment_ViewBinding<T extends ProductDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields holds a view that received a click listener, kept so unbind can
   * remove that listener.
   */
  private View view2131690231;

  private View view2131689772;

  private View view2131690237;

  private View view2131690238;

  @UiThread
  public ProductDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.vContent = Utils.findRequiredView(source, R.id.content, "field 'vContent'");
    target.vTipContent = Utils.findRequiredView(source, R.id.load_tip_content, "field 'vTipContent'");
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseCharge = Utils.findRequiredViewAsType(source, R.id.tv_course_charge, "field 'tvCourseCharge'", TextView.class);
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'tvProductDesc'", CheckOverSizeTextView.class);
    // This view is both the ivProductDescMore field and the target of onProductDescMoreClick, so
    // it is looked up once and then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.tv_product_desc_more, "field 'ivProductDescMore' and method 'onProductDescMoreClick'");
    target.ivProductDescMore = Utils.castView(view, R.id.tv_product_desc_more, "field 'ivProductDescMore'", ImageView.class);
    view2131690231 = view;
    // The debouncing listener drops rapid repeat clicks before calling the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductDescMoreClick(p0);
      }
    });
    target.vPayTypeContainer = Utils.findRequiredViewAsType(source, R.id.v_pay_type_container, "field 'vPayTypeContainer'", ViewGroup.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.tvSchoolAddr = Utils.findRequiredViewAsType(source, R.id.tv_school_addr, "field 'tvSchoolAddr'", TextView.class);
    target.tvSchoolTel = Utils.findRequiredViewAsType(source, R.id.tv_school_tel, "field 'tvSchoolTel'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.lvCourseItemList = Utils.findRequiredViewAsType(source, R.id.lv_course_item_list, "field 'lvCourseItemList'", SimulateListView.class);
    // Back, call and reserve have handlers but no fields, so these views are kept only here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view2131689772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_call, "method 'onCallClick'");
    view2131690237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_reserve, "method 'onReserveClick'");
    view2131690238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReserveClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vContent = null;
    target.vTipContent = null;
    target.tvCourseName = null;
    target.tvCourseCharge = null;
    target.tvProductDesc = null;
    target.ivProductDescMore = null;
    target.vPayTypeContainer = null;
    target.tvSchoolName = null;
    target.tvSchoolAddr = null;
    target.tvSchoolTel = null;
    target.scrollView = null;
    target.lvCourseItemList = null;

    // Removing the listeners drops the click forwarding that still refers to the fragment.
    view2131690231.setOnClickListener(null);
    view2131690231 = null;
    view2131689772.setOnClickListener(null);
    view2131689772 = null;
    view2131690237.setOnClickListener(null);
    view2131690237 = null;
    view2131690238.setOnClickListener(null);
    view2131690238 = null;

    this.target = null;
  }
}
