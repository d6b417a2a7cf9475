/*
 * Connects ChangeSchoolApplyActivity to its layout and keeps the views it wired so unbind can undo
 * everything. For each clickable field, the constructor finds the view by id, casts it to the
 * field's type, remembers it, and attaches a debounced listener that calls the activity's handler.
 * Both balance views lead to onBalanceClick and both target-school views lead to
 * onTargetSchoolClick, so tapping the row or its text acts the same. etApplyReason is bound
 * without a listener, and the back view gets a listener without a field.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class ChangeSchoolApplyActivity_ViewBinding<T extends ChangeSchoolApplyActivity> implements Unbinder {
    protected T target;

    /**
     * Each field holds a view that received a click listener, and is used only by unbind to detach
     * it.
     */
    private View rlBalanceClickView;
    private View tvBalanceClickView;
    private View rlTargetSchoolClickView;
    private View tvTargetSchoolClickView;
    private View btnApplyClickView;
    private View backClickView;

    /**
     * target is final because the anonymous listeners capture it; they call its handlers on every
     * debounced click.
     */
    @UiThread
    public ChangeSchoolApplyActivity_ViewBinding(final T target, View view) {
        this.target = target;

        View rlBalance, tvBalance, rlTargetSchool, tvTargetSchool;
        // findRequiredView fails with the given description if the id is missing from the layout,
        // so a layout change that drops this id shows up at bind time.
        rlBalance = Utils.findRequiredView(view, R.id.rl_balance, "field 'rlBalance' and method 'onBalanceClick'");
        // castView checks the found view against the field's type and reports the description on a
        // mismatch.
        target.rlBalance = Utils.castView(rlBalance, R.id.rl_balance, "field 'rlBalance'", RelativeLayout.class);
        rlBalanceClickView = rlBalance;
        rlBalance.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBalanceClick(view);
            }
        });
        tvBalance = Utils.findRequiredView(view, R.id.tv_balance, "field 'tvBalance' and method 'onBalanceClick'");
        target.tvBalance = Utils.castView(tvBalance, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        tvBalanceClickView = tvBalance;
        tvBalance.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBalanceClick(view);
            }
        });
        rlTargetSchool = Utils.findRequiredView(view, R.id.rl_target_school, "field 'rlTargetSchool' and method 'onTargetSchoolClick'");
        target.rlTargetSchool = Utils.castView(rlTargetSchool, R.id.rl_target_school, "field 'rlTargetSchool'", RelativeLayout.class);
        rlTargetSchoolClickView = rlTargetSchool;
        rlTargetSchool.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTargetSchoolClick(view);
            }
        });
        tvTargetSchool = Utils.findRequiredView(view, R.id.tv_target_school, "field 'tvTargetSchool' and method 'onTargetSchoolClick'");
        target.tvTargetSchool = Utils.castView(tvTargetSchool, R.id.tv_target_school, "field 'tvTargetSchool'", TextView.class);
        tvTargetSchoolClickView = tvTargetSchool;
        tvTargetSchool.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTargetSchoolClick(view);
            }
        });
        // The reason field only supplies text to the activity, so it is found and typed in one
        // step and keeps no extra reference.
        target.etApplyReason = Utils.findRequiredViewAsType(view, R.id.et_apply_reason, "field 'etApplyReason'", EditText.class);
        View btnApply;
        btnApply = Utils.findRequiredView(view, R.id.btn_apply, "field 'btnApply' and method 'onApplyClick'");
        target.btnApply = Utils.castView(btnApply, R.id.btn_apply, "field 'btnApply'", Button.class);
        btnApplyClickView = btnApply;
        btnApply.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onApplyClick(p0);
            }
        });
        // The back view is not a field of the activity, so only the binding keeps a reference to
        // it.
        backClickView = Utils.findRequiredView(view, R.id.iv_back, "method 'onBackClick'");
        backClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise hit the nulled click-view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlBalance = null;
        target.tvBalance = null;
        target.rlTargetSchool = null;
        target.tvTargetSchool = null;
        target.etApplyReason = null;
        target.btnApply = null;

        // Detaching every listener before dropping the references keeps later clicks from reaching
        // the unbound activity.
        rlBalanceClickView.setOnClickListener(null);
        rlBalanceClickView = null;
        tvBalanceClickView.setOnClickListener(null);
        tvBalanceClickView = null;
        rlTargetSchoolClickView.setOnClickListener(null);
        rlTargetSchoolClickView = null;
        tvTargetSchoolClickView.setOnClickListener(null);
        tvTargetSchoolClickView = null;
        btnApplyClickView.setOnClickListener(null);
        btnApplyClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;

        this.target = null;
    }
}
