/*
 * Reads and writes the session token in SharedPreferences under AppConfig.PROTOCAL_TOKEN, using
 * the App.INSTANCE context; a missing token reads as an empty string.
 */
package com.miravel.administrator.dscpsmobile.config;

import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.util.SharedPrefs;

/**
 * 统一处理SharePreference
 */
public class TokenConfig {

    public static String getToken() {
        return SharedPrefs.getString(App.INSTANCE,AppConfig.PROTOCAL_TOKEN, "");
    }

    public static void saveToken(String token) {

        SharedPrefs.putString(App.INSTANCE,AppConfig.PROTOCAL_TOKEN, token);
    }
}
