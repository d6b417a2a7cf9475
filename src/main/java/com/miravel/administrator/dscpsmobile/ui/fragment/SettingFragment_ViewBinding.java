/*
 * Connects SettingFragment to its inflated layout: the constructor fills the fragment's three view
 * fields and attaches click listeners that call its seven handlers, and unbind undoes all of it.
 * Every lookup uses Utils.findRequiredView or findRequiredViewAsType, which throw when the id is
 * missing from source, naming the quoted field or method in the message. Each clickable view is
 * also kept in a private field so unbind can remove its listener later.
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

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  protected T target;

  private View personInfoView;

  private View changePasswordView;

  private View checkVersionView;

  private View shareView;

  private View appealView;

  private View aboutView;

  private View backView;

  @UiThread
  public SettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.vPasswordContainer = Utils.findRequiredView(source, R.id.v_password_container, "field 'vPasswordContainer'");
    target.ivVersionNew = Utils.findRequiredViewAsType(source, R.id.iv_version_new, "field 'ivVersionNew'", ImageView.class);
    target.tvAppVersionName = Utils.findRequiredViewAsType(source, R.id.tv_check_version_name, "field 'tvAppVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_person_info, "method 'onPersonInfoClick'");
    personInfoView = view;
    // DebouncingOnClickListener ignores further clicks until a message posted to the main thread
    // re-enables it, so a fast double tap reaches onPersonInfoClick once; the same wrapper guards
    // every listener below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPersonInfoClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_password, "method 'onChangePassword'");
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangePassword(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_version, "method 'onCheckVersionClick'");
    checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckVersionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onShareClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appeal, "method 'onAppealClick'");
    appealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAppealClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onAboutClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutClick(v);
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
    // A second unbind fails here instead of running on null views, because the last step clears
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vPasswordContainer = null;
    target.ivVersionNew = null;
    target.tvAppVersionName = null;

    // Removing each listener drops the anonymous class's reference to target, so these views no
    // longer keep the fragment reachable.
    personInfoView.setOnClickListener(null);
    personInfoView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    appealView.setOnClickListener(null);
    appealView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
