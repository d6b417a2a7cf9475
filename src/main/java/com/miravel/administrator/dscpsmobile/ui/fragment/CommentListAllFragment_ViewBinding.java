/*
 * Connects CommentListAllFragment to its layout: the constructor looks up the title, refresh
 * layout and list by id and stores them in the fragment's fields. It also wires the back view's
 * clicks to onBackClick through a debouncing listener. unbind reverses this by nulling those
 * fields, detaching the back listener and clearing target, and it throws if it runs a second time.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class CommentListAllFragment_ViewBinding<T extends CommentListAllFragment> implements Unbinder {
  protected T target;

  private View backViewClick;

  @UiThread
  public CommentListAllFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'recyclerView'", RecyclerView.class);
    // The back view is only a click target with no field of its own, so it is held here solely so
    // that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    backViewClick.setOnClickListener(null);
    backViewClick = null;

    this.target = null;
  }
}
