/*
 * Lets a student file a complaint: the screen shows the student's name and phone, opens a picker
 * screen that supplies the complaint target, checks the form, and posts it to the server. The
 * target id, name and type arrive through onActivityResult and stay in fields until
 * onAppealSubmitClick checks them. It checks them together with the typed content, name and phone,
 * then passes everything to submit. A successful save shows a toast and closes the host activity
 * shortly after; every failure leaves the form as filled. Views are bound in onViewCreated, so the
 * click handlers and onActivityResult expect that to have run first.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.base.BaseFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.model.common.Student;
import com.miravel.administrator.dscpsmobile.model.response.SingleObjResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;
import com.miravel.http.SitHttpClient;
import com.miravel.http.SitResponseResult;
import com.miravel.http.callback.ResponseCallback;

import okhttp3.Call;
import okhttp3.Response;

public class ComplaintFragment extends BaseFragment {

	@BindView(R.id.tv_complain_object)
	protected TextView tvComplainObject;

	@BindView(R.id.tv_complain_content)
	protected TextView tvComplainContent;

	@BindView(R.id.tv_complain_user)
	protected TextView tvComplainUser;

	@BindView(R.id.tv_complain_mobile)
	protected TextView tvComplainMobile;

	/**
	 * These three fields hold the complaint target returned by the picker screen. All three stay
	 * null until an OK result arrives, and submit sends them unchanged.
	 */
	private String objectType;
	private String objectId;
	private String objectName;

	/**
	 * Sent as the type parameter of every submission; nothing in this class changes it from "0".
	 */
	private String type = "0";

	/**
	 * Stores index in the arguments bundle; nothing in this class reads it back.
	 */
	public static ComplaintFragment newInstance(int index) {
		ComplaintFragment fragment = new ComplaintFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("index", index);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_complaint, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		ButterKnife.bind(this, view);

		// Prefills name and phone from the logged-in student. With no student, both fields keep
		// whatever the layout shows, and the submit checks reject them if empty.
		Student student = AppContext.getInstance().getLoginedStudent();

		// 显示用户信息
		if (student != null) {
			tvComplainUser.setText(student.getStudentName());
			tvComplainMobile.setText(student.getTel());
		}
	}

	@OnClick(R.id.rl_complain_object)
	void onComplainObjectClick(View view) {
		Intent i = new Intent();

		i.setClass(getActivity(), SingleFragmentActivity.class);
		i.putExtra("fragment", ComplaintObjectFragmentNew.class.getName());
		// onActivityResult reads the objectId, objectName and objectType extras from the intent
		// the picker returns.
		startActivityForResult(i, 100);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// -1 is Activity.RESULT_OK, so a cancelled picker leaves the previous target untouched. An
		// OK result with no name resets the label to the placeholder but still overwrites the
		// stored id and type.
		if (resultCode == -1) {

			objectId = data.getStringExtra("objectId");
			objectName = data.getStringExtra("objectName");
			objectType = data.getStringExtra("objectType");

			if (TextUtils.isEmpty(objectName)) {
				tvComplainObject.setText("请选择");
			} else {
				tvComplainObject.setText(objectName);
			}
		}
	}

	@OnClick(R.id.btn_submit)
	void onAppealSubmitClick(View view) {
		// Checks run in form order (target, content, name, phone) and stop at the first failure,
		// so only one new error appears per tap. Fields that pass clear their earlier error.
		if (TextUtils.isEmpty(objectId) || TextUtils.isEmpty(objectName)) {
			tvComplainObject.setError("请选择投诉对象");
			return;
		}

		String content = tvComplainContent.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			tvComplainContent.setError("内容不能为空");
			return;
		} else {
			tvComplainContent.setError(null);
		}
		String name = tvComplainUser.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			tvComplainUser.setError("内容不能为空");
			return;
		} else {
			tvComplainUser.setError(null);
		}
		String phone = tvComplainMobile.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			tvComplainMobile.setError("手机不能为空");
			return;
		} else {
			tvComplainMobile.setError(null);
		}

		submit(true, content, name, phone);
	}

	@OnClick(R.id.btn_complatin_history)
	void onHistoryClick(View view) {
		Intent i = new Intent();

		i.setClass(getActivity(), SingleFragmentActivity.class);
		i.putExtra("fragment", ComplaintHistoryFragment.class.getName());
		startActivity(i);
	}

	public void submit(boolean isComplaint, final String content,
					   final String name, final String phone) {

		// All fields go into one encrypted POST. The target values come from the fields set in
		// onActivityResult; the rest come from the checked arguments.
		String url = AppConfig.createUrl("/m/business/saveComplaint");

		BaseMapParameter parameter = new BaseMapParameter();
		parameter.put("objectId", objectId);
		parameter.put("objectName", objectName);
		parameter.put("content", content);
		parameter.put("name", name);
		parameter.put("phone", phone);
		parameter.put("objectType", objectType);
		parameter.put("type", type);

		SitHttpClient.getInstance().newEncryptedPostRequest(url, parameter)
				.execute(new ResponseCallback() {
					@Override
					public void onSuccess(SitResponseResult result,
										  Call call, Response response) {
						super.onSuccess(result, call, response);

						if (result != null) {
							// Only response code 100 has its body parsed. Code 9999 and a null
							// result show the failure toast, and any other code returns with no
							// message.
							if (result.getResponseCode() == 100) {
								String content = result.getContent();
								SingleObjResponse resp = JSON.parseObject(
										content, SingleObjResponse.class);
								if (resp.isSuccess()) {
									Toast.makeText(App.INSTANCE, "投诉提交成功",
											Toast.LENGTH_SHORT).show();

									// Closes the activity after 400 ms; getActivity() is checked
									// again because the fragment may have been detached during the
									// delay.
									new Handler().postDelayed(new Runnable() {
										@Override
										public void run() {
											if (getActivity() != null) {
												getActivity().finish();
											}
										}
									}, 400);

								} else {
									Toast.makeText(App.INSTANCE, "投诉提交失败",
											Toast.LENGTH_SHORT).show();
									return;
								}
							} else if (result.getResponseCode() == 9999) {
								Toast.makeText(App.INSTANCE, "投诉提交失败",
										Toast.LENGTH_SHORT).show();
								return;
							}
						} else {
							Toast.makeText(App.INSTANCE, "投诉提交失败",
									Toast.LENGTH_SHORT).show();
							return;
						}
					}

					@Override
					public void onError(Call call, Response response,
										Exception e) {
						super.onError(call, response, e);

						// Transport failures get a retry message, distinct from the toast shown
						// when the server rejects the complaint.
						Toast.makeText(App.INSTANCE, "提交失败，请重新尝试",
								Toast.LENGTH_SHORT).show();
						return;
					}
				});
	}

	@OnClick(R.id.iv_back)
	void onBackClick(View view) {
		// Finishes the whole host activity rather than removing just this fragment.
		getActivity().finish();
	}
}
