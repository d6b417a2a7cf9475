/*
 * Connects ComplaintFragment to its inflated layout. The constructor looks up the four text views
 * and assigns them to the fragment's fields, then attaches click listeners that forward to the
 * fragment's four handlers; unbind reverses all of it. Each clickable view is kept in its own
 * field so unbind can remove its listener later. Lookups use the required-view helpers, which fail
 * at bind time when an id is missing instead of leaving a null field.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class ComplaintFragment_ViewBinding<T extends ComplaintFragment> implements Unbinder {
  protected T target;

  /**
   * Each view field holds one clickable view, in the order bound: the target picker row, the
   * submit button, the history button and the back icon.
   */
  private View view2131690161;

  private View view2131689861;

  private View view2131690160;

  private View view2131689772;

  @UiThread
  public ComplaintFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvComplainObject = Utils.findRequiredViewAsType(source, R.id.tv_complain_object, "field 'tvComplainObject'", TextView.class);
    target.tvComplainContent = Utils.findRequiredViewAsType(source, R.id.tv_complain_content, "field 'tvComplainContent'", TextView.class);
    target.tvComplainUser = Utils.findRequiredViewAsType(source, R.id.tv_complain_user, "field 'tvComplainUser'", TextView.class);
    target.tvComplainMobile = Utils.findRequiredViewAsType(source, R.id.tv_complain_mobile, "field 'tvComplainMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_complain_object, "method 'onComplainObjectClick'");
    view2131690161 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not open two pickers or send two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComplainObjectClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onAppealSubmitClick'");
    view2131689861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppealSubmitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complatin_history, "method 'onHistoryClick'");
    view2131690160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryClick(p0);
      }
    });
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
    // A second unbind throws, since target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvComplainObject = null;
    target.tvComplainContent = null;
    target.tvComplainUser = null;
    target.tvComplainMobile = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    view2131690161.setOnClickListener(null);
    view2131690161 = null;
    view2131689861.setOnClickListener(null);
    view2131689861 = null;
    view2131690160.setOnClickListener(null);
    view2131690160 = null;
    view2131689772.setOnClickListener(null);
    view2131689772 = null;

    this.target = null;
  }
}
