/*
 * Connects LoginRetrievePasswordActivity's annotated fields and click handlers to the views under
 * a given root. The constructor looks up each required view and casts it into the matching target
 * field. For the four clickable views it also keeps a reference and attaches a debounced listener
 * that forwards to the activity method. unbind reverses this by clearing the fields and listeners,
 * and each instance can be unbound once.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class LoginRetrievePasswordActivity_ViewBinding<T extends LoginRetrievePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the back icon's listener; the next three fields do the same for
   * the verify label, Next and Submit.
   */
  private View view2131689772;

  private View view2131689855;

  private View view2131689856;

  private View view2131689861;

  @UiThread
  public LoginRetrievePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is not found under the root, so a
    // missing view fails at bind time, not at first use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689772 = view;
    // The debounced listener drops a click that arrives while an earlier click on any debounced
    // view is still being handled, so a fast double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    // Views without click handlers are looked up and cast in one call and need no extra field,
    // because unbind has no listener to remove from them.
    target.llVerify = Utils.findRequiredViewAsType(source, R.id.ll_verify, "field 'llVerify'", LinearLayout.class);
    target.edtPersonIdCard = Utils.findRequiredViewAsType(source, R.id.et_person_id_card, "field 'edtPersonIdCard'", EditText.class);
    target.etRetrieveVerify = Utils.findRequiredViewAsType(source, R.id.et_retrieve_verify, "field 'etRetrieveVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_retrieve_verify, "field 'tvRetrieveVerify' and method 'retrieveVerify'");
    target.tvRetrieveVerify = Utils.castView(view, R.id.tv_retrieve_verify, "field 'tvRetrieveVerify'", TextView.class);
    view2131689855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retrieveVerify(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'next' and method 'btnNext'");
    target.next = Utils.castView(view, R.id.btn_next, "field 'next'", Button.class);
    view2131689856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNext(p0);
      }
    });
    target.llResetPassword = Utils.findRequiredViewAsType(source, R.id.ll_reset_password, "field 'llResetPassword'", LinearLayout.class);
    target.rlPersonOldPassword = Utils.findRequiredViewAsType(source, R.id.rl_person_old_password, "field 'rlPersonOldPassword'", RelativeLayout.class);
    target.etPersonOldPassword = Utils.findRequiredViewAsType(source, R.id.et_person_old_password, "field 'etPersonOldPassword'", EditText.class);
    target.etPersonPassword = Utils.findRequiredViewAsType(source, R.id.et_person_password, "field 'etPersonPassword'", EditText.class);
    target.etPersonPasswordCheck = Utils.findRequiredViewAsType(source, R.id.et_person_password_check, "field 'etPersonPasswordCheck'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submit' and method 'btnSubmit'");
    target.submit = Utils.castView(view, R.id.btn_submit, "field 'submit'", Button.class);
    view2131689861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSubmit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.llVerify = null;
    target.edtPersonIdCard = null;
    target.etRetrieveVerify = null;
    target.tvRetrieveVerify = null;
    target.next = null;
    target.llResetPassword = null;
    target.rlPersonOldPassword = null;
    target.etPersonOldPassword = null;
    target.etPersonPassword = null;
    target.etPersonPasswordCheck = null;
    target.submit = null;

    // Each listener is removed so the view no longer holds the anonymous class, which itself
    // refers to the activity.
    view2131689772.setOnClickListener(null);
    view2131689772 = null;
    view2131689855.setOnClickListener(null);
    view2131689855 = null;
    view2131689856.setOnClickListener(null);
    view2131689856 = null;
    view2131689861.setOnClickListener(null);
    view2131689861 = null;

    // Cleared last, so the guard at the top catches any repeat call.
    this.target = null;
  }
}
