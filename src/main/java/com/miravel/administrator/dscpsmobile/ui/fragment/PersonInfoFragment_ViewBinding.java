/*
 * Connects PersonInfoFragment to its layout. The constructor finds the five text views and the
 * image view and stores them in the fragment's fields. It then attaches debouncing click listeners
 * on the log-off and back views that call onBtnLogoffClick and onBackClick. unbind clears the same
 * fields and listeners and can be called only once.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class PersonInfoFragment_ViewBinding<T extends PersonInfoFragment> implements Unbinder {
  protected T target;

  private View view2131690286;

  private View view2131689772;

  @UiThread
  public PersonInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is absent or its view is not of the stated class. The
    // quoted string names the field in that error message.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tvUserSex'", TextView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.tvIdentityCode = Utils.findRequiredViewAsType(source, R.id.tv_identity_code, "field 'tvIdentityCode'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_logoff, "method 'onBtnLogoffClick'");
    view2131690286 = view;
    // The debouncing listener ignores a click that arrives while the previous one is still being
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLogoffClick(p0);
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
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUserName = null;
    target.tvUserSex = null;
    target.tvSchoolName = null;
    target.tvIdentityCode = null;
    target.tvMobile = null;
    target.imageView = null;

    // Removing the listeners drops the views' references to the fragment through target.
    view2131690286.setOnClickListener(null);
    view2131690286 = null;
    view2131689772.setOnClickListener(null);
    view2131689772 = null;

    this.target = null;
  }
}
