/*
 * Binds the cheat list screen's title text, loading spinner and loading text into the activity
 * fields and routes back-icon clicks to onBackClick. The ListView is not bound here, because the
 * activity gets it from ListActivity. unbind clears the three fields, removes the back listener
 * and drops the target, and it throws if called twice.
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

public class CheatListActivity_ViewBinding<T extends CheatListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the back icon's listener.
   */
  private View view2131689772;

  @UiThread
  public CheatListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cheatList_title = Utils.findRequiredViewAsType(source, R.id.cheatList_title, "field 'cheatList_title'", TextView.class);
    target.loading_circle = Utils.findRequiredViewAsType(source, R.id.loading_circle, "field 'loading_circle'", ImageView.class);
    target.loading_desc = Utils.findRequiredViewAsType(source, R.id.loading_desc, "field 'loading_desc'", TextView.class);
    // This is a method-only binding, so no activity field receives the view.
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
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cheatList_title = null;
    target.loading_circle = null;
    target.loading_desc = null;

    // The listener holds the target, so it is cleared before the reference is dropped.
    view2131689772.setOnClickListener(null);
    view2131689772 = null;

    this.target = null;
  }
}
