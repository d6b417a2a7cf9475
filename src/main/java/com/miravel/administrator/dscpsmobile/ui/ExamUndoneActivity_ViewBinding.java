/*
 * Connects an ExamUndoneActivity to its layout. It stores the grid in the activity's field and
 * forwards back-button clicks to onBackClick through a debounced listener. unbind clears both and
 * drops the target.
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

public class ExamUndoneActivity_ViewBinding<T extends ExamUndoneActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  @UiThread
  public ExamUndoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.examUndone_grid = Utils.findRequiredViewAsType(source, R.id.examUndone_grid, "field 'examUndone_grid'", GridView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.examUndone_grid = null;

    // The listener is detached before the reference is dropped, so the back view no longer
    // references the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
