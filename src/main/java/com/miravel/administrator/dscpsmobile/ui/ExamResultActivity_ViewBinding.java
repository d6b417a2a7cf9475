/*
 * Connects an ExamResultActivity to its layout. The constructor finds four text views and one
 * image view by id and stores them in the activity's fields. It also attaches debounced click
 * listeners that forward to onAnswerClick, onBackClick and onQuitClick. unbind undoes all of this:
 * it nulls the activity fields, detaches each listener and drops the target. It can therefore run
 * only once, after the constructor.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class ExamResultActivity_ViewBinding<T extends ExamResultActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the answer listener. The same view is also stored as
   * target.examResult_answer.
   */
  private View examResultAnswerView;

  private View ivBackView;

  private View examResultQuitView;

  @UiThread
  public ExamResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.examResult_result = Utils.findRequiredViewAsType(source, R.id.examResult_result, "field 'examResult_result'", TextView.class);
    target.examResult_description = Utils.findRequiredViewAsType(source, R.id.examResult_description, "field 'examResult_description'", TextView.class);
    target.examResult_score = Utils.findRequiredViewAsType(source, R.id.examResult_score, "field 'examResult_score'", TextView.class);
    target.examResult_useTime = Utils.findRequiredViewAsType(source, R.id.examResult_useTime, "field 'examResult_useTime'", TextView.class);
    // One lookup serves both the examResult_answer field and the onAnswerClick binding.
    // findRequiredView fails with the quoted description if the id is missing from source.
    view = Utils.findRequiredView(source, R.id.examResult_answer, "field 'examResult_answer' and method 'onAnswerClick'");
    target.examResult_answer = Utils.castView(view, R.id.examResult_answer, "field 'examResult_answer'", ImageView.class);
    examResultAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAnswerClick(clickedView);
      }
    });
    // The back button has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.examResult_quit, "method 'onQuitClick'");
    examResultQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onQuitClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.examResult_result = null;
    target.examResult_description = null;
    target.examResult_score = null;
    target.examResult_useTime = null;
    target.examResult_answer = null;

    // Each listener is cleared before its view reference is dropped, so the views no longer hold
    // listeners that capture the activity.
    examResultAnswerView.setOnClickListener(null);
    examResultAnswerView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    examResultQuitView.setOnClickListener(null);
    examResultQuitView = null;

    this.target = null;
  }
}
