/*
 * Connects ExamQuestionActivity's @BindView fields and @OnClick methods to the views under a given
 * root. The constructor looks each view up by id, casts it to the field's type and assigns it, and
 * for each clickable view attaches a DebouncingOnClickListener that forwards the click to the
 * matching activity method. It keeps its own references to the five clicked views so unbind can
 * detach their listeners. unbind clears every field it set and then target, and may be called only
 * once.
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

public class ExamQuestionActivity_ViewBinding<T extends ExamQuestionActivity> implements Unbinder {

  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Holds the previous button only so unbind can remove its listener; the next four fields do the
   * same for the hand-in, undone, next and back views.
   */
  private View view2131689534;

  private View view2131689530;

  private View view2131689536;

  private View view2131689532;

  private View view2131689772;

  /**
   * Each lookup is required: when a view id is absent from the layout the lookup throws with a
   * message naming the field or method, so a layout missing any of these views fails here.
   */
  @UiThread
  public ExamQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.examQuestion_previous, "field 'examQuestion_previous' and method 'onPreviousClick'");
    target.examQuestion_previous = Utils.castView(view, R.id.examQuestion_previous, "field 'examQuestion_previous'", ImageView.class);
    view2131689534 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread post, so a quick double tap calls onPreviousClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviousClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.examQuestion_handin, "field 'examQuestion_handin' and method 'onHandinClick'");
    target.examQuestion_handin = Utils.castView(view, R.id.examQuestion_handin, "field 'examQuestion_handin'", ImageView.class);
    view2131689530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHandinClick(p0);
      }
    });
    target.examQuestion_order = Utils.findRequiredViewAsType(source, R.id.examQuestion_order, "field 'examQuestion_order'", TextView.class);
    target.examQuestion_time = Utils.findRequiredViewAsType(source, R.id.examQuestion_time, "field 'examQuestion_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.examQuestion_undone, "field 'examQuestion_undone' and method 'onQuestionUndoClick'");
    target.examQuestion_undone = Utils.castView(view, R.id.examQuestion_undone, "field 'examQuestion_undone'", ImageView.class);
    view2131689536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuestionUndoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.examQuestion_next, "field 'examQuestion_next' and method 'onNextClick'");
    target.examQuestion_next = Utils.castView(view, R.id.examQuestion_next, "field 'examQuestion_next'", ImageView.class);
    view2131689532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick(p0);
      }
    });
    target.questionContent_pic = Utils.findRequiredViewAsType(source, R.id.questionContent_pic, "field 'questionContent_pic'", ImageView.class);
    target.questionContent_pic2 = Utils.findRequiredViewAsType(source, R.id.questionContent_pic2, "field 'questionContent_pic2'", ImageView.class);
    target.questionContent_topic = Utils.findRequiredViewAsType(source, R.id.questionContent_topic, "field 'questionContent_topic'", TextView.class);
    // The back view has no field in the activity, only the onBackClick method, so it is looked up
    // just to attach its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view2131689772 = view;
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
    // Throws on a second call because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTitle = null;
    target.examQuestion_previous = null;
    target.examQuestion_handin = null;
    target.examQuestion_order = null;
    target.examQuestion_time = null;
    target.examQuestion_undone = null;
    target.examQuestion_next = null;
    target.questionContent_pic = null;
    target.questionContent_pic2 = null;
    target.questionContent_topic = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding
    // listeners that point at the activity.
    view2131689534.setOnClickListener(null);
    view2131689534 = null;
    view2131689530.setOnClickListener(null);
    view2131689530 = null;
    view2131689536.setOnClickListener(null);
    view2131689536 = null;
    view2131689532.setOnClickListener(null);
    view2131689532 = null;
    view2131689772.setOnClickListener(null);
    view2131689772 = null;

    this.target = null;
  }
}
