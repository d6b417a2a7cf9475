/*
 * Shows a change-password form with current, new and confirmation fields and posts the change to
 * the server. ButterKnife binds the fields and click handlers once the view exists. The submit
 * handler then hides the keyboard, validates each field with checkPassword and compares the two
 * new entries, and only then calls studentRegeister. The request sends the logged-in student's ID
 * number with the old and new passwords, and on success the callback shows a toast and finishes
 * the host activity.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.base.BaseFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.http.SitResponseResult;
import com.miravel.http.SitHttpClient;
import com.miravel.http.callback.ResponseCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 修改密码
 */
public class ChangePasswordFragment extends BaseFragment {
    @BindView(R.id.iv_back)
    protected ImageView ivBack;

    @BindView(R.id.et_login_password)
    protected EditText etLoginPassword;

    @BindView(R.id.et_login_new_password)
    protected EditText etLoginNewPassword;

    @BindView(R.id.et_login_new_password_confirm)
    protected EditText etLoginNewPasswordConfirm;

    /**
     * The index is passed through the arguments bundle, so Android keeps it when it recreates the
     * fragment.
     */
    public static ChangePasswordFragment newInstance(int index) {
        ChangePasswordFragment fragment = new ChangePasswordFragment();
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
        return inflater.inflate(R.layout.fragment_change_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs after inflation because it needs the inflated view; the bound fields are
        // null before this call.
        ButterKnife.bind(this, view);
    }


    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        // The keyboard is hidden before the activity finishes.
        closeKeyBoard();//关闭软键盘
        getActivity().finish();
    }

    /**
     * 修改密码 提交事件
     */
    @OnClick(R.id.btn_submit)
    void btnRegeister(View view){
        closeKeyBoard();//关闭软键盘

        // && short-circuits, so only the first failing field gets an error and later fields are
        // not checked; e.g. an empty old password stops here without marking the new fields.
        if(checkPassword(etLoginPassword)&&checkPassword(etLoginNewPassword)&&checkPassword(etLoginNewPasswordConfirm)){
            //判断两次输入密码是否相同
            if(etLoginNewPassword.getText().toString().trim().equals(etLoginNewPasswordConfirm.getText().toString().trim())){
                studentRegeister(etLoginPassword.getText().toString().trim(),
                        etLoginNewPassword.getText().toString().trim());
            }else {
                Toast.makeText(App.INSTANCE,"两次密码输入不相同，请再次确认！",Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 修改密码提交
     */
    public void studentRegeister(String oldPassword,String firstPassword){
        // The logged-in student's ID number goes with the old and new password; the confirmation
        // value is not sent.
        BaseMapParameter param = new BaseMapParameter();
        param.put("idNumber",AppContext.getInstance().getLoginedStudent().getIdNumber());
        param.put("oldPassword",oldPassword);
        param.put("password",firstPassword);

        // reponseBody holds the request URL built from the path, not a body.
        String reponseBody = AppConfig.createUrl("/m/user/updatePassword");
        SitHttpClient.getInstance().newEncryptedPostRequest(reponseBody, param)
                .tag(this)
                .execute(new ResponseCallback(getActivity(), true) {
                    @Override
                    public void onSuccess(SitResponseResult result, Call call, Response response) {
                        super.onSuccess(result, call, response);
                        // Code 100 shows a success toast and closes the activity; code 105 shows
                        // the server's message; any other code shows a generic failure toast.
                        if(result.getResponseCode()==100){
                            Toast.makeText(App.INSTANCE,"成功修改密码",Toast.LENGTH_SHORT).show();
                            // The outer-class qualifier is needed because this code runs inside
                            // the anonymous callback.
                            ChangePasswordFragment.this.getActivity().finish();
                        }else if(result.getResponseCode()==105){
                            Toast.makeText(App.INSTANCE, result.getMessage(), Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(App.INSTANCE,"修改密码失败",Toast.LENGTH_SHORT).show();

                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base callback's error handling runs first, then a request-error
                        // toast is shown.
                        super.onError(call, response, e);
                        Toast.makeText(App.INSTANCE,"请求异常",Toast.LENGTH_SHORT).show();
                    }
                });
    }



    /**
     * 校验密码
     */
    public boolean checkPassword(EditText editText){
        // valied starts false, so every error branch returns false and the last branch returns
        // true. Lengths 6 to 20 inclusive pass: 5 characters gets the "fewer than 6" error, 20
        // passes, 21 gets the "more than 20" error. Spaces count toward the length.
        boolean valied = false;
        if(TextUtils.isEmpty(editText.getText().toString())){
            editText.setError("密码不能为空");
            return valied;
        }else if(editText.getText().toString().length()<6){
            editText.setError("密码位数不能少于6个");
            return valied;
        }else if(editText.getText().toString().length()>20){
            editText.setError("密码位数不能超过20个");
            return valied;
        }else {
            return !valied;
        }
    }



    //隐藏键盘
    public void closeKeyBoard(){
        // The window's decor view supplies the token, so the keyboard is hidden whichever field
        // has focus.
        View view = getActivity().getWindow().peekDecorView();
        // INPUT_METHOD_SERVICE is the static Context constant, read here through the activity
        // instance.
        InputMethodManager imm = (InputMethodManager)App.INSTANCE.getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
