/*
 * Looks up the ListView with id setting_list in the source view and stores it in the fragment's
 * settingListView, and unbind clears that field again.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

/**
 * Binds the list of setting items. unbind() must run exactly once: a second call throws.
 */
public class SettingCbxListFragment_ViewBinding<T extends SettingCbxListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SettingCbxListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the error ButterKnife raises when setting_list is
    // missing or is not a ListView.
    target.settingListView = Utils.findRequiredViewAsType(source, R.id.setting_list, "field 'settingListView'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the fragment's reference to the ListView, so the view hierarchy is not held after
    // unbinding.
    target.settingListView = null;

    this.target = null;
  }
}
