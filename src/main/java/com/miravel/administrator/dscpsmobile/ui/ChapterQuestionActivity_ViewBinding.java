/*
 * Connects the activity to its inflated layout: each listed id is looked up in the source view,
 * checked for type and stored in the matching activity field. Five views also get click listeners
 * that forward to the activity's handler methods after suppressing rapid repeats. Those views are
 * kept so unbind can detach their listeners and clear every field it set. The option views A–D are
 * not handled here; the activity finds them itself. unbind may run only once.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class ChapterQuestionActivity_ViewBinding<T extends ChapterQuestionActivity> implements Unbinder {
  /**
   * Activity whose fields and handlers are wired; set to null by unbind.
   */
  protected T target;

  /**
   * Click targets kept only so unbind can remove their listeners.
   */
  private View detailClickView;

  private View nextClickView;

  private View previousClickView;

  private View jumpClickView;

  private View backClickView;

  @UiThread
  public ChapterQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.chapterQuestion_flipper = Utils.findRequiredViewAsType(source, R.id.chapterQuestion_flipper, "field 'chapterQuestion_flipper'", ViewFlipper.class);
    target.chapterQuestion_title = Utils.findRequiredViewAsType(source, R.id.chapterQuestion_title, "field 'chapterQuestion_title'", TextView.class);
    target.questionContent_pic = Utils.findRequiredViewAsType(source, R.id.questionContent_pic, "field 'questionContent_pic'", ImageView.class);
    target.questionContent_pic2 = Utils.findRequiredViewAsType(source, R.id.questionContent_pic2, "field 'questionContent_pic2'", ImageView.class);
    target.questionContent_topic = Utils.findRequiredViewAsType(source, R.id.questionContent_topic, "field 'questionContent_topic'", TextView.class);
    target.chapterQuestion_scroll = Utils.findRequiredViewAsType(source, R.id.chapterQuestion_scroll, "field 'chapterQuestion_scroll'", ScrollView.class);
    target.chapterQuestion_analysis = Utils.findRequiredViewAsType(source, R.id.chapterQuestion_analysis, "field 'chapterQuestion_analysis'", TextView.class);
    target.chapterQuestion_order = Utils.findRequiredViewAsType(source, R.id.chapterQuestion_order, "field 'chapterQuestion_order'", TextView.class);
    View view;
    // Detail and next are both fields and click targets, so each is found once, cast for the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.chapterQuestion_detail, "field 'chapterQuestion_detail' and method 'onQuestionDetailClick'");
    target.chapterQuestion_detail = Utils.castView(view, R.id.chapterQuestion_detail, "field 'chapterQuestion_detail'", ImageView.class);
    detailClickView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, so a fast
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQuestionDetailClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chapterQuestion_next, "field 'ivNext' and method 'onNextClick'");
    target.ivNext = Utils.castView(view, R.id.chapterQuestion_next, "field 'ivNext'", ImageView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick(v);
      }
    });
    // Previous, jump and back only get listeners; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.chapterQuestion_previous, "method 'onPreviousClick'");
    previousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreviousClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chapterQuestion_jump, "method 'onJumpClick'");
    jumpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJumpClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backClickView = view;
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
    // A second call throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's bound fields are null, so code in the activity that reads them
    // afterwards would fail.
    target.chapterQuestion_flipper = null;
    target.chapterQuestion_title = null;
    target.questionContent_pic = null;
    target.questionContent_pic2 = null;
    target.questionContent_topic = null;
    target.chapterQuestion_scroll = null;
    target.chapterQuestion_analysis = null;
    target.chapterQuestion_order = null;
    target.chapterQuestion_detail = null;
    target.ivNext = null;

    // Removing listeners stops these views from calling into the activity once it is unbound.
    detailClickView.setOnClickListener(null);
    detailClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    previousClickView.setOnClickListener(null);
    previousClickView = null;
    jumpClickView.setOnClickListener(null);
    jumpClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;

    this.target = null;
  }
}
