/*
 * Binds the comment screen's coach tab label, school tab label and ViewPager into the activity. It
 * also attaches debounced click listeners to four views: the two tab labels, the my-comment icon
 * and the back icon. The tab labels act as both fields and click sources, while the two icons bind
 * only methods. unbind clears the three fields, removes all four listeners and drops the target; a
 * second call throws IllegalStateException.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class CommentMainFragmentActivity_ViewBinding<T extends CommentMainFragmentActivity> implements Unbinder {
  protected T target;

  /**
   * These four view fields each hold a clicked view only so unbind can detach its listener.
   */
  private View view2131690157;

  private View view2131689794;

  private View view2131690158;

  private View view2131689772;

  @UiThread
  public CommentMainFragmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the tvCoach field and its click handler; the description string names
    // both in case the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_coach, "field 'tvCoach' and method 'onCoachClick'");
    target.tvCoach = Utils.castView(view, R.id.tv_coach, "field 'tvCoach'", TextView.class);
    view2131690157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoachClick(p0);
      }
    });
    // Same pattern as the coach label, for tvSchool and onSchoolClick.
    view = Utils.findRequiredView(source, R.id.tv_school, "field 'tvSchool' and method 'onSchoolClick'");
    target.tvSchool = Utils.castView(view, R.id.tv_school, "field 'tvSchool'", TextView.class);
    view2131689794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSchoolClick(p0);
      }
    });
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    // The my-comment and back icons have no activity field, so only findRequiredView is used and
    // the view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.iv_my_comment, "method 'onMyCommentClick'");
    view2131690158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyCommentClick(p0);
      }
    });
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
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCoach = null;
    target.tvSchool = null;
    target.pager = null;

    // Each anonymous listener holds the target activity, so every listener is cleared before its
    // view reference is dropped.
    view2131690157.setOnClickListener(null);
    view2131690157 = null;
    view2131689794.setOnClickListener(null);
    view2131689794 = null;
    view2131690158.setOnClickListener(null);
    view2131690158 = null;
    view2131689772.setOnClickListener(null);
    view2131689772 = null;

    this.target = null;
  }
}
