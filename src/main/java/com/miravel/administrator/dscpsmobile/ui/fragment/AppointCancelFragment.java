/*
 * Collects a reason for cancelling a booking and posts it to the server as an encrypted request.
 * onCreate reads the booking id and list position from the fragment arguments. After a successful
 * cancel, both are handed back to the host activity as RESULT_OK extras so the caller can update
 * that entry, while the back button ends with RESULT_CANCELED. An empty reason is rejected in the
 * form before any request is made.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.app.Activity;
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
import com.miravel.administrator.dscpsmobile.model.response.SingleObjResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.http.SitHttpClient;
import com.miravel.http.SitResponseResult;
import com.miravel.http.callback.ResponseCallback;

import okhttp3.Call;
import okhttp3.Response;

public class AppointCancelFragment extends BaseFragment {

  @BindView(R.id.tv_complain_content)
  protected TextView tvComplainContent;

  private String productSelectId;
  private int position;

  public static AppointCancelFragment newInstance(int index) {
    AppointCancelFragment fragment = new AppointCancelFragment();
    Bundle args = new Bundle();
    args.putInt("index", index);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Bundle.getString yields null and getInt yields 0 when a key is absent, so the request and
    // the result extras carry those values if the caller did not set them.
    productSelectId = getArguments().getString("productSelectId");
    position = getArguments().getInt("position");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_appoint_cancel, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
  }

  @OnClick(R.id.btn_submit)
  void onAppealSubmitClick(View submitBtn) {
    String content = tvComplainContent.getText().toString().trim();
    if (TextUtils.isEmpty(content)) {
      tvComplainContent.setError("取消理由不能为空");
    } else {
      tvComplainContent.setError(null);
      submit(true, content);
    }
  }

  public void submit(final boolean force, String reason) {
    BaseMapParameter params = new BaseMapParameter();
    params.put("productSelectId", productSelectId);
    // These key names are sent as written and must match what the server expects.
    params.put("cancleReason", reason);
    String url = AppConfig.createUrl("/m/business/productOrderCancle");
    SitHttpClient.getInstance().newEncryptedPostRequest(url, params)
        .execute(new ResponseCallback(getActivity(), true) {
          @Override
          public void onSuccess(SitResponseResult responseResult, Call call, Response response) {
            // Only response code 100 has its content parsed; 9999 shows a failure toast, and any
            // other code shows nothing.
            if(responseResult.getResponseCode()==100) {
              SingleObjResponse result = JSON.parseObject(responseResult.getContent(), SingleObjResponse.class);
              if(result.isSuccess()){
                Toast.makeText(App.INSTANCE, "取消预约成功", Toast.LENGTH_SHORT).show();
                // The Handler is bound to the looper of the thread running this callback and runs
                // the closing step 400 ms later, so the success toast appears before the activity
                // finishes.
                final Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                  @Override
                  public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("productSelectId", productSelectId);
                    intent.putExtra("position", position);
                    Activity activity = AppointCancelFragment.this.getActivity();
                    // By the time the delay ends the fragment may be detached, in which case
                    // getActivity() returns null and no result is set.
                    if (activity == null) {
                      return;
                    }
                    activity.setResult(Activity.RESULT_OK,intent);
                    activity.finish();
                  }
                };
                handler.postDelayed(runnable, 400);
              }else {
                Toast.makeText(App.INSTANCE, "取消预约失败", Toast.LENGTH_SHORT).show();
              }
            }else if(responseResult.getResponseCode()==9999){
              Toast.makeText(App.INSTANCE, "取消预约失败", Toast.LENGTH_SHORT).show();
            }
          }

          @Override
          public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            // Transport failures get a retry hint that the server-rejection paths do not.
            Toast.makeText(App.INSTANCE, "取消预约失败，请重新尝试", Toast.LENGTH_SHORT).show();
          }
        });
  }

  @OnClick(R.id.iv_back)
  void onBackClick(View view) {
    // RESULT_CANCELED tells the caller that nothing was cancelled, as opposed to RESULT_OK after a
    // successful request.
    getActivity().setResult(Activity.RESULT_CANCELED);
    getActivity().finish();
  }

}
