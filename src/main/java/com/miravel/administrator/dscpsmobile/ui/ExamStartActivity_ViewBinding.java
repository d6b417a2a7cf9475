/*
 * Connects an ExamStartActivity to its layout. The constructor stores the start button and nine
 * text views in the activity's fields. It also attaches debounced click listeners that pass the
 * clicked view to onStartClick and onBackClick. unbind nulls the fields, detaches both listeners
 * and drops the target. The activity's Uyghur relabelling relies on these fields, so it must run
 * after this constructor.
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

public class ExamStartActivity_ViewBinding<T extends ExamStartActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the start listener. The same view is also stored as
   * target.examStart_begin.
   */
  private View examStartBeginView;

  private View ivBackView;

  @UiThread
  public ExamStartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup fills the field and registers the click. If the id is missing from the
    // layout, it fails with the quoted description.
    view = Utils.findRequiredView(source, R.id.examStart_begin, "field 'examStart_begin' and method 'onStartClick'");
    target.examStart_begin = Utils.castView(view, R.id.examStart_begin, "field 'examStart_begin'", Button.class);
    examStartBeginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStartClick(clickedView);
      }
    });
    // These text views are required: a missing id fails here rather than as a null field later in
    // onCreate.
    target.examSubject = Utils.findRequiredViewAsType(source, R.id.examSubject, "field 'examSubject'", TextView.class);
    target.subjectItem = Utils.findRequiredViewAsType(source, R.id.subjectItem, "field 'subjectItem'", TextView.class);
    target.examVehicle = Utils.findRequiredViewAsType(source, R.id.examVehicle, "field 'examVehicle'", TextView.class);
    target.examVehicleItem = Utils.findRequiredViewAsType(source, R.id.examVehicleItem, "field 'examVehicleItem'", TextView.class);
    target.examlabel = Utils.findRequiredViewAsType(source, R.id.examlabel, "field 'examlabel'", TextView.class);
    target.examlabelItem = Utils.findRequiredViewAsType(source, R.id.examlabelItem, "field 'examlabelItem'", TextView.class);
    target.examCheck = Utils.findRequiredViewAsType(source, R.id.examCheck, "field 'examCheck'", TextView.class);
    target.examCheckItem = Utils.findRequiredViewAsType(source, R.id.examCheckItem, "field 'examCheckItem'", TextView.class);
    target.examTitle = Utils.findRequiredViewAsType(source, R.id.examTitle, "field 'examTitle'", TextView.class);
    // The back button has no field on the activity; only its click is bound.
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
    // A second unbind finds target null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.examStart_begin = null;
    target.examSubject = null;
    target.subjectItem = null;
    target.examVehicle = null;
    target.examVehicleItem = null;
    target.examlabel = null;
    target.examlabelItem = null;
    target.examCheck = null;
    target.examCheckItem = null;
    target.examTitle = null;

    // Each listener is cleared before its view reference is dropped, so the views no longer
    // reference the activity.
    examStartBeginView.setOnClickListener(null);
    examStartBeginView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // Dropping target last is what makes any later unbind fail the check above.
    this.target = null;
  }
}
