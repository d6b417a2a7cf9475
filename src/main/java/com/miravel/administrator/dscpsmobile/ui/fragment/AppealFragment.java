/*
 * Shows a free-text feedback form and sends it to the server. A tap on submit trims the text and
 * marks the field with an error when it is empty. Otherwise it calls submit, which URL-encodes the
 * text into a GET query together with the logged-in student's id. The JSON reply leads either to a
 * success toast that closes the host activity or to a failure toast, and transport errors also end
 * in a failure toast.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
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
import com.alibaba.fastjson.JSONObject;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.base.BaseFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.model.common.Student;
import com.miravel.http.SitHttpClient;
import com.miravel.http.callback.JsonCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Response;

public class AppealFragment extends BaseFragment {

  @BindView(R.id.tv_appeal_content)
  protected TextView tvAppealContent;

  private Dialog dialog;

  public static AppealFragment newInstance(int index) {
    AppealFragment fragment = new AppealFragment();
    Bundle args = new Bundle();
    args.putInt("index", index);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false, so the container adds the inflated view itself.
    return inflater.inflate(R.layout.fragment_appeal, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding here fills tvAppealContent and wires both click handlers, so neither handler can run
    // before this point.
    ButterKnife.bind(this, view);
  }

  @OnClick(R.id.tv_appeal_submit)
  void onAppealSubmitClick(View submitBtn) {
    // Whitespace-only input trims to empty and is rejected here; submit reads and trims the field
    // again rather than taking this value.
    String content = tvAppealContent.getText().toString().trim();
    if (TextUtils.isEmpty(content)) {
      tvAppealContent.setError("内容不能为空");
    } else {
      tvAppealContent.setError(null);
      submit();
    }
  }

  @OnClick(R.id.iv_back)
  void onBackClick(View view) {
    // Closes the whole host activity, not just this fragment.
    getActivity().finish();
  }

  private void submit() {
    String content = tvAppealContent.getText().toString().trim();
    try {
      // the content is free text and must not break the query string
      content = URLEncoder.encode(content, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      // If encoding fails, the raw text is sent as it is.
      e.printStackTrace();
    }
    // With no logged-in student, the studentId parameter is sent empty, as in
    // studentId=&content=...
    Student student = AppContext.getInstance().getLoginedStudent();
    String url = AppConfig.createUrl("/mobileComplaint/save?studentId=" + (student != null ? student.getId() : "") +
        "&content=" + content);
    SitHttpClient.getInstance().newGetRequest(url)
        .execute(new JsonCallback(getActivity(), true) {
          @Override
          public void onSuccess(String response, Call call, Response response2) {
            try {
              // A body that is not JSON, or has no "success" field, throws here; the catch below
              // reports it as a failed submission.
              JSONObject jsonObject = JSON.parseObject(response);
              //先获取操作的消息
              String msg = jsonObject.getString("msg");
              Boolean success = jsonObject.getBoolean("success");
              if (success) {
                Toast.makeText(App.INSTANCE, "意见反馈提交成功", Toast.LENGTH_SHORT).show();
                // The parent callback's success handling runs only on a confirmed save, and it
                // runs before the activity is finished.
                super.onSuccess(response, call, response2);
                AppealFragment.this.getActivity().finish();
              } else {
                Toast.makeText(App.INSTANCE, "意见反馈提交失败", Toast.LENGTH_SHORT).show();
              }
            } catch (Exception e) {
              e.printStackTrace();
              Toast.makeText(App.INSTANCE, "意见反馈提交失败", Toast.LENGTH_SHORT).show();
            }

          }

          @Override
          public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            // The parent's error handling runs first, then the failure toast is shown.
            Toast.makeText(App.INSTANCE, "意见反馈提交失败", Toast.LENGTH_SHORT).show();
          }
        });
  }

}
