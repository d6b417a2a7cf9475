/*
 * Looks up the question-test screen's views in a given root view and stores them in the target
 * activity's fields, then wires the eye icon to onEyeClick and the back icon to onBackClick. The
 * constructor does every lookup at once, so a missing or wrongly typed view fails as soon as
 * binding starts, not later in use. unbind reverses the work: it clears the stored fields,
 * detaches both click listeners and drops the target, and it may run only once per instance.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.miravel.widget.slidepager.ScanView;

/**
 * The bound type is T, so any ChapterQuestionTestActivity or subclass of it can be passed as the
 * target.
 */
public class ChapterQuestionTestActivity_ViewBinding<T extends ChapterQuestionTestActivity> implements Unbinder {
  protected T target;

  /**
   * Same view object that is stored in vEye, kept here so unbind can remove its click listener.
   */
  private View view2131689882;

  /**
   * The back icon has no matching field on the activity, so this reference is the only way unbind
   * can reach it.
   */
  private View view2131689772;

  @UiThread
  public ChapterQuestionTestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'pageTitle'", TextView.class);
    // The iv_eye view is looked up once and used both for the vEye field and as the click source;
    // the description string names both uses so a failed lookup reports them.
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'vEye' and method 'onEyeClick'");
    target.vEye = Utils.castView(view, R.id.iv_eye, "field 'vEye'", ImageView.class);
    view2131689882 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run onEyeClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEyeClick();
      }
    });
    target.vFav = Utils.findRequiredViewAsType(source, R.id.fav, "field 'vFav'", LinearLayout.class);
    target.iv_fav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'iv_fav'", ImageView.class);
    target.tv_fav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'tv_fav'", TextView.class);
    target.vDel = Utils.findRequiredViewAsType(source, R.id.del, "field 'vDel'", LinearLayout.class);
    target.vSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'vSubmit'", LinearLayout.class);
    target.vRight = Utils.findRequiredViewAsType(source, R.id.right_num, "field 'vRight'", TextView.class);
    target.vWrong = Utils.findRequiredViewAsType(source, R.id.wrong_num, "field 'vWrong'", TextView.class);
    target.vProgress = Utils.findRequiredViewAsType(source, R.id.prog_num, "field 'vProgress'", TextView.class);
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.pageView = Utils.findRequiredViewAsType(source, R.id.scanview, "field 'pageView'", ScanView.class);
    // iv_back binds only a method, so findRequiredView is used without a cast and no activity
    // field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view2131689772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a second call throws; callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pageTitle = null;
    target.vEye = null;
    target.vFav = null;
    target.iv_fav = null;
    target.tv_fav = null;
    target.vDel = null;
    target.vSubmit = null;
    target.vRight = null;
    target.vWrong = null;
    target.vProgress = null;
    target.slidingUpPanelLayout = null;
    target.pageView = null;

    // The anonymous listeners hold the target activity, so they are detached before the references
    // are dropped.
    view2131689882.setOnClickListener(null);
    view2131689882 = null;
    view2131689772.setOnClickListener(null);
    view2131689772 = null;

    this.target = null;
  }
}
