/*
 * Connects ErrorQuestionActivity's annotated fields and click methods to views under a root view,
 * and undoes that in unbind. The constructor looks up each required view by id and casts it into
 * the target's field. For the five clickable views it also sets a DebouncingOnClickListener that
 * forwards to the matching target method, and keeps a reference to the view. unbind clears the
 * fields, removes those listeners and drops the target; a second call throws
 * IllegalStateException.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class ErrorQuestionActivity_ViewBinding<T extends ErrorQuestionActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Views that received click listeners, kept so that unbind can remove the listeners.
   */
  private View view2131689525;

  private View view2131689526;

  private View view2131689521;

  private View view2131689523;

  private View view2131689772;

  @UiThread
  public ErrorQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.errorQuestion_previous, "field 'errorQuestion_previous' and method 'onPreviousClick'");
    target.errorQuestion_previous = Utils.castView(view, R.id.errorQuestion_previous, "field 'errorQuestion_previous'", ImageView.class);
    view2131689525 = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a fast
    // double tap calls onPreviousClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviousClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.errorQuestion_remove, "field 'errorQuestion_remove' and method 'onRemoveClick'");
    target.errorQuestion_remove = Utils.castView(view, R.id.errorQuestion_remove, "field 'errorQuestion_remove'", ImageView.class);
    view2131689526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveClick(p0);
      }
    });
    // Views without click methods use findRequiredViewAsType, which finds and casts in one step.
    target.errorQuestion_order = Utils.findRequiredViewAsType(source, R.id.errorQuestion_order, "field 'errorQuestion_order'", TextView.class);
    view = Utils.findRequiredView(source, R.id.errorQuestion_detail, "field 'errorQuestion_detail' and method 'onDetailClick'");
    target.errorQuestion_detail = Utils.castView(view, R.id.errorQuestion_detail, "field 'errorQuestion_detail'", ImageView.class);
    view2131689521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.errorQuestion_next, "field 'errorQuestion_next' and method 'onNextClick'");
    target.errorQuestion_next = Utils.castView(view, R.id.errorQuestion_next, "field 'errorQuestion_next'", ImageView.class);
    view2131689523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick(p0);
      }
    });
    target.errorQuestion_scroll = Utils.findRequiredViewAsType(source, R.id.errorQuestion_scroll, "field 'errorQuestion_scroll'", ScrollView.class);
    target.errorQuestion_analysis = Utils.findRequiredViewAsType(source, R.id.errorQuestion_analysis, "field 'errorQuestion_analysis'", TextView.class);
    target.questionContent_pic = Utils.findRequiredViewAsType(source, R.id.questionContent_pic, "field 'questionContent_pic'", ImageView.class);
    target.questionContent_pic2 = Utils.findRequiredViewAsType(source, R.id.questionContent_pic2, "field 'questionContent_pic2'", ImageView.class);
    target.questionContent_topic = Utils.findRequiredViewAsType(source, R.id.questionContent_topic, "field 'questionContent_topic'", TextView.class);
    target.errorTitle = Utils.findRequiredViewAsType(source, R.id.errorTitle, "field 'errorTitle'", TextView.class);
    // iv_back has only a click method and no field, so only its view reference is kept.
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
    // Guards against calling unbind twice, because the second call would find every reference
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after unbinding.
    target.errorQuestion_previous = null;
    target.errorQuestion_remove = null;
    target.errorQuestion_order = null;
    target.errorQuestion_detail = null;
    target.errorQuestion_next = null;
    target.errorQuestion_scroll = null;
    target.errorQuestion_analysis = null;
    target.questionContent_pic = null;
    target.questionContent_pic2 = null;
    target.questionContent_topic = null;
    target.errorTitle = null;

    // Removing the listeners stops the kept views from calling into the target.
    view2131689525.setOnClickListener(null);
    view2131689525 = null;
    view2131689526.setOnClickListener(null);
    view2131689526 = null;
    view2131689521.setOnClickListener(null);
    view2131689521 = null;
    view2131689523.setOnClickListener(null);
    view2131689523 = null;
    view2131689772.setOnClickListener(null);
    view2131689772 = null;

    this.target = null;
  }
}
