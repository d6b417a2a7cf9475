/*
 * Connects ComplaintHistoryFragment to its layout. The constructor fills the fragment's refresh
 * layout and list fields from the inflated view and routes back-icon clicks to onBackClick. unbind
 * clears those fields and the listener, so the fragment holds no views afterwards. Lookups fail at
 * bind time if an id is missing.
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

public class ComplaintHistoryFragment_ViewBinding<T extends ComplaintHistoryFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the back icon.
   */
  private View view2131689772;

  @UiThread
  public ComplaintHistoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'recyclerView'", RecyclerView.class);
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
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.recyclerView = null;

    view2131689772.setOnClickListener(null);
    view2131689772 = null;

    this.target = null;
  }
}
