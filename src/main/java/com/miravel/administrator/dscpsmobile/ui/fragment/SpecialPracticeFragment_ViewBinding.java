/*
 * Connects SpecialPracticeFragment to its layout by filling recyclerView and routing iv_back
 * clicks through a debounced listener to onBackClick; both lookups throw if the id is missing, and
 * unbind clears the field and listener and throws on a second call.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class SpecialPracticeFragment_ViewBinding<T extends SpecialPracticeFragment> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public SpecialPracticeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    // The view is held only so that its listener, which references target, can be removed here.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
