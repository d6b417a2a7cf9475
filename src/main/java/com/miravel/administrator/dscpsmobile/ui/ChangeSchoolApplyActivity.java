/*
 * Collects a school-change application from the logged-in student and posts it encrypted to the
 * server. The caller passes a "status" flag that shows the balance row only when false, plus a
 * "response" object that the balance page receives unchanged. The target school comes back from
 * ChangeSchoolTargetSchoolActivity through onActivityResult. onApplyClick checks that a school and
 * a reason are present before apply sends the request. On success the page returns RESULT_OK with
 * the server's applyStatus to whoever started it.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.BaseActivity;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.model.ResponseMap;
import com.miravel.administrator.dscpsmobile.model.common.Student;
import com.miravel.administrator.dscpsmobile.model.response.SingleObjResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.http.SitHttpClient;
import com.miravel.http.SitResponseResult;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.util.ResponseParser;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 申请换驾校
 */
public class ChangeSchoolApplyActivity extends BaseActivity {

    @BindView(R.id.rl_balance)
    protected RelativeLayout rlBalance;
    @BindView(R.id.tv_balance)
    protected TextView tvBalance;
    @BindView(R.id.rl_target_school)
    protected RelativeLayout rlTargetSchool;
    @BindView(R.id.tv_target_school)
    protected TextView tvTargetSchool;
    @BindView(R.id.et_apply_reason)
    protected EditText etApplyReason;
    @BindView(R.id.btn_apply)
    protected Button btnApply;

    /**
     * Both start empty so onApplyClick can tell that no target school has been picked yet;
     * onActivityResult fills both.
     */
    private String targetShoolName = "";
    private String targetShoolId = "";

    private Context context;
    private Dialog dialog;
    private Student student;
    private SitResponseResult balanceResponse;
    private Boolean balanceStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fragment_change_school_apply);
        ButterKnife.bind(this);

        student = AppContext.getInstance().getLoginedStudent();
        context = this.getApplicationContext();
        // Callers must start this activity with extras; a missing "status" key reads as false and
        // shows the balance row.
        balanceStatus = getIntent().getExtras().getBoolean("status");
        balanceResponse = (SitResponseResult) getIntent().getSerializableExtra("response");
        if (!balanceStatus) {
            rlBalance.setVisibility(View.VISIBLE);
        } else {
            rlBalance.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        this.finish();
    }

    @OnClick({R.id.rl_balance, R.id.tv_balance})
    void onBalanceClick(View view) {
        Intent intent = new Intent();
        // The intent only names the target class, so the application context is enough; the start
        // itself runs on this activity.
        intent.setClass(context, ChangeSchoolBalanceActivity.class);
        intent.putExtra("response", balanceResponse);
        startActivity(intent);
    }

    @OnClick({R.id.rl_target_school, R.id.tv_target_school})
    void onTargetSchoolClick(View view) {
        Intent intent = new Intent();
        intent.setClass(context, ChangeSchoolTargetSchoolActivity.class);
        // Request code 0 is not checked in onActivityResult, which reacts to any RESULT_OK reply.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) { // resultCode为回传的标记
            case RESULT_OK:
                // Expects the picker to return schoolName and schoolId in its extras. Any other
                // result code, such as the cancel a back press gives, leaves the previous choice
                // unchanged.
                Bundle bundle = data.getExtras();
                targetShoolName = bundle.getString("schoolName");
                targetShoolId = bundle.getString("schoolId");
                tvTargetSchool.setText(targetShoolName);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_apply)
    void onApplyClick(View view) {
        // Blocks the apply when the label is empty, still shows the placeholder prompt, or no id
        // came back, so a name without an id does not pass.
        if ("".equals(tvTargetSchool.getText().toString()) || "请选择 >".equals(tvTargetSchool.getText().toString()) || "".equals(targetShoolId)) {
            Toast.makeText(context, "请选择转入驾校", Toast.LENGTH_SHORT).show();
        } else if ("".equals(etApplyReason.getText().toString())) {
            // Reached when the reason is empty. The check is on the untrimmed text, so whitespace
            // alone passes here and is later sent trimmed to an empty string by apply.
            Toast.makeText(context, "请输入申请原因", Toast.LENGTH_SHORT).show();
        } else {
            apply();
        }
    }

    public void apply() {
        BaseMapParameter parameter = new BaseMapParameter();
        Student student = AppContext.getInstance().getLoginedStudent();
        parameter.put("studentName", student.getStudentName());
        parameter.put("idNumber", student.getIdNumber());
        parameter.put("sourceDsId", student.getDsId());
        parameter.put("sourceDsName", student.getDsName());
        // Sends the settled flag given by the caller, so the server sees the same state that
        // decided whether the balance row was shown.
        parameter.put("ifSettled", balanceStatus);
        parameter.put("targetDsId", targetShoolId);
        parameter.put("targetDsName", targetShoolName);
        parameter.put("applyReason", etApplyReason.getText().toString().trim());

        SitHttpClient.getInstance().newEncryptedPostRequest(
                AppConfig.createUrl("/m/business/changeSchoolApplyForMobile"), parameter)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(SitResponseResult sitResponse, Call call, Response okResponse) {
                        // With code 100 the content is parsed for the real outcome; 105 carries a
                        // server message that is shown as is; any other code shows a generic
                        // failure toast.
                        if (sitResponse.getResponseCode() == 100) {
                            SingleObjResponse response = new SingleObjResponse();
                            try {
                                // On a parse exception the fresh SingleObjResponse created above
                                // is kept, and its isSuccess decides the branch.
                                response = ResponseParser.parseSingleObj(sitResponse.getContent(), ResponseMap.class);
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                            if (response.isSuccess()) {
                                Toast.makeText(context, "申请成功", Toast.LENGTH_SHORT).show();
                                // 回传信息
                                ResponseMap map = (ResponseMap) response.getData();
                                // A missing applyStatus yields an empty string, which is still
                                // returned to the caller.
                                String applyStatus = map.getString("applyStatus", "");
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("applyStatus", applyStatus);
                                intent.putExtras(bundle);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else if (sitResponse.getResponseCode() == 105) {
                            Toast.makeText(context, sitResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "申请失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // After the base callback's own handling, only a generic toast is shown,
                        // and the form stays filled for a retry.
                        Toast.makeText(context, "请求异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
