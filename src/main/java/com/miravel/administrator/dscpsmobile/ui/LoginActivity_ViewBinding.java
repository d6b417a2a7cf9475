/*
 * Links LoginActivity's annotated fields and click handlers to views inside a source view, and
 * undoes the link in unbind. The constructor looks up each required id and assigns the three view
 * fields on the target. It also attaches a DebouncingOnClickListener for each of the four handlers
 * and keeps each clicked view in a field so unbind can later detach it. unbind clears the target's
 * fields and all listeners, and it may be called only once.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View btnLoginView;

  private View ivBackView;

  private View forgetPasswordView;

  private View regeisterNumberView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is missing from source; the description string
    // names the field or method in that error.
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.et_login_username, "field 'edtUserName'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'edtPassword'", EditText.class);
    // One lookup of the login button serves as both the btnLogin field and the onLoginClick
    // trigger.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLoginClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // DebouncingOnClickListener guards against quick repeated clicks, so a double tap on login
    // does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLoginClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "method 'forgetPassword'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.forgetPassword(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.regeister_number, "method 'regeisterNumber'");
    regeisterNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.regeisterNumber(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtUserName = null;
    target.edtPassword = null;
    target.btnLogin = null;

    // Removing the listeners drops the anonymous classes' references to target, so the views no
    // longer keep the activity alive.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    regeisterNumberView.setOnClickListener(null);
    regeisterNumberView = null;

    this.target = null;
  }
}
