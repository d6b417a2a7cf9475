/*
 * Drives the school-change screen. It fetches the student's current change progress, enables or
 * greys out the apply button from the returned apply status, and links to the progress and record
 * screens. Pull-to-refresh and the lazy-load hook both go through lazyLoadData, which calls
 * isApplying after a 200 ms delay. That request sets applyStatus, which the progress link forwards
 * and onActivityResult overwrites. Applying first checks the account with the server; if fees are
 * unsettled it asks for confirmation, then opens the apply screen for a result.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.LazyFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.model.ChangeSchoolBalance;
import com.miravel.administrator.dscpsmobile.model.ChangeSchoolProgressCenter;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.ChangeSchoolApplyActivity;
import com.miravel.administrator.dscpsmobile.ui.ChangeSchoolProgressCenterActivity;
import com.miravel.administrator.dscpsmobile.ui.ChangeSchoolRecordActivity;
import com.miravel.http.SitResponseResult;
import com.miravel.http.SitHttpClient;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.widget.dialog.CustomerDialog;

import okhttp3.Call;
import okhttp3.Response;

public class ChangeSchoolFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {

	@BindView(R.id.refresh_layout)
	protected SwipeRefreshLayout refreshLayout;

	/**
	 * Application context, set in onViewCreated and used for toasts and for building intents.
	 */
	private Context context;

	private Dialog dialog;

	@BindView(R.id.tv_change_school_tip)
	protected TextView tvChangeSchoolTip;

	@BindView(R.id.btn_apply)
	protected Button btnApply;

	/**
	 * Empty until a status load succeeds; set to "0" when the server returns an empty status, and
	 * passed on to the progress screen.
	 */
	private String applyStatus = "";

	public static ChangeSchoolFragment newInstance(int index) {
		ChangeSchoolFragment fragment = new ChangeSchoolFragment();
		Bundle data = new Bundle();
		data.putInt("index", index);
		fragment.setArguments(data);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_change_school_main, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);
		// Sets the refresh colours and registers this fragment as the pull-to-refresh listener.
		setupRecyclerView();

		context = getActivity().getApplicationContext();
		// getResources needs the fragment to be attached, so the colour change is guarded by
		// isAdded.
		if(isAdded()){
			btnApply.setTextColor(getResources().getColor(R.color.font_color_main_sub));
		}
		// The button starts grey and disabled, with the tip hidden, until a status arrives.
		btnApply.setBackgroundResource(R.drawable.btn_round_gray_bg);
		btnApply.setEnabled(false);
		tvChangeSchoolTip.setVisibility(View.GONE);
		loadForSinglePage();
	}

	public void setupRecyclerView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setSmoothScrollbarEnabled(true);

		refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
		refreshLayout.setOnRefreshListener(this);
	}

	public void setRefreshing(final boolean refreshing) {
		// Posting defers the change to the view's message queue on the UI thread, so this can be
		// called before layout completes.
		refreshLayout.post(new Runnable() {
			@Override
			public void run() {
				refreshLayout.setRefreshing(refreshing);
			}
		});
	}

	@Override
	public void onRefresh() {
		lazyLoadData();
	}

	@Override
	protected void lazyLoadData() {
		// The spinner is stopped right away; onAfter stops it again once the request ends.
		setRefreshing(false);

		// The Handler posts to the calling thread's looper, and the status request runs 200 ms
		// later.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				isApplying();
			}
		}, 200);
	}

	private void isApplying() {
		BaseMapParameter param = new BaseMapParameter();
		String reponseBody = AppConfig.createUrl("/m/business/findCurrentChangeProgress");
		SitHttpClient.getInstance().newEncryptedPostRequest(reponseBody, param)
				.tag(this)
				.execute(new ResponseCallback(getActivity(), true) {

					@Override
					public void onSuccess(SitResponseResult result, Call call, Response response) {
						if (result.getResponseCode() == 100) {
							ChangeSchoolProgressCenter changeSchoolProgressCenter = new ChangeSchoolProgressCenter();
							try {
								// If parsing throws, the default-constructed object stays in place
								// and its data is read anyway.
								changeSchoolProgressCenter = JSON.parseObject(result.getContent(), ChangeSchoolProgressCenter.class);
							} catch (Exception e) {
								e.printStackTrace();
							}
							applyStatus=changeSchoolProgressCenter.getData().getApplyStatus();
							
							// An empty status enables the button and is stored as "0", so the
							// progress screen receives "0" rather than an empty string.
							if(TextUtils.isEmpty(applyStatus)){
								if(isAdded()){
									btnApply.setTextColor(getResources().getColor(R.color.white));
								}
								btnApply.setBackgroundResource(R.drawable.btn_round_blue_bg);
								btnApply.setEnabled(true);

								applyStatus="0";
							}else {
								// Status "1" or "2" greys out the button and shows the tip; any
								// other non-empty value, e.g. "3", enables it.
								if("1".equals(applyStatus)||"2".equals(applyStatus)){
									if(isAdded()){
										btnApply.setTextColor(getResources().getColor(R.color.font_color_main_sub));
									}
									btnApply.setBackgroundResource(R.drawable.btn_round_gray_bg);
									btnApply.setEnabled(false);
									tvChangeSchoolTip.setVisibility(View.VISIBLE);
								}else {
									if(isAdded()){
										btnApply.setTextColor(getResources().getColor(R.color.white));
									}
									btnApply.setBackgroundResource(R.drawable.btn_round_blue_bg);
									btnApply.setEnabled(true);
								}
							}
						} else {
							// A response code other than 100 disables the button and shows the
							// server's message.
							if(isAdded()){
								btnApply.setTextColor(getResources().getColor(R.color.font_color_main_sub));
							}
							btnApply.setBackgroundResource(R.drawable.btn_round_gray_bg);
							btnApply.setEnabled(false);
							Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onAfter(@Nullable SitResponseResult result, @Nullable Exception e) {
						super.onAfter(result, e);
						setRefreshing(false);
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
						// A failed request leaves the button disabled and prompts the user to
						// refresh.
						if(isAdded()){
							btnApply.setTextColor(getResources().getColor(R.color.font_color_main_sub));
						}
						btnApply.setBackgroundResource(R.drawable.btn_round_gray_bg);
						btnApply.setEnabled(false);
						Toast.makeText(context, getString(R.string.tip_load_error_refresh), Toast.LENGTH_SHORT).show();
					}
				});
	}


	/**
	 * 变更进度
	 */
	@OnClick(R.id.tv_change_school_progress)
	void onChangeSchoolProgressClick(View view) {
		Intent intent = new Intent();
		intent.setClass(context, ChangeSchoolProgressCenterActivity.class);
		// Passes the last known status, which is still "" if no load has succeeded.
		intent.putExtra("applyStatus", applyStatus);
		startActivity(intent);
	}

	/**
	 * 申请变更
	 */
	@OnClick(R.id.btn_apply)
	void onBtnApplyClick(View view) {
		BaseMapParameter param = new BaseMapParameter();
		String reponseBody = AppConfig.createUrl("/m/business/changeSchoolCheckAccount");
		SitHttpClient.getInstance().newEncryptedPostRequest(reponseBody, param)
				.execute(new ResponseCallback(getActivity(), true) {
					@Override
					public void onSuccess(final SitResponseResult result, Call call, Response response) {
						if (result.getResponseCode() == 100) {
							ChangeSchoolBalance changeSchoolBalance = new ChangeSchoolBalance();
							try {
								changeSchoolBalance = JSON.parseObject(result.getContent(), ChangeSchoolBalance.class);
							} catch (Exception e) {
								e.printStackTrace();
							}
							// If isSuccess is false, the model's message is shown. If the data
							// status is true, the apply screen opens with status true. Otherwise a
							// confirmation dialog appears.
							if (changeSchoolBalance.isSuccess()) {
								if (changeSchoolBalance.getData().isStatus()) {
									Intent intent = new Intent();
									intent.setClass(context, ChangeSchoolApplyActivity.class);
									intent.putExtra("status", true);
									// Request code 0; onActivityResult switches only on the result
									// code.
									startActivityForResult(intent, 0);
								} else {
									CustomerDialog.Builder builder = new CustomerDialog.Builder(getActivity());
									builder.setMessage("您在当前驾校的费用未清，是否继续申请跨校？");
									builder.setTitle("提示");
									// The positive button only cancels the dialog; the negative
									// "continue" button opens the apply screen with status false
									// and the full result as the "response" extra.
									builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

										public void onClick(DialogInterface dialog, int which) {
											dialog.cancel();
										}
									});
									builder.setNegativeButton("继续", new DialogInterface.OnClickListener() {

										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											Intent intent = new Intent();
											intent.setClass(context, ChangeSchoolApplyActivity.class);
											intent.putExtra("status", false);
											intent.putExtra("response", result);
											startActivityForResult(intent, 0);
										}
									});
									builder.create().show();
								}
							} else {
								Toast.makeText(context, changeSchoolBalance.getMsg(), Toast.LENGTH_SHORT).show();
							}
						} else if (result.getResponseCode() == 105) {
							Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
						Toast.makeText(context, "请求异常", Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK changes state, so a cancelled apply screen leaves the button as it was.
		switch (resultCode) {
			case Activity.RESULT_OK:
				applyStatus = data.getExtras().getString("applyStatus");
				// Null or empty enables the button; "1" or "2" disables it and shows the tip; "3"
				// to "5" enable it. Any other value, e.g. "0", updates only applyStatus, and no
				// branch hides the tip again.
				if (applyStatus == null || "".equals(applyStatus)) {
					if(isAdded()){
						btnApply.setTextColor(getResources().getColor(R.color.white));
					}
					btnApply.setBackgroundResource(R.drawable.btn_round_blue_bg);
					btnApply.setEnabled(true);
				} else if ("1".equals(applyStatus) || "2".equals(applyStatus)) {
					if(isAdded()){
						btnApply.setTextColor(getResources().getColor(R.color.font_color_main_sub));
					}
					btnApply.setBackgroundResource(R.drawable.btn_round_gray_bg);
					btnApply.setEnabled(false);
					tvChangeSchoolTip.setVisibility(View.VISIBLE);
				} else if ("3".equals(applyStatus) || "4".equals(applyStatus) || "5".equals(applyStatus)) {
					if(isAdded()){
						btnApply.setTextColor(getResources().getColor(R.color.white));
					}
					btnApply.setBackgroundResource(R.drawable.btn_round_blue_bg);
					btnApply.setEnabled(true);
				}
				break;
		}
	}

	/**
	 * 变更记录
	 */
	@OnClick(R.id.tv_change_school_record)
	void onChangeSchoolRecordClick(View view) {
		// Opens the change-record screen; no status is passed.
		Intent intent = new Intent();
		intent.setClass(context, ChangeSchoolRecordActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.iv_back)
	void onBackClick(View view) {
		// Back closes the host activity.
		getActivity().finish();
	}


}
