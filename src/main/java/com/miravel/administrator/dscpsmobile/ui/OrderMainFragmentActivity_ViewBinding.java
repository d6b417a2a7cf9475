/*
 * Binds the order activity's tab strip and pager, and routes taps on the back icon to onBackClick.
 * The back view is kept privately so unbind can detach its listener. unbind clears both fields,
 * removes that listener and releases the target, so it may run only once per binding.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.widget.tabscript.PagerSlidingTabStrip;

public class OrderMainFragmentActivity_ViewBinding<T extends OrderMainFragmentActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back icon, which has no field on the activity, so unbind can remove its click
   * listener.
   */
  private View view2131689772;

  @UiThread
  public OrderMainFragmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    View view;
    // The description names only onBackClick; it appears in the error thrown if iv_back is missing
    // from the layout.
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
    // Guards against a second unbind, since the first one leaves the target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.pager = null;

    view2131689772.setOnClickListener(null);
    view2131689772 = null;

    this.target = null;
  }
}
