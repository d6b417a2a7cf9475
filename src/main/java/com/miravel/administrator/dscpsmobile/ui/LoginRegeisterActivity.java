/*
 * Registers a student account in two server round trips. Tapping the code button checks the ID
 * number locally, posts it to the send-message endpoint, stores the returned uuid and code, and
 * starts a 60-second background countdown that drives the button through the handler. Tapping
 * register checks the ID, both passwords and the typed code, then posts them with the stored uuid
 * and code. The countdown thread and the handler share secondsElapsed, and onDestroy stops both.
 * Every bound field and click method depends on ButterKnife.bind having run in onCreate.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.BaseActivity;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.model.common.UserLogin;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.http.SitResponseResult;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.http.SitHttpClient;
import com.miravel.util.IdCardUtils;

import okhttp3.Call;
import okhttp3.Response;

public class LoginRegeisterActivity extends BaseActivity {
    //返回上一页
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.tv_regeister_verify)
    protected TextView regeisterVerify;
    //注册
    @BindView(R.id.btn_regeister)
    protected Button regeister;
    //身份证号
    @BindView(R.id.et_person_id_card)
    protected EditText edtPersonIdCard;
    //输入密码
    @BindView(R.id.et_person_password)
    protected EditText etPersonPassword;
    //再次输入密码
    @BindView(R.id.et_person_password_check)
    protected EditText etPersonPasswordCheck;
    //验证码
    @BindView(R.id.et_regeister_verify)
    protected EditText etRegeisterVerify;
    /**
     * Set only by a send-code response with code 100; until then it stays null, and
     * studentRegeister still sends it as reamrk1.
     */
    private String uuid;
    /**
     * Code returned by the send-code response, later sent back as reamrk2 next to the typed code;
     * null until a send succeeds.
     */
    private String uuidVerify;
    private Context mContext;
    private Dialog dialog;
    /**
     * Written by the countdown thread and read on the main thread in handleMessage, hence
     * volatile; the button label shows 60 minus this value.
     */
    private volatile int secondsElapsed = 0;
    /**
     * Kept so that a second successful send does not start a parallel countdown while one is
     * alive, and so that onDestroy can interrupt it.
     */
    private Thread countdownThread;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_regeister);
        // Must follow setContentView so that the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        mContext = this;
    }

    @Override
    protected void onDestroy() {
        // Interrupting makes ThreadShow return from sleep without posting the re-enable message;
        // removing queued messages keeps pending ticks from touching views after destruction.
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        closeKeyBoard();
        this.finish();
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.tv_regeister_verify)
    void regeisterVerify(View view) {

//没有身份证号 验证身份证号
        closeKeyBoard();
        String idNumber = edtPersonIdCard.getText().toString();
        if (TextUtils.isEmpty(idNumber)) {
            edtPersonIdCard.setError("证件证号不能为空");
        } else {
            //长度效验
            if (idNumber.length() == 15 || idNumber.length() == 18) {
                // 有效性效验
                boolean flgTag = false;
                // Any x, X or * anywhere in the text sets the flag, and the last character, not
                // the matched one, is then replaced, so a value ending in x is validated as one
                // ending in X.
                if (idNumber.lastIndexOf("x") != -1 || idNumber.lastIndexOf("X") != -1 || idNumber.lastIndexOf("*") != -1 ) {
                    flgTag = true;
                }
                if (flgTag) {
                    // 含有x、X或*时，校验时末位换成大写X
                    idNumber = idNumber.substring(0, idNumber.length() - 1) + "X";
                }
                // Only the normalized copy is validated; on failure the field turns red and no
                // request is sent.
                if (!IdCardUtils.isValid(idNumber)) {
                    edtPersonIdCard.setTextColor(getResources().getColor(R.color.font_color_red));
                    edtPersonIdCard.setError("身份证号输入有误");
                    return;
                }
            } else {
                // Lengths other than 15 or 18 skip the validity check and go straight on to the
                // request.
                edtPersonIdCard.setError(null);
            }
            // Sends the field's own trimmed text, not the X-normalized copy that was validated.
            getRegeisterVerify(edtPersonIdCard.getText().toString().trim());

        }

    }

    /**
     * 获取验证码
     *
     * @param idnumber (身份证号)
     */
    public void getRegeisterVerify(String idnumber) {

        BaseMapParameter mapParameter = new BaseMapParameter();
        mapParameter.put("idNumber", idnumber);
        SitHttpClient.getInstance().newEncryptedPostRequest(AppConfig.createUrl("/m/user/sendMsg"), mapParameter)
                .execute(new ResponseCallback(this, true) {
                    @Override
                    public void onSuccess(SitResponseResult res, Call call, Response response) {
                        // 100 means success with a UserLogin JSON body, 105 carries a server
                        // message shown as is, and any other code gets a generic failure toast.
                        if (res.getResponseCode() == 100) {
                            //成功
                            // 获取验证码请求 成功后进行读秒
                            UserLogin userLogin = JSON.parseObject(res.getContent(), UserLogin.class);
                            uuid = userLogin.getUuid();
                            uuidVerify = userLogin.getYzm();
                            Toast.makeText(mContext, "验证码已发送,请注意查看", Toast.LENGTH_SHORT).show();
                            // A resend while the countdown is alive refreshes uuid and code but
                            // leaves the running timer alone.
                            if (countdownThread == null || !countdownThread.isAlive()) {
                                countdownThread = new Thread(new ThreadShow());
                                countdownThread.start();
                            }
                        } else if (res.getResponseCode() == 105) {

                            Toast.makeText(mContext, res.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base callback's onError runs before the toast is shown.
                        super.onError(call, response, e);
                        Toast.makeText(mContext, "请求异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 学生注册
     */
    @OnClick(R.id.btn_regeister)
    void btnRegeister(View view) {

        //没有身份证号 验证身份证号
        closeKeyBoard();
        String idNumber = edtPersonIdCard.getText().toString();
        if (TextUtils.isEmpty(idNumber)) {
            edtPersonIdCard.requestFocus();
            edtPersonIdCard.setError("证件号不能为空");
        } else {
            //长度效验
            if (idNumber.length() == 15 || idNumber.length() == 18) {
                // 有效性效验
                boolean flgTag = false;
                if (idNumber.lastIndexOf("x") != -1 || idNumber.lastIndexOf("X") != -1 || idNumber.lastIndexOf("*") != -1 ) {
                    flgTag = true;
                }
                if (flgTag) {
                    // 含有x、X或*时，校验时末位换成大写X
                    idNumber = idNumber.substring(0, idNumber.length() - 1) + "X";
                }
                if (!IdCardUtils.isValid(idNumber)) {
                    edtPersonIdCard.setTextColor(getResources().getColor(R.color.font_color_red));
                    edtPersonIdCard.requestFocus();
                    edtPersonIdCard.setError("身份证号输入有误");
                    return;
                }
            } else {
                edtPersonIdCard.setError(null);
            }


            // Checks run in order and stop at the first failure, so only one field gets focus:
            // password, then confirmation, then code, then whether the two passwords match.
            if (!checkPassword(etPersonPassword)) {
                etPersonPassword.requestFocus();
            } else if (!checkPassword(etPersonPasswordCheck)) {
                etPersonPasswordCheck.requestFocus();
            } else if (TextUtils.isEmpty(etRegeisterVerify.getText().toString())) {
                etRegeisterVerify.requestFocus();
                etRegeisterVerify.setError("验证码不能为空");
            } else if (!etPersonPasswordCheck.getText().toString().equals(etPersonPassword.getText().toString())) {
                Toast.makeText(mContext, "两次输入的密码不一致 , 请核对后再试！", Toast.LENGTH_SHORT).show();
            } else {
                // Passwords are trimmed here, while checkPassword measured the untrimmed text, so
                // spaces count toward the 6 to 16 length but are not sent.
                studentRegeister(edtPersonIdCard.getText().toString().trim(), etPersonPassword.getText().toString().trim(), etRegeisterVerify.getText().toString().trim());
            }

        }

    }

    /**
     * 学生注册
     */
    public void studentRegeister(String idNumber, String password, String yzm) {

        BaseMapParameter mapParameter = new BaseMapParameter();
        mapParameter.put("idNumber", idNumber);
        mapParameter.put("password", password);
        // The uuid and code from the send-code step go with the typed code; both are null if no
        // send succeeded during this screen's life.
        mapParameter.put("reamrk1", uuid);  //uuid
        mapParameter.put("reamrk2", uuidVerify);    //验证码
        mapParameter.put("reamrk3", yzm);   //输入的验证码
        SitHttpClient.getInstance().newEncryptedPostRequest(AppConfig.createUrl("/m/user/register"), mapParameter)
                .execute(new ResponseCallback(this, true) {
                    @Override
                    public void onSuccess(SitResponseResult res, Call call, Response response) {
                        if (res.getResponseCode() == 100) {
                            //成功
                            Toast.makeText(mContext, "注册成功,请登录！", Toast.LENGTH_SHORT).show();
                            // Only code 100 closes the screen; other codes keep the form filled
                            // for another try.
                            LoginRegeisterActivity.this.finish();
                        } else if (res.getResponseCode() == 105) {
                            Toast.makeText(mContext, res.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "注册失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(mContext, "网络请求异常", Toast.LENGTH_SHORT).show();
                    }
                });


    }

    /**
     * Built while the activity is constructed on the main thread, so it uses the main looper and
     * lets the background countdown update the view; what 1 is a per-second tick and what 2 ends
     * the countdown.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                regeisterVerify.setEnabled(false);
                // The label is 60 minus the counter as read when the message is handled; the
                // thread sends before it increments, so the label runs down from 60 toward 1.
                regeisterVerify.setText("获取验证码(" + (60 - secondsElapsed) + ")");
                regeisterVerify.invalidate();
            } else if (msg.what == 2) {
                regeisterVerify.setEnabled(true);
                regeisterVerify.setText("获取验证码");
                // Only this branch sets a colour; while disabled the text keeps whatever colour it
                // had before.
                regeisterVerify.setTextColor(getResources().getColor(R.color.font_color_blue));
            }

        }
    };


    class ThreadShow implements Runnable {
        @Override
        public void run() {
            // Reset at the start so that every new countdown runs a full 60 one-second ticks
            // before posting what 2.
            secondsElapsed = 0;
            while (secondsElapsed < 60) {
                try {
                    Thread.sleep(1000);
                    Message m = new Message();
                    m.what = 1;
                    handler.sendMessage(m);
                } catch (InterruptedException e) {
                    // An interrupt from onDestroy ends the loop without the final message.
                    return;
                }
                ++secondsElapsed;
            }
            Message m = new Message();
            m.what = 2;
            handler.sendMessage(m);
        }
    }

    /**
     * 收起KeyBoard
     */

    public void closeKeyBoard() {
        // Called only from click handlers, by which time the window's decor view exists.
        View view = getWindow().peekDecorView();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //效验输入中的密码是否符合标准

    public boolean checkPassword(EditText et) {
        // Limits apply to the raw length including spaces: empty, under 6 and over 16 each set
        // their own error, and 6 to 16 inclusive passes, so 6 characters return true and 17 return
        // false.
        boolean result = false;
        if (TextUtils.isEmpty(et.getText().toString())) {
            et.setError("密码不能为空");
        } else if (et.getText().toString().length() < 6) {
            et.setError("密码位数不能少于6个");
        } else if (et.getText().toString().length() > 16) {
            et.setError("密码位数不能超过16个");
        } else {
            result = true;
        }
        return result;
    }

}
