/*
 * Binds ChapterPracticeActivity's title text view into pra_title and sends debounced clicks on the
 * back image to onBackClick. unbind clears the field and the listener, and a second call throws
 * because target has already been cleared.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class ChapterPracticeActivity_ViewBinding<T extends ChapterPracticeActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  @UiThread
  public ChapterPracticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pra_title = Utils.findRequiredViewAsType(source, R.id.praTitle, "field 'pra_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pra_title = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
