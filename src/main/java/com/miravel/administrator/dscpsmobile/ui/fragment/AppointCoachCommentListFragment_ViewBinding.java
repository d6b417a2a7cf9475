/*
 * Connects an AppointCoachCommentListFragment to its layout. The constructor fills refreshLayout
 * and recyclerView and routes taps on the back view through a debouncing listener to onBackClick.
 * unbind clears both fields and the listener, and throws IllegalStateException if the binding was
 * already cleared.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class AppointCoachCommentListFragment_ViewBinding<T extends AppointCoachCommentListFragment> implements Unbinder {
  protected T target;

  private View viewBack;

  @UiThread
  public AppointCoachCommentListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These lookups throw when the id is missing or the view has another type, so
    // setupRecyclerView can rely on both fields being non-null after binding.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    viewBack = view;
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

    target.refreshLayout = null;
    target.recyclerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
