/*
 * Wires ExamRecordActivity to its layout. The constructor looks up each required view in source,
 * stores it on the target's fields, and gives the back button a debounced click listener that
 * calls onBackClick. unbind reverses this by nulling those fields and detaching the listener. It
 * may run only once, because it clears target and throws IllegalStateException on a second call.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class ExamRecordActivity_ViewBinding<T extends ExamRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View backView;

  @UiThread
  public ExamRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field or method being bound, for the error raised when a
    // required view is not in the layout.
    target.tv_question_number = Utils.findRequiredViewAsType(source, R.id.tv_question_number, "field 'tv_question_number'", TextView.class);
    target.tv_pass_num = Utils.findRequiredViewAsType(source, R.id.tv_pass_num, "field 'tv_pass_num'", TextView.class);
    target.tv_exam_number = Utils.findRequiredViewAsType(source, R.id.tv_exam_number, "field 'tv_exam_number'", TextView.class);
    target.tv_pre_score = Utils.findRequiredViewAsType(source, R.id.tv_pre_score, "field 'tv_pre_score'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_no_record = Utils.findRequiredViewAsType(source, R.id.tv_no_record, "field 'tv_no_record'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_question_number = null;
    target.tv_pass_num = null;
    target.tv_exam_number = null;
    target.tv_pre_score = null;
    target.recycler_view = null;
    target.tv_no_record = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
