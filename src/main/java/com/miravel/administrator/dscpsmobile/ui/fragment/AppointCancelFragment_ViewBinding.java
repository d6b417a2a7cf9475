/*
 * Connects an AppointCancelFragment to its layout. The constructor puts the reason view into
 * tvComplainContent and sends taps on btn_submit and the back view through debouncing listeners to
 * onAppealSubmitClick and onBackClick. unbind clears the field and both listeners, and throws
 * IllegalStateException on a second call.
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

public class AppointCancelFragment_ViewBinding<T extends AppointCancelFragment> implements Unbinder {
  protected T target;

  private View viewSubmit;

  private View viewBack;

  @UiThread
  public AppointCancelFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup throw, so the layout must contain
    // all three ids.
    target.tvComplainContent = Utils.findRequiredViewAsType(source, R.id.tv_complain_content, "field 'tvComplainContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onAppealSubmitClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAppealSubmitClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvComplainContent = null;

    // Removing the listeners drops their reference to target, so the views no longer hold the
    // fragment after unbinding.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
