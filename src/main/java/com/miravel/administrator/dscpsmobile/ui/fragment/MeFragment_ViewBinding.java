/*
 * Connects MeFragment's layout to its fields and click handlers. The constructor looks up each
 * view by id, assigns the matching field on the target, and attaches a DebouncingOnClickListener
 * that forwards taps to the handler method. The clickable views are also kept in this object's own
 * fields so that unbind can detach their listeners. unbind clears the target's fields and then its
 * own; because target is nulled last, a second call throws.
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

/**
 * Typed on T so the same binding also serves subclasses of MeFragment.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  private View viewLogin;

  private View viewOrderContainer;

  private View viewUserContainer;

  private View viewBillContainer;

  private View viewSetting;

  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the string names the field or
    // method in that error message.
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'mFakeStatusBar'");
    target.tvUserLogin = Utils.findRequiredViewAsType(source, R.id.tv_user_login, "field 'tvUserLogin'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvVehicleType = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_type, "field 'tvVehicleType'", TextView.class);
    // v_user_container is both a field and a click target, so one lookup feeds the target's field,
    // the reference kept for unbind, and the listener.
    view = Utils.findRequiredView(source, R.id.v_user_container, "field 'vUserContainer' and method 'onUserClick'");
    target.vUserContainer = view;
    viewUserContainer = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserClick(v);
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'imageView'", ImageView.class);
    // v_login, v_order_container, v_bill_container and v_setting have no fields on the fragment;
    // this binding holds them so unbind can reach them.
    view = Utils.findRequiredView(source, R.id.v_login, "method 'onLoginClick'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_order_container, "method 'onShowAllOrder'");
    viewOrderContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowAllOrder(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_bill_container, "method 'onMybillClick'");
    viewBillContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMybillClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_setting, "method 'onSettingClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of this method, so a second unbind fails here instead of
    // touching already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFakeStatusBar = null;
    target.tvUserLogin = null;
    target.tvUserName = null;
    target.tvVehicleType = null;
    target.vUserContainer = null;
    target.imageView = null;

    // Removing the listeners drops the views' references to the anonymous classes that capture
    // target.
    viewUserContainer.setOnClickListener(null);
    viewUserContainer = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewOrderContainer.setOnClickListener(null);
    viewOrderContainer = null;
    viewBillContainer.setOnClickListener(null);
    viewBillContainer = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;

    this.target = null;
  }
}
