/*
 * Binds ExamResultActivity2 to its layout. The constructor finds each required view in source and
 * stores the six text views on the target. It gives the back, check-wrong and start buttons
 * debounced click listeners that call onBackClick, onCheckClick and onStartClick. unbind must run
 * at most once: it nulls the target's fields, detaches all three listeners and clears target, and
 * a second call throws IllegalStateException.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class ExamResultActivity2_ViewBinding<T extends ExamResultActivity2> implements Unbinder {
  protected T target;

  /**
   * The three button views are kept only so unbind can detach their listeners.
   */
  private View checkWrongView;

  private View examStartView;

  private View backView;

  @UiThread
  public ExamResultActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each button lookup in turn; each button is saved to its own field before the
    // variable is reassigned.
    View view;
    target.tv_examResult_title = Utils.findRequiredViewAsType(source, R.id.tv_examResult_title, "field 'tv_examResult_title'", TextView.class);
    target.tv_examResult_score = Utils.findRequiredViewAsType(source, R.id.tv_examResult_score, "field 'tv_examResult_score'", TextView.class);
    target.tv_wrongNum = Utils.findRequiredViewAsType(source, R.id.tv_wrongNum, "field 'tv_wrongNum'", TextView.class);
    target.tv_examResult_isPass = Utils.findRequiredViewAsType(source, R.id.tv_examResult_isPass, "field 'tv_examResult_isPass'", TextView.class);
    target.tv_exam_time = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'tv_exam_time'", TextView.class);
    target.tv_examResult_content = Utils.findRequiredViewAsType(source, R.id.tv_examResult_content, "field 'tv_examResult_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    // Debounced, so a quick repeat tap is ignored rather than running the handler again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_wrong, "method 'onCheckClick'");
    checkWrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exam_start, "method 'onStartClick'");
    examStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_examResult_title = null;
    target.tv_examResult_score = null;
    target.tv_wrongNum = null;
    target.tv_examResult_isPass = null;
    target.tv_exam_time = null;
    target.tv_examResult_content = null;

    backView.setOnClickListener(null);
    backView = null;
    checkWrongView.setOnClickListener(null);
    checkWrongView = null;
    examStartView.setOnClickListener(null);
    examStartView = null;

    this.target = null;
  }
}
