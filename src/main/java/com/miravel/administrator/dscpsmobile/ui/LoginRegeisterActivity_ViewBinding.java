/*
 * Connects LoginRegeisterActivity's annotated fields and click methods to views found under the
 * given source view. The constructor looks up each required id and casts it into the target's
 * field. For the three clickable views it also keeps a reference and sets a debouncing listener
 * that forwards to the matching activity method. unbind reverses this by nulling the target's
 * fields, clearing those listeners and dropping the target, so calling it a second time throws.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

/**
 * 注册页
 */
public class LoginRegeisterActivity_ViewBinding<T extends LoginRegeisterActivity> implements Unbinder {
  /**
   * Held until unbind; once it is null the bindings count as cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the back button's listener; the next two fields do the
   * same for the code and register views.
   */
  private View view2131689772;

  private View view2131689851;

  private View view2131689852;

  @UiThread
  public LoginRegeisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");

    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689772 = view;

    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap does
    // not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regeister_verify, "field 'regeisterVerify' and method 'regeisterVerify'");

    target.regeisterVerify = Utils.castView(view, R.id.tv_regeister_verify, "field 'regeisterVerify'", TextView.class);

    view2131689851 = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regeisterVerify(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regeister, "field 'regeister' and method 'btnRegeister'");

    target.regeister = Utils.castView(view, R.id.btn_regeister, "field 'regeister'", Button.class);

    view2131689852 = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRegeister(p0);
      }
    });
    // These four views have no click handler, so only the typed field is set and no view reference
    // is kept.
    target.edtPersonIdCard = Utils.findRequiredViewAsType(source, R.id.et_person_id_card, "field 'edtPersonIdCard'", EditText.class);
    target.etPersonPassword = Utils.findRequiredViewAsType(source, R.id.et_person_password, "field 'etPersonPassword'", EditText.class);
    target.etPersonPasswordCheck = Utils.findRequiredViewAsType(source, R.id.et_person_password_check, "field 'etPersonPasswordCheck'", EditText.class);
    target.etRegeisterVerify = Utils.findRequiredViewAsType(source, R.id.et_regeister_verify, "field 'etRegeisterVerify'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.regeisterVerify = null;
    target.regeister = null;
    target.edtPersonIdCard = null;
    target.etPersonPassword = null;
    target.etPersonPasswordCheck = null;
    target.etRegeisterVerify = null;

    // Clearing the listeners drops the anonymous classes' hold on the activity.
    view2131689772.setOnClickListener(null);
    view2131689772 = null;
    view2131689851.setOnClickListener(null);
    view2131689851 = null;
    view2131689852.setOnClickListener(null);
    view2131689852 = null;

    this.target = null;
  }
}
