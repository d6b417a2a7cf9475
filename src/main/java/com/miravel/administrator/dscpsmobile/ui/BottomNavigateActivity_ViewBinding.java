/*
 * Connects BottomNavigateActivity to its layout by looking up the radio group and the view pager
 * by id with their expected types. unbind clears both fields and the stored target, and a second
 * unbind throws IllegalStateException.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class BottomNavigateActivity_ViewBinding<T extends BottomNavigateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BottomNavigateActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mSwitcher = Utils.findRequiredViewAsType(source, R.id.navi_switcher, "field 'mSwitcher'", RadioGroup.class);
    target.mSearchVp = Utils.findRequiredViewAsType(source, R.id.navi_view_pager, "field 'mSearchVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to the views once the bindings are
    // released.
    target.mSwitcher = null;
    target.mSearchVp = null;

    this.target = null;
  }
}
