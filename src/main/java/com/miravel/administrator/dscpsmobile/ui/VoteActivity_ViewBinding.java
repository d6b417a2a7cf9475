/*
 * Butter Knife binding for VoteActivity. It fills the tab layout and pager fields and wires the
 * back icon's click handler, then undoes both in unbind.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.miravel.administrator.dscpsmobile.R;

public class VoteActivity_ViewBinding<T extends VoteActivity> implements Unbinder {
  protected T target;

  private View view2131689772;

  @UiThread
  public VoteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The lookups are typed, so a missing view or a wrong widget type in the layout fails here,
    // before onCreate configures the tabs.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab'", CommonTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    View view;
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
    // unbind may run only once, because target is set to null at its end and a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tab = null;
    target.pager = null;

    // The listener is removed before the reference is dropped, so the back icon no longer calls
    // into the activity.
    view2131689772.setOnClickListener(null);
    view2131689772 = null;

    this.target = null;
  }
}
