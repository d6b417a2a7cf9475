/*
 * Connects OrderCancelFragment to its inflated layout. The constructor looks up the reason text
 * view and stores it in the fragment, then attaches debouncing click listeners on the submit and
 * back views that call onAppealSubmitClick and onBackClick. unbind reverses each of these steps
 * and can run only once per binding.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class OrderCancelFragment_ViewBinding<T extends OrderCancelFragment> implements Unbinder {
  protected T target;

  private View view2131689861;

  private View view2131689772;

  /**
   * Each required lookup throws if its id is missing from source, so the layout must contain all
   * three ids.
   */
  @UiThread
  public OrderCancelFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvComplainContent = Utils.findRequiredViewAsType(source, R.id.tv_complain_content, "field 'tvComplainContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onAppealSubmitClick'");
    view2131689861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppealSubmitClick(p0);
      }
    });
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvComplainContent = null;

    // Removing the listeners drops the views' references to the fragment through target.
    view2131689861.setOnClickListener(null);
    view2131689861 = null;
    view2131689772.setOnClickListener(null);
    view2131689772 = null;

    this.target = null;
  }
}
