package com.miravel.message.push;

import android.app.Activity;
import android.text.TextUtils;

import com.miravel.util.SharedPrefs;
import com.miravel.administrator.dscpsmobile.application.App;

import java.util.UUID;

public class PushManager {
    private static PushManager instance;
    private Activity context;

    public static final String DEFAULT_USER_PASS = "default_push_user_password_key";

    /**
     * Lazily creates one shared instance. The shared instance keeps no caller's Activity;
     * the argument is ignored.
     */
    public static PushManager getInstance(Activity context) {
        if (instance == null) {
            instance = new PushManager(null);
        }
        return instance;
    }

    public PushManager(Activity context) {
        this.context = context;
    }

    /**
     * 获取默认密码
     */
    public String getDefaultPassword() {
        // Reads through the application context, so the stored Activity is not needed here.
        String password = SharedPrefs.getString(App.INSTANCE,DEFAULT_USER_PASS, "");
        // A missing or empty stored value gets a random password of this install, kept for later calls.
        if (TextUtils.isEmpty(password)) {
            password = UUID.randomUUID().toString();
            SharedPrefs.putString(App.INSTANCE, DEFAULT_USER_PASS, password);
        }
        return password;
    }

}
