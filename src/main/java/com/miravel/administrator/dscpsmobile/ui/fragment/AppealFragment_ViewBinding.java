package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

/**
 * Binds the content field plus the submit and back clicks; unbind() must be called only once.
 */
public class AppealFragment_ViewBinding<T extends AppealFragment> implements Unbinder {
  protected T target;

  private View viewAppealSubmit;

  private View viewBack;

  @UiThread
  public AppealFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvAppealContent = Utils.findRequiredViewAsType(source, R.id.tv_appeal_content, "field 'tvAppealContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_appeal_submit, "method 'onAppealSubmitClick'");
    viewAppealSubmit = view;
    // Debouncing drops a second tap that arrives before the first is handled, so a quick double
    // tap sends one request.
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
    // Calling unbind() again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAppealContent = null;

    // Listeners are removed so the views no longer point back to the fragment.
    viewAppealSubmit.setOnClickListener(null);
    viewAppealSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
