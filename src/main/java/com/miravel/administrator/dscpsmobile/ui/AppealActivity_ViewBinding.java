/*
 * Connects AppealActivity to its layout. The constructor fills appeal_content and attaches
 * debounced click listeners that forward the commit view to onSubmitClick and the back view to
 * onBackClick. Both clicked views are kept in fields so unbind can detach them.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class AppealActivity_ViewBinding<T extends AppealActivity> implements Unbinder {
  protected T target;

  private View view2131689773;

  private View view2131689772;

  @UiThread
  public AppealActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.appeal_content = Utils.findRequiredViewAsType(source, R.id.appeal_content, "field 'appeal_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.appeal_commit, "method 'onSubmitClick'");
    view2131689773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick(p0);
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
    // A null target means unbind already ran, so a second call fails instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appeal_content = null;

    // Removing the listeners stops later clicks from reaching a cleared activity.
    view2131689773.setOnClickListener(null);
    view2131689773 = null;
    view2131689772.setOnClickListener(null);
    view2131689772 = null;

    this.target = null;
  }
}
