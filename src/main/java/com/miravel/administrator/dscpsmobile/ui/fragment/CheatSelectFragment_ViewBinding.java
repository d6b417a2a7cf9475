/*
 * Attaches a debouncing click listener to the back icon of a CheatSelectFragment's view that calls
 * its onBackClick. The view is kept so that unbind can remove the listener; unbind may run only
 * once and throws on a second call.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class CheatSelectFragment_ViewBinding<T extends CheatSelectFragment> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public CheatSelectFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no iv_back view.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
