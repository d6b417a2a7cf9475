/*
 * Binds the comment-history activity's tab strip and pager, and routes taps on the back icon to
 * onBackClick. The back view is kept only so unbind can detach its listener. unbind clears the two
 * view fields, removes that listener and then releases the target, so it may be called once per
 * binding.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.widget.tabscript.PagerSlidingTabStrip;

public class MyCommentHistoryMainFragmentActivity_ViewBinding<T extends MyCommentHistoryMainFragmentActivity> implements Unbinder {
  protected T target;

  /**
   * The back icon is not stored on the activity, so this private field is the only reference
   * unbind can use to clear its listener.
   */
  private View view2131689772;

  @UiThread
  public MyCommentHistoryMainFragmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    View view;
    // No field is bound here; the description names only the method, for the error raised when
    // iv_back is absent.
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
    // A second unbind fails here because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.pager = null;

    view2131689772.setOnClickListener(null);
    view2131689772 = null;

    this.target = null;
  }
}
