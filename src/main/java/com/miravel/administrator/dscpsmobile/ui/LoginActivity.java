/*
 * Logs a student in by account or ID number and password, then stores the session and can open a
 * target activity. onCreate reads the invalid, gotoTargetPage, target and fragment extras and
 * pre-fills the last saved ID number. onLoginClick validates the input and calls studentLogin. On
 * success, its callback parses the response and saves the student, token and profile through
 * AppContext, SharedPrefs and TokenConfig, then starts the target and finishes. ButterKnife.bind
 * must run in onCreate before any bound view is used.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.base.BaseActivity;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.config.TokenConfig;
import com.miravel.administrator.dscpsmobile.model.common.StudentLogin;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.http.SitResponseResult;
import com.miravel.http.SitHttpClient;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.util.IdCardUtils;
import com.miravel.util.SharedPrefs;
import com.miravel.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 登录页面，从缓存中获取上次登录的考生号码（第一次安装则为空）。
 * 登录成功时，跳转到activity则通过界面传递的字段判断。
 * 如targetClassName 不为空，则跳转到此类中。
 * gotoTargetPage 是否跳转到对应的界面。
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_login_username)
    protected EditText edtUserName;

    @BindView(R.id.et_login_password)
    protected EditText edtPassword;

    @BindView(R.id.btn_login)
    protected Button btnLogin;

    /**
     * 登录成功后是否跳转到对应的页面
     */
    private boolean gotoTargetPage = true;

    /**
     * Fully qualified activity class name taken from the target extra and opened after a
     * successful login.
     */
    private String targetClassName;

    /**
     * Passed on to the target activity as the fragment extra when it is not blank.
     */
    private String targetFragment;

    /**
     * 是否为无效登录
     */
    private boolean invalid = false;
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Fills edtUserName, edtPassword and btnLogin and wires the click handlers; those fields
        // stay null until this runs.
        ButterKnife.bind(this);
        
        invalid = getIntent().getBooleanExtra("invalid", false);
        // Defaults to true when the caller passes no such extra.
        gotoTargetPage = getIntent().getBooleanExtra("gotoTargetPage", true);
        targetClassName = getIntent().getStringExtra("target");
        targetFragment = getIntent().getStringExtra("fragment");

        if (invalid) {
        	Toast.makeText(App.INSTANCE, "用户未登录或者登录信息已过期，继续操作请重新登录", Toast.LENGTH_SHORT).show();
        }
        // Reads the key written after each successful login, so after the first login the field
        // shows the last student's ID number.
        String usernamXString = SharedPrefs.getString(App.INSTANCE, "login_user_code");
        if (!StringUtils.isBlank(usernamXString)) {
        	edtUserName.setText(usernamXString);
        }

        edtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the password keyboard hides it and runs the same path as tapping the
                // button, including all validation.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(edtPassword.getWindowToken(), 0);
                    btnLogin.performClick();
                    return true;
                }
                // Returning false leaves any other editor action to the default handling.
                return false;
            }
        });
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View v) {
        closeKeyBoard();
        this.finish();
    }

    @OnClick(R.id.btn_login)
    void onLoginClick(View v) {
        // The checks below run in order and stop at the first failure, which sets an error on the
        // field concerned.
        String cnUserName = edtUserName.getText().toString().trim();//考生号

        //校验考生号和密码
        if (TextUtils.isEmpty(cnUserName)) {
            edtUserName.setError(getString(R.string.tip_login_username_not_be_null));
        }
        
        //长度为15或18时按身份证号校验
        else if((cnUserName.length() == 15 || cnUserName.length() == 18) && !IdCardUtils.isValidIdCard(cnUserName)){
        	edtUserName.setError("身份证号码输入有误");
        }
        
        else if (TextUtils.isEmpty(edtPassword.getText().toString())) {
            edtPassword.setError(getString(R.string.tip_login_password_not_be_null));
        } else {
            // Both values are trimmed before they are sent.
            studentLogin(edtUserName.getText().toString().trim(), edtPassword.getText().toString().trim());
        }
    }

    /**
     * 登录账号
     *
     * @param userName
     * @param password
     */
    public void studentLogin(final String userName, String password) {
        BaseMapParameter params = new BaseMapParameter();
        params.put("loginNumber", userName);
        params.put("password", password);

        SitHttpClient.getInstance().newEncryptedPostRequest(AppConfig.createUrl("/m/user/login"), params).execute(new ResponseCallback(this, true) {
            @Override
            public void onSuccess(SitResponseResult data, Call call, Response response) {
                // Only response code 100 counts as success; 105 shows the server's own message,
                // and any other code shows a generic failure toast.
                super.onSuccess(data, call, response);
            	//登录成功
            	if(data.getResponseCode() == 100){
            		//友盟统计
            		MobclickAgent.onProfileSignIn(userName);
            		
            		//关闭软键盘
               	   closeKeyBoard();
      		
      		  		//解析获取的数据
               	   	StudentLogin login = JSON.parseObject(data.getContent(), StudentLogin.class);
               	   	// A null parse result returns here before anything is stored, so no partial
               	   	// login state is saved.
               	   	if (login == null) {
               	   		Toast.makeText(App.INSTANCE, "登录失败", Toast.LENGTH_SHORT).show();
               	   		return;
               	   	}
      		  		// All login state is stored before notifyLogin is called below, so anything
      		  		// that reacts to it already finds the new student and token.
      		  		AppContext.getInstance().setLogined(login.getStudent());
      		  		//记录登录用户的证件号
      		  		SharedPrefs.putString(App.INSTANCE, "login_user_code", login.getStudent().getIdNumber());
      		  		//记录username名称
      		  		SharedPrefs.putString(App.INSTANCE, "login_cnuser_name", login.getStudent().getStudentName());
      		  		//记录个人信息
      		  		SharedPrefs.putString(App.INSTANCE, "login_user_info", data.getContent());
      		  		//记录获取的token
      		  		TokenConfig.saveToken(login.getTickets());
            		AppContext.getInstance().notifyLogin();

            		// 跳转到目标页面
            		if (gotoTargetPage) {
            			if (!StringUtils.isBlank(targetClassName)) {
            				Intent intent = new Intent();
            				// Reuses every extra this activity was started with, so the target
            				// receives the same extras, with fragment added when it is set.
            				Bundle extras = getIntent().getExtras();
            				intent.setClassName(LoginActivity.this, targetClassName);
            				if (!StringUtils.isBlank(targetFragment)) {
            					extras.putString("fragment", targetFragment);
            				}
            				intent.putExtras(extras);
            				startActivity(intent);
            			} else {
            				// With gotoTargetPage true but no target class, a toast is shown and
            				// the activity still finishes.
            				Toast.makeText(App.INSTANCE, "此功能暂时不可用",
            						Toast.LENGTH_SHORT).show();
            			}

            		}

            		// Runs on every code-100 path that gets past the null check, whether or not a
            		// target was started.
            		finish();
            	}
           	  	//返回的code为105
           	  	else if(data.getResponseCode() == 105){
           	  		Toast.makeText(App.INSTANCE, data.getMessage(), Toast.LENGTH_SHORT).show();
           	  	}
           	  	else {
           	  		Toast.makeText(App.INSTANCE, "登录失败", Toast.LENGTH_SHORT).show();
           	  	}

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Request failures only show a generic network toast; no field error is set.
                Toast.makeText(App.INSTANCE, getResources().getString(R.string.tip_network_is_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter(@Nullable SitResponseResult data, @Nullable Exception e) {
                super.onAfter(data, e);
            }
        });
    }

    /**忘记密码点击事件
     * @param v
     */
    @OnClick(R.id.forget_password)
    void forgetPassword(View v) {
        closeKeyBoard();
        Intent intent=new Intent();
        intent.setClass(this, LoginRetrievePasswordActivity.class);
        this.startActivity(intent);
    }
    
    /**注册成为会员点击事件
     * @param v
     */
    @OnClick(R.id.regeister_number)
    void regeisterNumber(View v) {
        closeKeyBoard();
        Intent intent=new Intent();
        intent.setClass(this, LoginRegeisterActivity.class);
        this.startActivity(intent);
    }
    
    /**
     * 关闭软键盘
     */
    public void closeKeyBoard(){
    	// The decor view's window token belongs to the whole window, so the keyboard is hidden
    	// whichever field has focus.
    	View view = getWindow().peekDecorView(); 
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0); 
    }
}
