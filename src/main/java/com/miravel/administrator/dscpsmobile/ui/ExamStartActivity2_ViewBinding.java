/*
 * Connects an ExamStartActivity2 to its layout. The constructor stores the start button and three
 * text views in the activity's fields. It also attaches debounced click listeners that call the
 * no-argument onStartClick and onBackClick. unbind clears these fields and listeners and drops the
 * target, so it can run only once.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class ExamStartActivity2_ViewBinding<T extends ExamStartActivity2> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the start listener. The same view is also stored as
   * target.examStart_begin.
   */
  private View examStartBeginView;

  private View ivBackView;

  @UiThread
  public ExamStartActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the examStart_begin field and the onStartClick binding. It fails with
    // the quoted description if the id is missing.
    view = Utils.findRequiredView(source, R.id.examStart_begin, "field 'examStart_begin' and method 'onStartClick'");
    target.examStart_begin = Utils.castView(view, R.id.examStart_begin, "field 'examStart_begin'", Button.class);
    examStartBeginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onStartClick takes no argument, so the clicked view is not passed on.
        target.onStartClick();
      }
    });
    target.subjectItem = Utils.findRequiredViewAsType(source, R.id.subjectItem, "field 'subjectItem'", TextView.class);
    target.examTimeItem = Utils.findRequiredViewAsType(source, R.id.examTime_item, "field 'examTimeItem'", TextView.class);
    target.rule_content = Utils.findRequiredViewAsType(source, R.id.rule_content, "field 'rule_content'", TextView.class);
    // The back button has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.examStart_begin = null;
    target.subjectItem = null;
    target.examTimeItem = null;
    target.rule_content = null;

    // Each listener is detached before its reference is dropped, so the views stop holding
    // listeners that capture the activity.
    examStartBeginView.setOnClickListener(null);
    examStartBeginView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
