/*
 * Butter Knife binding for StudyRecordActivity. It fills the title, refresh layout and list
 * fields, and wires the appeal and back click handlers, then undoes both in unbind. The two
 * clicked views are kept in fields so their listeners can be detached later.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class StudyRecordActivity_ViewBinding<T extends StudyRecordActivity> implements Unbinder {
  protected T target;

  private View view2131689916;

  private View view2131689772;

  @UiThread
  public StudyRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up and casts in one step. A missing view, or one of the wrong
    // type, fails at bind time, before onCreate uses these fields.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.appeal, "method 'onAppealClick'");
    view2131689916 = view;
    // Debouncing drops clicks that come in quick succession, so a double tap is less likely to
    // start AppealActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppealClick(p0);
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
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are set to null so the activity no longer holds its views after unbinding.
    target.tvTitle = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    view2131689916.setOnClickListener(null);
    view2131689916 = null;
    view2131689772.setOnClickListener(null);
    view2131689772 = null;

    this.target = null;
  }
}
