/*
 * Wires ChangePasswordFragment's back image, three password fields and submit button to views
 * under a root view, and undoes this in unbind. The back view is looked up once and serves both as
 * the ivBack field and as the onBackClick trigger. The submit button only gets a click listener.
 * Both listeners are DebouncingOnClickListener instances, and unbind clears fields and listeners,
 * throwing if it is called twice.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class ChangePasswordFragment_ViewBinding<T extends ChangePasswordFragment> implements Unbinder {
	protected T target;

	private View backButtonView;
	private View submitButtonView;

	@UiThread
	public ChangePasswordFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// The description string names both uses, so a missing iv_back view reports the field and
		// the method together.
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
		// castView reuses the view already found and checks that it is an ImageView instead of
		// looking it up again.
		target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
		backButtonView = view;
		backButtonView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onBackClick(v);
			}
		});
		target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
		target.etLoginNewPassword = Utils.findRequiredViewAsType(source, R.id.et_login_new_password, "field 'etLoginNewPassword'", EditText.class);
		target.etLoginNewPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_login_new_password_confirm, "field 'etLoginNewPasswordConfirm'", EditText.class);

		view = Utils.findRequiredView(source, R.id.btn_submit, "method 'btnRegeister'");
		submitButtonView = view;
		submitButtonView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.btnRegeister(v);
			}
		});

	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.ivBack = null;
		target.etLoginPassword = null;
		target.etLoginNewPassword = null;
		target.etLoginNewPasswordConfirm = null;

		// Clearing each listener drops the anonymous listener's reference to target before the
		// view references are nulled.
		backButtonView.setOnClickListener(null);
		backButtonView = null;
		submitButtonView.setOnClickListener(null);
		submitButtonView = null;

		this.target = null;
	}
}
