/*
 * Connects BillDetailFragment's view fields to views found by ID in the inflated layout and routes
 * clicks on iv_back to onBackClick. Each lookup uses a required-view helper, so a missing ID fails
 * at bind time with a message naming the field or method. unbind reverses every assignment and
 * detaches the click listener. It may run only once: a second call finds target null and throws
 * IllegalStateException.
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

public class BillDetailFragment_ViewBinding<T extends BillDetailFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View ivBack;

  @UiThread
  public BillDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The type-checked lookups below also fail at bind time if the view found is not of the
    // field's class.
    target.vContent = Utils.findRequiredView(source, R.id.content, "field 'vContent'");
    target.vTipContent = Utils.findRequiredView(source, R.id.load_tip_content, "field 'vTipContent'");
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductTypes = Utils.findRequiredViewAsType(source, R.id.tv_product_types, "field 'tvProductTypes'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_ds_name, "field 'tvSchool'", TextView.class);
    target.tvTotalHour = Utils.findRequiredViewAsType(source, R.id.tv_total_hour_value, "field 'tvTotalHour'", TextView.class);
    target.tvFinishHour = Utils.findRequiredViewAsType(source, R.id.tv_finish_hour_value, "field 'tvFinishHour'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_value, "field 'tvPayMoney'", TextView.class);
    target.tvBalanceMoneyLb = Utils.findRequiredViewAsType(source, R.id.tv_balance_lb, "field 'tvBalanceMoneyLb'", TextView.class);
    target.tvBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_balance_value, "field 'tvBalanceMoney'", TextView.class);
    target.tvSpendingMoney = Utils.findRequiredViewAsType(source, R.id.tv_spending_value, "field 'tvSpendingMoney'", TextView.class);
    target.vListContainer = Utils.findRequiredView(source, R.id.v_spend_container, "field 'vListContainer'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    ivBack = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap does not call onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Each view field is nulled so the fragment holds no views after unbinding; the listener is
    // removed before ivBack is dropped.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vContent = null;
    target.vTipContent = null;
    target.tvProductName = null;
    target.tvProductTypes = null;
    target.tvSchool = null;
    target.tvTotalHour = null;
    target.tvFinishHour = null;
    target.tvPayMoney = null;
    target.tvBalanceMoneyLb = null;
    target.tvBalanceMoney = null;
    target.tvSpendingMoney = null;
    target.vListContainer = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    ivBack.setOnClickListener(null);
    ivBack = null;

    this.target = null;
  }
}
