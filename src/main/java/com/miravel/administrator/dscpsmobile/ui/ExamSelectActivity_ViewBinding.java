package com.miravel.administrator.dscpsmobile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

/**
 * Binds the exam button; the activity looks up its other views itself. unbind() must run exactly
 * once: a second call throws.
 */
public class ExamSelectActivity_ViewBinding<T extends ExamSelectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ExamSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.examSelect_exam = Utils.findRequiredViewAsType(source, R.id.examSelect_exam, "field 'examSelect_exam'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.examSelect_exam = null;

    this.target = null;
  }
}
