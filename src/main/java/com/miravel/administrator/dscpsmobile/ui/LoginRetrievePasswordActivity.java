/*
 * Lets a user either change a known password or reset a forgotten one. The mode comes from the
 * "type" intent extra read in onCreate. In the forgotten-password mode, tapping the verify label
 * posts the ID card number to /m/user/sendMsgByIdNumber, stores the returned uuid and code, and
 * starts a 60-second countdown thread that drives the label through the handler. Submit then posts
 * the ID, the new password, those stored values and the typed code to /m/user/recovered. In the
 * logged-in mode, submit posts the old and new passwords with the saved login_user_code to
 * /m/user/updatePassword, and both paths share checkPassword for length checks.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.miravel.util.IdCardUtils;
import com.miravel.util.SharedPrefs;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.BaseActivity;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.model.common.UserLogin;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.http.SitResponseResult;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.http.SitHttpClient;

import okhttp3.Call;
import okhttp3.Response;

public class LoginRetrievePasswordActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    protected ImageView ivBack;

    @BindView(R.id.ll_verify)
    protected LinearLayout llVerify;

    @BindView(R.id.et_person_id_card)
    protected EditText edtPersonIdCard;

    @BindView(R.id.et_retrieve_verify)
    protected EditText etRetrieveVerify;

    @BindView(R.id.tv_retrieve_verify)
    protected TextView tvRetrieveVerify;

    @BindView(R.id.btn_next)
    protected Button next;

    @BindView(R.id.ll_reset_password)
    protected LinearLayout llResetPassword;

    @BindView(R.id.rl_person_old_password)
    protected RelativeLayout rlPersonOldPassword;

    @BindView(R.id.et_person_old_password)
    protected EditText etPersonOldPassword;

    @BindView(R.id.et_person_password)
    protected EditText etPersonPassword;

    @BindView(R.id.et_person_password_check)
    protected EditText etPersonPasswordCheck;

    @BindView(R.id.btn_submit)
    protected Button submit;

    private Context mContext;

    /**
     * Set from a successful sendMsgByIdNumber response and sent as reamrk1 by resetPassword; it
     * stays null if the user submits before requesting a code.
     */
    private String uuid;

    /**
     * Holds getYzm() from the same response and is sent back as reamrk2 next to the code the user
     * typed.
     */
    private String uuidVerify;

    /**
     * Only the exact string "isLogined" selects the change-password mode; anything else, including
     * a missing extra (null), selects the verification mode.
     */
    private String type;

    /**
     * Written by the countdown thread and read by the handler on the main thread; the label shows
     * 60 minus this value.
     */
    private int countdownSeconds = 0;

    private Dialog dialog;

    /**
     * Kept so onDestroy can interrupt it, and so a new code request does not start a second
     * countdown while one is still alive.
     */
    private Thread countdownThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_retrieve_password);
        ButterKnife.bind(this);
        mContext = this;
        type = getIntent().getStringExtra("type");

        // Logged-in mode hides the ID and code section and shows the password section at once,
        // old-password row included; the verification mode keeps the password section hidden until
        // Next is tapped.
        if ("isLogined".equals(type)) {
            llVerify.setVisibility(View.GONE);
            llResetPassword.setVisibility(View.VISIBLE);
        } else {
            next.setVisibility(View.VISIBLE);
            llResetPassword.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        // Interrupting makes the sleeping thread return without posting the final message, and
        // clearing queued messages stops pending ticks from touching views after destruction.
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View v) {
        closeKeyBoard();
        finish();
    }


    @OnClick(R.id.tv_retrieve_verify)
    void retrieveVerify(View v) {
        closeKeyBoard();
        String zCId = edtPersonIdCard.getText().toString();
        // Checks run in order: empty, then a length of exactly 15 or 18, then IdCardUtils. Each
        // failure marks the field and returns before any request is sent.
        if (TextUtils.isEmpty(zCId)) {
            edtPersonIdCard.setError("证件证号不能为空");
            return;
        } else if (zCId.length() == 15 || zCId.length() == 18) {
            // Any x, X or * anywhere in the number turns the last character into X, e.g. 17 digits
            // then "x" becomes 17 digits then "X". Only this normalized copy is validated; the
            // request below re-reads the field and sends its trimmed text.
            zCId = zCId.lastIndexOf("x") != -1 || zCId.lastIndexOf("X") != -1 || zCId.lastIndexOf("*") != -1 ?  zCId.substring(0, zCId.length() -1) + "X" : zCId;
            if (!IdCardUtils.isValidIdCard(zCId)) {
                edtPersonIdCard.setTextColor(getResources().getColor(R.color.font_color_red));
                edtPersonIdCard.setError("身份证号输入有误");
                return;
            }
        } else {
            edtPersonIdCard.setTextColor(getResources().getColor(R.color.font_color_red));
            edtPersonIdCard.setError("身份证号输入有误");
            return;
        }

        getRetrieveVerify(edtPersonIdCard.getText().toString().trim());
    }


    public void getRetrieveVerify(String idNumber) {
        BaseMapParameter parameter = new BaseMapParameter();
        parameter.put("idNumber", idNumber);

        SitHttpClient.getInstance().newEncryptedPostRequest(AppConfig.createUrl("/m/user/sendMsgByIdNumber"), parameter).execute(new ResponseCallback(this, true) {
            @Override
            public void onSuccess(SitResponseResult result, Call call, Response response) {
                // On code 100 the content is parsed as UserLogin for the uuid and code; code 105
                // shows the server's own message, and any other code shows a generic failure
                // toast.
                if (result.getResponseCode() == 100) {
                    UserLogin userLogin = JSON.parseObject(result.getContent(), UserLogin.class);
                    uuid = userLogin.getUuid();
                    uuidVerify = userLogin.getYzm();
                    Toast.makeText(mContext, "验证码已发送,请注意查看", Toast.LENGTH_SHORT).show();
                    // Repeated successful requests reuse a running countdown instead of starting
                    // parallel threads that would share countdownSeconds.
                    if (countdownThread == null || !countdownThread.isAlive()) {
                        countdownThread = new Thread(new ThreadShow());
                        countdownThread.start();
                    }
                } else if (result.getResponseCode() == 105) {
                    Toast.makeText(mContext, result.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(mContext, "请求异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 验证码倒计时
     */
    class ThreadShow implements Runnable {
        @Override
        public void run() {
            // Resets the counter, then each of 60 passes sleeps one second and posts a tick (what
            // 1) before incrementing, so the closing what 2 arrives after about 60 seconds. An
            // interrupt returns early and skips what 2, leaving the label disabled.
            countdownSeconds = 0;
            while (countdownSeconds < 60) {
                try {
                    Thread.sleep(1000);
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);

                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                    return;
                }
                countdownSeconds++;
            }
            Message message = new Message();
            message.what = 2;
            handler.sendMessage(message);
        }
    }

    /**
     * 倒计时
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // On a tick, the label is disabled so no new code can be requested, and it shows the
            // remaining seconds, e.g. a counter of 15 gives "获取验证码(45)".
            if (msg.what == 1) {
                tvRetrieveVerify.setEnabled(false);
                tvRetrieveVerify.setText("获取验证码(" + (60 - countdownSeconds) + ")");
                tvRetrieveVerify.invalidate();
            } else if (msg.what == 2) {
                // Re-enables the label at the end of the countdown and restores its plain text and
                // blue color.
                tvRetrieveVerify.setEnabled(true);
                tvRetrieveVerify.setText("获取验证码");
                tvRetrieveVerify.setTextColor(getResources().getColor(R.color.font_color_blue));
            }
        }
    };

    @OnClick(R.id.btn_next)
    void btnNext(View v) {
        // Reveals the password section without the old-password row, and leaves the ID and code
        // section visible for submit to read.
        llResetPassword.setVisibility(View.VISIBLE);
        rlPersonOldPassword.setVisibility(View.GONE);
        next.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_submit)
    void btnSubmit(View v) {
        closeKeyBoard();
        // Both modes share this button, so the mode is checked again here.
        if ("isLogined".equals(type)) {
            // && stops at the first failing field, so only that field gets an error. The match
            // check compares the untrimmed texts, while the values sent are trimmed.
            if (checkPassword(etPersonOldPassword)
                    && checkPassword(etPersonPassword)
                    && checkPassword(etPersonPasswordCheck)) {

                if (!etPersonPasswordCheck.getText().toString().equals(etPersonPassword.getText().toString())) {
                    Toast.makeText(mContext, "新密码两次输入不相同，请再次确认！", Toast.LENGTH_SHORT).show();
                } else {
                    reset(etPersonOldPassword.getText().toString().trim(), etPersonPassword.getText().toString().trim());
                }
            }
        } else {
            // Repeats the same ID validation as retrieveVerify, so a number that passed there
            // passes here unless it was edited.
            String zCId = edtPersonIdCard.getText().toString();
            if (TextUtils.isEmpty(zCId)) {
                edtPersonIdCard.setError("身份证号不能为空");
                return;
            } else if (zCId.length() == 15 || zCId.length() == 18) {
                zCId = zCId.lastIndexOf("x") != -1 || zCId.lastIndexOf("X") != -1 || zCId.lastIndexOf("*") != -1 ?  zCId.substring(0, zCId.length() -1) + "X" : zCId;
                if (!IdCardUtils.isValidIdCard(zCId)) {
                    edtPersonIdCard.setTextColor(getResources().getColor(R.color.font_color_red));
                    edtPersonIdCard.setError("身份证号输入有误");
                    return;
                }
            } else {
                edtPersonIdCard.setTextColor(getResources().getColor(R.color.font_color_red));
                edtPersonIdCard.setError("身份证号输入有误");
                return;
            }
            if (checkPassword(etPersonPassword)
                    && checkPassword(etPersonPasswordCheck)) {
                if (!etPersonPasswordCheck.getText().toString().equals(etPersonPassword.getText().toString())) {
                    Toast.makeText(mContext, "两次输入的密码不一致 , 请核对后再试！", Toast.LENGTH_SHORT).show();
                } else {
                    // The code is checked last, only after both passwords pass and match.
                    if (TextUtils.isEmpty(etRetrieveVerify.getText().toString())) {
                        etRetrieveVerify.setError("验证码不能为空");
                    } else {
                        resetPassword(edtPersonIdCard.getText().toString().trim(), etPersonPassword.getText().toString().trim(), etRetrieveVerify.getText().toString().trim());
                    }
                }
            }
        }
    }

    public void resetPassword(String idNumber, String pass, String code) {
        BaseMapParameter parameter = new BaseMapParameter();
        parameter.put("idNumber", idNumber);
        parameter.put("password", pass);
        // reamrk1 and reamrk2 carry the values saved from the code request; reamrk3 is the code
        // the user typed.
        parameter.put("reamrk1", uuid);
        parameter.put("reamrk2", uuidVerify);
        parameter.put("reamrk3", code);

        SitHttpClient.getInstance().newEncryptedPostRequest(AppConfig.createUrl("/m/user/recovered"), parameter).execute(new ResponseCallback(this, true) {
            @Override
            public void onSuccess(SitResponseResult result, Call call, Response response) {
                if (result.getResponseCode() == 100) {
                    Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                    // Code 100 closes the screen after the toast; every other outcome keeps it
                    // open for another try.
                    finish();
                } else if (result.getResponseCode() == 105) {
                    Toast.makeText(mContext, result.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "修改失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(mContext, "请求异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void reset(String oldPassword, String password) {
        BaseMapParameter parameter = new BaseMapParameter();
        // In the logged-in change, the ID comes from the saved login_user_code preference, not
        // from any field on this screen.
        parameter.put("idNumber", SharedPrefs.getString(mContext, "login_user_code"));
        parameter.put("oldPassword", oldPassword);
        parameter.put("password", password);

        SitHttpClient.getInstance().newEncryptedPostRequest(AppConfig.createUrl("/m/user/updatePassword"), parameter).execute(new ResponseCallback(this, true) {
            @Override
            public void onSuccess(SitResponseResult result, Call call, Response response) {
                if (result.getResponseCode() == 100) {
                    Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (result.getResponseCode() == 105) {
                    Toast.makeText(mContext, result.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "修改失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(mContext, "请求异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void closeKeyBoard() {
        // Hides the soft keyboard using the window token of the decor view.
        View view = getWindow().peekDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Returns true only for text 6 to 20 characters long and sets an error on the field otherwise,
     * e.g. 5 fails, 6 and 20 pass, 21 fails. Spaces count, since the text is not trimmed.
     */
    public boolean checkPassword(EditText editText) {
        boolean tag = false;
        if (TextUtils.isEmpty(editText.getText().toString())) {
            editText.setError("密码不能为空");
        } else if (editText.getText().toString().length() < 6) {
            editText.setError("密码位数不能少于6个");
        } else if (editText.getText().toString().length() > 20) {
            editText.setError("密码位数不能超过20个");
        } else {
            tag = true;
        }
        return tag;
    }

}
