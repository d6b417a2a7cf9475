/*
 * Lets the logged-in student type an appeal, checks it on the device, and sends it to the server
 * as a GET request. A click on the commit view runs onSubmitClick, which passes the text through
 * check and calls submit only if it passes. submit reads the text again, URL-encodes it, and
 * appends it with the student id to the save URL. The JSON reply decides the outcome: on success a
 * toast is shown and the page closes; on failure a toast is shown and the text stays for another
 * try. The back view simply finishes the activity.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.BaseActivity;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.http.SitHttpClient;
import com.miravel.http.callback.JsonCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 意见申诉页面。
 */
public class AppealActivity extends BaseActivity {

    //申诉提交状态。
    public static final int COMMIT_SUCCESS = 1;
    public static final int COMMIT_FAILURE = 2;
    //修改意见编辑内容。
    @BindView(R.id.appeal_content)
    protected EditText appeal_content;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_appeal);
        // Binding must follow setContentView, since the views it looks up exist only after the
        // layout is inflated; appeal_content is null before this call.
        ButterKnife.bind(this);
    }

    /**
     * 校验提交内容：不能为空，且不能超过50个字符。
     */
    private boolean check(String appealContent){
        // Uses String.length, so the limit counts UTF-16 units: 50 characters pass, 51 are
        // rejected, and an empty field is rejected first. Each rejection shows a centered long
        // toast and returns false.
        boolean resultbool = false;
        if(appealContent.length()==0){
            Toast t = Toast.makeText(getApplicationContext(), "提交意见不能为空", Toast.LENGTH_LONG);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
        }else if(appealContent.length() > 50){
            Toast t = Toast.makeText(getApplicationContext(), "提交意见不能超过50个字符", Toast.LENGTH_LONG);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
        }else{
            resultbool = true;
        }
        return resultbool;
    }

    /**
     * 清空提交内容。
     */
    private void clearAppeal(){
        this.appeal_content.setText("");
    }

    @OnClick(R.id.appeal_commit)
    void onSubmitClick(View view) {
        boolean isPost = this.check(this.appeal_content.getText().toString());
        if(isPost == true){
            this.submit();
        }
    }

    /**
     * 提交申诉内容。
     */
    private void submit(){
        String content = this.appeal_content.getText().toString();
        // 内容作为查询参数，需要编码
        try{
            // Encoding keeps characters such as &, = and spaces in the appeal from breaking the
            // query string; for example "a&b" becomes "a%26b".
            content = URLEncoder.encode(content, "UTF-8");
        }catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
        String url = AppConfig.createUrl("/mobileComplaint/save"
                + "?studentId="+ AppContext.getInstance().getLoginedStudent().getId()
                + "&content="+content);
        Log.i("Get请求",url);
        SitHttpClient.getInstance().newGetRequest(url)
                .execute(new JsonCallback(this, true) {
                    @Override
                    public void onSuccess(String response, Call call, Response okResponse) {
                        //校验返回的结果
                        int isSuccess = 0;
                        // isSuccess stays 0 unless the reply parses and reports success with a
                        // non-empty msg. Any exception while parsing or reading the fields leaves
                        // it at 0, so a malformed reply counts as a failure.
                        try{
                            com.alibaba.fastjson.JSONObject contentJson = JSON.parseObject(response);
                            String msg = contentJson.getString("msg");
                            boolean success = contentJson.getBoolean("success");
                            if(success == true && msg != null && msg.length() > 0){
                                isSuccess = 1;
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                        if(isSuccess == 1){
                            //显示最终结果。
                            Toast t = Toast.makeText(getApplicationContext(), "意见提交成功", Toast.LENGTH_LONG);
                            t.setGravity(Gravity.CENTER, 0, 0);
                            t.show();
                            // Closes the page only on success, so a failed submit keeps the typed
                            // text.
                            AppealActivity.this.finish();
                        }else{
                            //显示最终结果。
                            Toast t = Toast.makeText(getApplicationContext(), "申诉失败", Toast.LENGTH_LONG);
                            t.setGravity(Gravity.CENTER, 0, 0);
                            t.show();
                        }

                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Lets the base callback do its own error handling before the failure
                        // toast.
                        super.onError(call, response, e);
                        Toast t = Toast.makeText(getApplicationContext(), "申诉失败", Toast.LENGTH_LONG);
                        t.setGravity(Gravity.CENTER, 0, 0);
                        t.show();
                    }
                });

    }

    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        finish();
    }
}
