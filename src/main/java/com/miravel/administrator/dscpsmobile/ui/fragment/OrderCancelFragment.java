/*
 * Lets the user enter a reason and cancel one order. The submit click checks the reason text, then
 * submit posts it with the order id to the cancel endpoint. A successful reply hands the order id
 * and list position back to the hosting activity as RESULT_OK and then finishes that activity.
 * productSelectId and position are read from the arguments in onCreate, and both travel back in
 * the result intent. The back button finishes with RESULT_CANCELED and no data.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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

public class OrderCancelFragment extends BaseFragment {

    @BindView(R.id.tv_complain_content)
    protected TextView tvComplainContent;

    /**
     * Order id read from the "productSelectId" argument; it is sent to the server as the order to
     * cancel and returned in the result intent.
     */
    private String productSelectId;
    /**
     * Position of the order in the caller's list, read from the arguments and only passed back in
     * the result intent.
     */
    private int position;

    /**
     * Puts only an "index" argument, while onCreate reads "productSelectId" and "position". Those
     * two must reach the arguments some other way, or getString gives null and getInt gives 0.
     */
    public static OrderCancelFragment newInstance(int index) {
        OrderCancelFragment fragment = new OrderCancelFragment();
        Bundle b = new Bundle();
        b.putInt("index", index);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productSelectId = getArguments().getString("productSelectId");
        position = getArguments().getInt("position");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        return inflater.inflate(R.layout.fragment_order_cancel, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.btn_submit)
    void onAppealSubmitClick(View v) {
        // Trimmed, so a reason made only of spaces counts as empty and shows the field error
        // instead of submitting.
        String content = tvComplainContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            tvComplainContent.setError("取消理由不能为空");
        } else {
            // Clears any error left from an earlier empty attempt before sending.
            tvComplainContent.setError(null);
            submit(true, content);
        }
    }


    public void submit(boolean refresh, String content) {

        BaseMapParameter params = new BaseMapParameter();
        params.put("productSelectId", productSelectId);
        params.put("cancleReason", content);

        SitHttpClient.getInstance().
                newEncryptedPostRequest(AppConfig.createUrl("/m/business/productOrderCancle"), params).
                execute(new ResponseCallback(getActivity(), true) {
                    @Override
                    public void onSuccess(SitResponseResult responseResult, Call call, Response response) {
                        super.onSuccess(responseResult, call, response);
                        // Only response code 100 parses the body, and the body's success flag then
                        // picks the success path or the failure toast. Code 9999 shows the failure
                        // toast, and any other code shows nothing.
                        if (responseResult.getResponseCode() == 100) {
                            SingleObjResponse result = JSON.parseObject(responseResult.getContent(), SingleObjResponse.class);
                            if (result.isSuccess()) {
                                Toast.makeText(App.INSTANCE, "取消订单成功", Toast.LENGTH_SHORT).show();
                                // Waits 400 ms after the success toast before setting the result
                                // and finishing. getActivity() is checked inside the runnable
                                // because the fragment may be detached by the time it runs.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        Intent intent = new Intent();
                                        intent.putExtra("productSelectId", productSelectId);
                                        intent.putExtra("position", position);
                                        Activity activity = getActivity();
                                        if (activity == null) {
                                            return;
                                        }
                                        activity.setResult(Activity.RESULT_OK, intent);
                                        activity.finish();
                                    }
                                }, 400);
                            } else {
                                Toast.makeText(App.INSTANCE, "取消订单失败", Toast.LENGTH_SHORT).show();
                            }
                        } else if (responseResult.getResponseCode() == 9999) {
                            Toast.makeText(App.INSTANCE, "取消订单失败", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The screen stays open after a failed request, so the user can submit
                        // again.
                        super.onError(call, response, e);
                        Toast.makeText(App.INSTANCE, "取消订单失败，请重新尝试", Toast.LENGTH_SHORT).show();
                    }

                });
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View v) {
        // Finishes with no result intent, so the caller gets neither the order id nor the position
        // back.
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }
}
