/*
 * Binds GradeFragment's layout to the fragment. The constructor finds the rating bars, labels,
 * text field, checkbox and link by id and stores them in the fragment's fields. It also attaches
 * debouncing click listeners to the link, the submit button and the back icon, and each listener
 * passes the clicked view to the matching handler. unbind reverses this once: it nulls the fields,
 * detaches the three listeners, and throws on any later call.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

@SuppressWarnings("ALL")
public class GradeFragment_ViewBinding<T extends GradeFragment> implements Unbinder {
  protected T target;

  private View gradeAttachView;

  private View submitView;

  private View backView;

  /**
   * Every listed id must be present in source; findRequiredViewAsType throws when a view is
   * missing or has another class, so the layout and the fragment's fields must stay in step.
   */
  @UiThread
  public GradeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rbAttitude = Utils.findRequiredViewAsType(source, R.id.rb_attitude, "field 'rbAttitude'", RatingBar.class);
    target.rbQuality = Utils.findRequiredViewAsType(source, R.id.rb_quality, "field 'rbQuality'", RatingBar.class);
    target.rbEthics = Utils.findRequiredViewAsType(source, R.id.rb_ethics, "field 'rbEthics'", RatingBar.class);
    target.tvEthics = Utils.findRequiredViewAsType(source, R.id.tv_ethics, "field 'tvEthics'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cbxAnonymous = Utils.findRequiredViewAsType(source, R.id.cbx_anonymous, "field 'cbxAnonymous'", CheckBox.class);
    // tv_grade_attach is both a field and a click target, so it is found once, then cast, and its
    // View is also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_grade_attach, "field 'tvGradeAttach' and method 'onGradeAttachClick'");
    target.tvGradeAttach = Utils.castView(view, R.id.tv_grade_attach, "field 'tvGradeAttach'", TextView.class);
    gradeAttachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGradeAttachClick(v);
      }
    });
    // btn_submit and iv_back have no fragment field; their private View references are what unbind
    // uses to remove the listeners.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick(v);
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
    // this.target is set to null at the end of the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbAttitude = null;
    target.rbQuality = null;
    target.rbEthics = null;
    target.tvEthics = null;
    target.etContent = null;
    target.tvTitle = null;
    target.cbxAnonymous = null;
    target.tvGradeAttach = null;

    gradeAttachView.setOnClickListener(null);
    gradeAttachView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
