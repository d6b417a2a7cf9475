/*
 * Wires a ChangeSchoolFragment to its inflated layout. The constructor stores the refresh layout,
 * the apply button and the tip text in the fragment's fields. It also attaches click listeners to
 * four views, and each listener forwards to the matching handler on the fragment. The view
 * references held here exist only so that unbind can detach those listeners. unbind may run once:
 * it nulls the fragment's bound fields and this object's references, and a second call throws.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class ChangeSchoolFragment_ViewBinding<T extends ChangeSchoolFragment> implements Unbinder {
  /**
   * Cleared by unbind; a non-null value is how unbind tells that the bindings are still live.
   */
  protected T target;

  private View btnApplyView;

  private View progressView;

  private View recordView;

  private View backView;

  @UiThread
  public ChangeSchoolFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from source, so the layout must contain every
    // view named here; the quoted description goes into that error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onBtnApplyClick'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", Button.class);
    btnApplyView = view;
    // The debouncing listener ignores further clicks on debounced views until its posted re-enable
    // runs, so a rapid double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnApplyClick(v);
      }
    });
    target.tvChangeSchoolTip = Utils.findRequiredViewAsType(source, R.id.tv_change_school_tip, "field 'tvChangeSchoolTip'", TextView.class);
    // The fragment keeps no field for this view or the next two, so the local reference is the
    // only handle unbind has to remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_change_school_progress, "method 'onChangeSchoolProgressClick'");
    progressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeSchoolProgressClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_school_record, "method 'onChangeSchoolRecordClick'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeSchoolRecordClick(v);
      }
    });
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

    target.refreshLayout = null;
    target.btnApply = null;
    target.tvChangeSchoolTip = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that point back at the fragment.
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
    progressView.setOnClickListener(null);
    progressView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
