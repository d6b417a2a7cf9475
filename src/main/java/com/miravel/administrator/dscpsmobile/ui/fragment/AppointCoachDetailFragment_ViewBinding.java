/*
 * Connects AppointCoachDetailFragment to its inflated layout. The constructor looks up each view
 * by id, writes it into the fragment's @BindView fields, and wires btn_submit and iv_back to
 * onSubmitClick and onBackClick. unbind reverses all of that. The constructor must run on the UI
 * thread before the fragment reads those fields, and unbind may be called only once.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class AppointCoachDetailFragment_ViewBinding<T extends AppointCoachDetailFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * Kept so that unbind can detach the listener. iv_back has no matching field in the fragment, so
   * backView is its only reference here.
   */
  private View btnSubmitView;

  private View backView;

  @UiThread
  public AppointCoachDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws an IllegalStateException naming the field when the id is absent from
    // the layout. A layout missing any of these views therefore fails at bind time, not later with
    // a NullPointerException.
    target.vContent = Utils.findRequiredView(source, R.id.content, "field 'vContent'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'imageView'", ImageView.class);
    target.tvCoachName = Utils.findRequiredViewAsType(source, R.id.tv_coach_name, "field 'tvCoachName'", TextView.class);
    target.rbCoach = Utils.findRequiredViewAsType(source, R.id.rb_coach, "field 'rbCoach'", RatingBar.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.vTipContent = Utils.findRequiredView(source, R.id.load_tip_content, "field 'vTipContent'");
    target.tvCommentAll = Utils.findRequiredViewAsType(source, R.id.tv_comment_all, "field 'tvCommentAll'", TextView.class);
    target.tvCommentGood = Utils.findRequiredViewAsType(source, R.id.tv_comment_good, "field 'tvCommentGood'", TextView.class);
    target.tvCommentMid = Utils.findRequiredViewAsType(source, R.id.tv_comment_mid, "field 'tvCommentMid'", TextView.class);
    target.tvCommentBad = Utils.findRequiredViewAsType(source, R.id.tv_comment_bad, "field 'tvCommentBad'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmitClick'");
    // The view found once serves both the field and the click method. The cast fails with a
    // message naming btnSubmit if the layout holds another type.
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener ignores further clicks until the main looper next runs, so a fast
    // double tap calls onSubmitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick(v);
      }
    });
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
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vContent = null;
    target.imageView = null;
    target.tvCoachName = null;
    target.rbCoach = null;
    target.pager = null;
    target.vTipContent = null;
    target.tvCommentAll = null;
    target.tvCommentGood = null;
    target.tvCommentMid = null;
    target.tvCommentBad = null;
    target.btnSubmit = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so the views
    // stop keeping it reachable.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
