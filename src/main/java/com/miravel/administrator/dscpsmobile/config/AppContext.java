/*
 * Keeps the process-wide login state in one lazily created instance: the current Student, a list
 * of login listeners and the tab modules. The user is held in memory and, when absent, rebuilt
 * from the JSON saved under AppConfig.LOGIN_USER_INFO, while the token lives in TokenConfig.
 * logOff calls the server, then clears memory, preferences and token through setLogOffConfig,
 * tells listeners through notifyLogoff and finishes the calling activity.
 */
package com.miravel.administrator.dscpsmobile.config;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.model.common.Student;
import com.miravel.administrator.dscpsmobile.model.common.StudentLogin;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.adapter.TabFuncModule;
import com.miravel.http.SitHttpClient;
import com.miravel.http.SitResponseResult;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AppContext {

    private static AppContext instance;
    public static boolean useUyghur = false;

    public Student nowUser = null;

    private List<LoginListener> loginListeners = null;

    private AppContext() {
        loginListeners = new ArrayList<>(5);
    }

    /**
     * Created on the first call; every later call returns that same instance.
     */
    public static AppContext getInstance ()
    {
        if (instance == null)
        {
            instance = new AppContext();
        }
        return instance;
    }

    //加载配置信息
    public void init() {
        // Loads nowUser from saved preferences; the boolean result is discarded.
        isLogin(App.INSTANCE);
    }


    /**
     * Sets only the in-memory user; it writes no preferences and does not call notifyLogin.
     */
    public void setLogined(Student loginedStudent) {
        nowUser = loginedStudent;
    }

    /**
     * Once nowUser is set this returns true without reading preferences. Otherwise it parses the
     * saved JSON into StudentLogin and keeps its student; a missing or empty value, or any
     * exception while parsing, leaves the result false.
     */
    private boolean isLogin(Context context)
    {
        boolean result = false;
        if(nowUser == null)
        {
            String userInfoJson = SharedPrefs.getString(context, AppConfig.LOGIN_USER_INFO);
            if (userInfoJson != null && !"".equals(userInfoJson)) {
                try {

                    StudentLogin studentLoginInfo = JSON.parseObject(userInfoJson,StudentLogin.class);
                    nowUser = studentLoginInfo.getStudent();
                    result = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        return true;
    }

    public boolean isLogined() {
        return isLogin(App.INSTANCE);
    }

    public Student getLoginedStudent() {
        return nowUser;
    }

    public void addLoginListener(LoginListener loginListener)
    {
        if(loginListeners != null)
        {
            // Duplicates, judged by equals, are ignored, so each listener is called once per
            // notification.
            if(!loginListeners.contains(loginListener))
            {
                loginListeners.add(loginListener);
            }
        }
    }

    public void removeLoginListener(LoginListener loginListener)
    {
        if(loginListeners != null)
        {
            if(loginListeners.contains(loginListener))
            {
                loginListeners.remove(loginListener);
            }
        }
    }

    public void notifyLogin()
    {
        if(loginListeners != null)
        {
            // Listeners run in registration order; adding or removing a listener from inside
            // onLogin would make the ArrayList iterator throw ConcurrentModificationException.
            for(LoginListener listener : loginListeners)
            {
                listener.onLogin();
            }
        }
    }

    public void notifyLogoff(){
        if (loginListeners != null) {
            for (LoginListener listener : loginListeners) {
                listener.onLogoff();
            }
        }
    }

    /**
     * A missing token reads as "" and gives false.
     */
    public boolean isHasToken()
    {
        return !TextUtils.isEmpty(TokenConfig.getToken());
    }

    public void logOff(final Activity activity) {
        BaseMapParameter params = new BaseMapParameter();
        SitHttpClient.getInstance().newEncryptedPostRequest(AppConfig.createUrl(AppConfig.API_USER_LOGOFF), params).
                execute(new ResponseCallback(activity, true) {
            @Override
            public void onSuccess(SitResponseResult result, Call call, Response response) {
                // Only response code 100 counts as a successful logoff; any other code shows the
                // failure toast.
                if(result.getResponseCode() ==  100){
                    Toast.makeText(activity,"注销成功",Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(activity,"注销失败",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(activity,"注销失败",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAfter(@Nullable SitResponseResult sitResponseResult, @Nullable Exception e) {
                super.onAfter(sitResponseResult, e);

                // These steps sit in onAfter rather than onSuccess or onError, so local logout,
                // listener notification and finishing the activity do not depend on the response
                // code.
                AppContext.this.setLogOffConfig();
                AppContext.this.notifyLogoff();
                activity.finish();
            }
        });

    }

    /**
     * Afterwards isLogined returns false, since nowUser is null and the saved user JSON is empty,
     * and isHasToken returns false; LOGIN_STATUS and LOGIN_USER_CODE are left unchanged.
     */
    public void setLogOffConfig(){
        nowUser = null;

        SharedPrefs.putString(App.INSTANCE,AppConfig.LOGIN_USER_CN_NAME, "");
        SharedPrefs.putString(App.INSTANCE,AppConfig.LOGIN_USER_INFO, "");

        TokenConfig.saveToken("");
    }

    private ArrayList<TabFuncModule> tabFuncModules;
    /**
     * Reuses the existing list by clearing it, so a list obtained earlier from getTabFuncModules
     * sees the new entries; each name is passed as both constructor arguments.
     */
    public void initFuncMOdules(String[] tabFuncNames)
    {
        if(tabFuncModules==null)
        {
            tabFuncModules = new ArrayList<TabFuncModule>();
        }else{
            tabFuncModules.clear();
        }

        for (String tabFuncName:tabFuncNames){
            TabFuncModule mainFuncModule = new TabFuncModule(tabFuncName, tabFuncName);
            tabFuncModules.add(mainFuncModule);
        }
    }

    /**
     * With no earlier call to initFuncMOdules, fills the four default tabs; the live list is
     * returned, not a copy.
     */
    public ArrayList<TabFuncModule> getTabFuncModules() {
       if(tabFuncModules==null){
           initFuncMOdules(
            new String[]{"tab_home","tab_school","tab_coach","tab_me"});
       }
       return tabFuncModules;
    }

    public interface SessionCallback {
        void onValid(Object object);

        void onInvalid(Object object);

        void onError(Object object);
    }

}
