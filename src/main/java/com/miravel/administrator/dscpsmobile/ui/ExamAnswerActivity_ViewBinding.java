/*
 * Binds ExamAnswerActivity's grid field and back-button click for Butter Knife, and releases both
 * in unbind, which throws if called a second time.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class ExamAnswerActivity_ViewBinding<T extends ExamAnswerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View view2131689772;

  @UiThread
  public ExamAnswerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.examAnswer_grid = Utils.findRequiredViewAsType(source, R.id.examAnswer_grid, "field 'examAnswer_grid'", GridView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view2131689772 = view;
    // Forwards taps to onBackClick, ignoring repeats that arrive before the debouncer re-enables
    // itself.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the field stops the activity from holding the grid after unbinding.
    target.examAnswer_grid = null;

    view2131689772.setOnClickListener(null);
    view2131689772 = null;

    this.target = null;
  }
}
