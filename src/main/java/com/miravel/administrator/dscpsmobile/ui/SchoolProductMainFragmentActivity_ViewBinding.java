/*
 * Binds the school-course activity's pager, its two title views and the header views that
 * buildTabs shows or hides. It also routes clicks on the two titles and on the back icon to the
 * activity's handlers. Each clickable view is kept in a private field so unbind can detach its
 * listener. unbind nulls the five target fields, removes the three listeners and releases the
 * target, which makes it valid once per binding.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class SchoolProductMainFragmentActivity_ViewBinding<T extends SchoolProductMainFragmentActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the clickable views (two titles and the back icon) only for listener
   * removal in unbind.
   */
  private View view2131690268;

  private View view2131690269;

  private View view2131689772;

  @UiThread
  public SchoolProductMainFragmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_my_school_product, "field 'tvMySchoolProduct' and method 'onMySchoolProductClick'");
    target.tvMySchoolProduct = Utils.castView(view, R.id.tv_my_school_product, "field 'tvMySchoolProduct'", TextView.class);
    view2131690268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMySchoolProductClick(p0);
      }
    });
    // The container is bound as a plain View with no cast, because the activity only changes its
    // visibility.
    target.vSchoolProductTitleContainer = Utils.findRequiredView(source, R.id.v_school_product_container, "field 'vSchoolProductTitleContainer'");
    // The single all-schools title has no click handler; only its field is set.
    target.tvAllSchoolTitle = Utils.findRequiredViewAsType(source, R.id.tv_all_school_product_single, "field 'tvAllSchoolTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_school_product, "field 'tvAllSchoolProduct' and method 'onAllSchoolProductClick'");
    target.tvAllSchoolProduct = Utils.castView(view, R.id.tv_all_school_product, "field 'tvAllSchoolProduct'", TextView.class);
    view2131690269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllSchoolProductClick(p0);
      }
    });
    // The back icon has no field on the activity; it is found only to attach the onBackClick
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view2131689772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, since the first call left the target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pager = null;
    target.tvMySchoolProduct = null;
    target.vSchoolProductTitleContainer = null;
    target.tvAllSchoolTitle = null;
    target.tvAllSchoolProduct = null;

    // Listeners are removed from the kept views, because the target's own fields were already
    // cleared above.
    view2131690268.setOnClickListener(null);
    view2131690268 = null;
    view2131690269.setOnClickListener(null);
    view2131690269 = null;
    view2131689772.setOnClickListener(null);
    view2131689772 = null;

    this.target = null;
  }
}
