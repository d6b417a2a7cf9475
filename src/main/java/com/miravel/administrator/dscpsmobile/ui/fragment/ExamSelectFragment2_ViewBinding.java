/*
 * Wires the views of ExamSelectFragment2's layout to that fragment. The constructor looks up each
 * required view by id in the given root and stores the ones the fragment keeps in its fields. It
 * also attaches a debouncing click listener to each clickable view, which forwards to the matching
 * handler on the fragment. Every clickable view is kept in a private field here as well, so unbind
 * can detach its listener even when the fragment holds no reference to it. unbind is meant to run
 * once, at teardown: it nulls the fragment's fields and removes every listener, and a second call
 * throws because target is null by then.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

@SuppressWarnings("ALL")
public class ExamSelectFragment2_ViewBinding<T extends ExamSelectFragment2> implements Unbinder {
  /**
   * The fragment being bound; the constructor sets it and unbind clears it last, so a null value
   * means the bindings are already released.
   */
  protected T target;

  /**
   * Held only so unbind can remove this view's listener; the other View fields below play the same
   * role for their own ids.
   */
  private View examSelectExamView;

  private View examSelectChapterView;

  private View examSelectErrorView;

  private View myCollectView;

  private View orderPracticeView;

  private View randomPracticeView;

  private View examRecordView;

  private View backView;

  /**
   * Runs on the UI thread with the inflated layout root as source; findRequiredView throws when an
   * id is absent, so a layout missing any of these ids fails here rather than on the first click.
   */
  @UiThread
  public ExamSelectFragment2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted field and method names only go into the exception message raised when the id is
    // missing or the view has the wrong class.
    view = Utils.findRequiredView(source, R.id.examSelect_exam, "field 'examSelect_exam' and method 'onExamClick'");
    target.examSelect_exam = Utils.castView(view, R.id.examSelect_exam, "field 'examSelect_exam'", LinearLayout.class);
    examSelectExamView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExamClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.examSelect_chapter, "field 'examSelect_chapter' and method 'onExamSelectClick'");
    target.examSelect_chapter = Utils.castView(view, R.id.examSelect_chapter, "field 'examSelect_chapter'", LinearLayout.class);
    examSelectChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExamSelectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.examSelect_error, "field 'examSelect_error' and method 'onErrorClick'");
    target.examSelect_error = Utils.castView(view, R.id.examSelect_error, "field 'examSelect_error'", LinearLayout.class);
    examSelectErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onErrorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collect, "field 'my_collect' and method 'onCollectClick'");
    target.my_collect = Utils.castView(view, R.id.my_collect, "field 'my_collect'", LinearLayout.class);
    myCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCollectClick();
      }
    });
    // thTitle needs only a field, so it is found and typed in one call and gets no listener or
    // private reference.
    target.thTitle = Utils.findRequiredViewAsType(source, R.id.thTitle, "field 'thTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_order_practice, "field 'ivOrderPractice' and method 'onOrderPracticeClick'");
    // Stored as the plain View without a cast, and its handler receives the clicked view v; the
    // other handlers in this class take no arguments.
    target.ivOrderPractice = view;
    orderPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrderPracticeClick(v);
      }
    });
    // random_practice, exam_record and iv_back have no field on the fragment; only their listeners
    // are bound, and the private fields are what let unbind reach them.
    view = Utils.findRequiredView(source, R.id.random_practice, "method 'onRandomClick'");
    randomPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRandomClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_record, "method 'onExamRecordClick'");
    examRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExamRecordClick();
      }
    });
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
    // Guards against a second unbind, since this.target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.examSelect_exam = null;
    target.examSelect_chapter = null;
    target.examSelect_error = null;
    target.my_collect = null;
    target.thTitle = null;
    target.ivOrderPractice = null;

    // Removing the listener drops the anonymous listener, which holds the fragment, from the view.
    examSelectExamView.setOnClickListener(null);
    examSelectExamView = null;
    examSelectChapterView.setOnClickListener(null);
    examSelectChapterView = null;
    examSelectErrorView.setOnClickListener(null);
    examSelectErrorView = null;
    myCollectView.setOnClickListener(null);
    myCollectView = null;
    orderPracticeView.setOnClickListener(null);
    orderPracticeView = null;
    randomPracticeView.setOnClickListener(null);
    randomPracticeView = null;
    examRecordView.setOnClickListener(null);
    examRecordView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
