/*
 * Binds MainActivity's pager and its four tab radio buttons from a source view, and sends each
 * button's clicks to the matching tab handler on the target. For each id, the constructor looks up
 * the required view and casts it to its declared type. It keeps the clicked view in a private
 * field and installs a debouncing click listener on it. unbind reverses all of this in one pass:
 * it nulls the target's fields, detaches the four listeners and drops the target, so it may run
 * only once per binding.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Activity whose fields this binding fills; it is set to null at the end of unbind, and that
   * null is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each of these four view fields holds a tab button only so that unbind can later remove the
   * click listener installed here.
   */
  private View view2131690374;

  private View view2131690375;

  private View view2131690376;

  private View view2131690377;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    View view;
    // The description names both the field and the handler; it goes into the error that Utils
    // raises when the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.main_tab_home, "field 'vTabHome' and method 'onTabHomeClick'");
    target.vTabHome = Utils.castView(view, R.id.main_tab_home, "field 'vTabHome'", RadioButton.class);
    view2131690374 = view;
    // A debouncing listener drops clicks that follow too closely on an accepted one, so a quick
    // double tap reaches onTabHomeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabHomeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_school, "field 'vTabSchool' and method 'onTabSchoolClick'");
    target.vTabSchool = Utils.castView(view, R.id.main_tab_school, "field 'vTabSchool'", RadioButton.class);
    view2131690375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabSchoolClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_coach, "field 'vTabCoach' and method 'onTabCoachClick'");
    target.vTabCoach = Utils.castView(view, R.id.main_tab_coach, "field 'vTabCoach'", RadioButton.class);
    view2131690376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabCoachClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_me, "field 'vTabMe' and method 'onTabMeClick'");
    target.vTabMe = Utils.castView(view, R.id.main_tab_me, "field 'vTabMe'", RadioButton.class);
    view2131690377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabMeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call instead of silently touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pager = null;
    target.vTabHome = null;
    target.vTabSchool = null;
    target.vTabCoach = null;
    target.vTabMe = null;

    // Listeners are detached from the kept views themselves, because the target's matching fields
    // were already nulled above.
    view2131690374.setOnClickListener(null);
    view2131690374 = null;
    view2131690375.setOnClickListener(null);
    view2131690375 = null;
    view2131690376.setOnClickListener(null);
    view2131690376 = null;
    view2131690377.setOnClickListener(null);
    view2131690377 = null;

    this.target = null;
  }
}
