/*
 * Butter Knife binding for TestActivity. It binds no fields, only the back icon's click handler,
 * which it attaches in the constructor and detaches in unbind.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class TestActivity_ViewBinding<T extends TestActivity> implements Unbinder {
  protected T target;

  private View view2131689772;

  @UiThread
  public TestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view2131689772 = view;
    // Debouncing drops clicks that come in quick succession, so a double tap calls finish through
    // this listener only once.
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
    // unbind may run only once, because target is set to null below and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    view2131689772.setOnClickListener(null);
    view2131689772 = null;

    this.target = null;
  }
}
