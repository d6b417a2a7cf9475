/*
 * Butter Knife binding for SettingCbxListFragmentActivity. It fills the checkAll field and wires
 * the three click handlers to views found under the source view, then undoes this in unbind. Each
 * clicked view is kept in a field so unbind can detach its listener later.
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

public class SettingCbxListFragmentActivity_ViewBinding<T extends SettingCbxListFragmentActivity> implements Unbinder {
  protected T target;

  private View view2131690450;

  private View view2131689797;

  private View view2131689772;

  @UiThread
  public SettingCbxListFragmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is absent. The description string names the
    // field and method that need the view, for use in that error.
    view = Utils.findRequiredView(source, R.id.checkAll, "field 'checkAll' and method 'onCheckAllClick'");
    // The same view is first looked up and then cast to TextView, because it serves both as the
    // checkAll field and as the source of onCheckAllClick.
    target.checkAll = Utils.castView(view, R.id.checkAll, "field 'checkAll'", TextView.class);
    view2131690450 = view;
    // A DebouncingOnClickListener drops clicks that come in quick succession, so a double tap does
    // not toggle the label twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckAllClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onBtnOkClick'");
    view2131689797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnOkClick(p0);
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
    // unbind may run only once, because target is set to null at its end and a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkAll = null;

    // Listeners are cleared before the references are dropped, so the views stop calling into the
    // activity.
    view2131690450.setOnClickListener(null);
    view2131690450 = null;
    view2131689797.setOnClickListener(null);
    view2131689797 = null;
    view2131689772.setOnClickListener(null);
    view2131689772 = null;

    this.target = null;
  }
}
