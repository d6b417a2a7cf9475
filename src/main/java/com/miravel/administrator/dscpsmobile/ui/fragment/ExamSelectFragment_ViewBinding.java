/*
 * Binds ExamSelectFragment's layout to the fragment. The constructor finds each required view by
 * id and casts the three exam-select views to ImageView and the title and timer to TextView. It
 * then attaches debouncing click listeners that pass the clicked view to the fragment's handlers.
 * The clickable views are also kept in private fields so that unbind can detach their listeners;
 * unbind clears the fragment fields, removes the listeners, and throws if it is called again.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

@SuppressWarnings("ALL")
public class ExamSelectFragment_ViewBinding<T extends ExamSelectFragment> implements Unbinder {
  protected T target;

  private View examSelectExamView;

  private View examSelectChapterView;

  private View examSelectErrorView;

  private View backView;

  /**
   * Must be called on the UI thread; a missing id or a view of the wrong class throws at once,
   * with the quoted field or method name in the message.
   */
  @UiThread
  public ExamSelectFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.examSelect_exam, "field 'examSelect_exam' and method 'onExamClick'");
    target.examSelect_exam = Utils.castView(view, R.id.examSelect_exam, "field 'examSelect_exam'", ImageView.class);
    examSelectExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExamClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.examSelect_chapter, "field 'examSelect_chapter' and method 'onChapterClick'");
    target.examSelect_chapter = Utils.castView(view, R.id.examSelect_chapter, "field 'examSelect_chapter'", ImageView.class);
    examSelectChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChapterClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.examSelect_error, "field 'examSelect_error' and method 'onMyErrorClick'");
    target.examSelect_error = Utils.castView(view, R.id.examSelect_error, "field 'examSelect_error'", ImageView.class);
    examSelectErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyErrorClick(v);
      }
    });
    target.thTitle = Utils.findRequiredViewAsType(source, R.id.thTitle, "field 'thTitle'", TextView.class);
    // timer is found and typed but gets no listener, so unbind only has to null it.
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
    // iv_back has a listener but no field; backView is the only reference that lets unbind remove
    // that listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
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
    // this.target is nulled at the end of the first unbind, so a repeated call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.examSelect_exam = null;
    target.examSelect_chapter = null;
    target.examSelect_error = null;
    target.thTitle = null;
    target.timer = null;

    examSelectExamView.setOnClickListener(null);
    examSelectExamView = null;
    examSelectChapterView.setOnClickListener(null);
    examSelectChapterView = null;
    examSelectErrorView.setOnClickListener(null);
    examSelectErrorView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
