/*
 * Keeps one app-wide manager that turns three stored switches into push behaviour. With
 * notifications off, it stops the push service and changes nothing else. Otherwise it resumes the
 * service and installs a default notification builder with lights, plus sound and vibration when
 * those switches are on. The builder is rebuilt only when setVibrateVndSound runs, so it has to be
 * called again after a switch changes.
 */
package com.miravel.administrator.dscpsmobile.jpush;

import android.app.Notification;
import android.content.Context;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.miravel.util.SharedPrefs;

/**
 * 推送设置：按"menuNotifyType"、"menuSoundType"、"menuShakeType"三个开关设置通知的声音和震动
 */
public class JpushManager {

    /**
     * Created lazily on the first getInstance call; contexts passed in later calls are ignored.
     */
    private static JpushManager instance;

    private Context context;

    private JpushManager(Context context) {
        // Keeping the application context means the singleton never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    public static JpushManager getInstance(Context context) {
        if (instance == null) {
            instance = new JpushManager(context);
        }
        return instance;
    }

    /**
     * 设置通知的声音和震动；关闭通知时推送停止
     */
    public void setVibrateVndSound() {
        if (!SharedPrefs.getBoolean(context, "menuNotifyType")) {
            JPushInterface.stopPush(context);
            return;
        }
        JPushInterface.resumePush(context);
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        // Plain assignment, not |=, clears earlier flags, so lights are always set and the
        // switches only add to them; for example, sound on and shake off gives DEFAULT_LIGHTS |
        // DEFAULT_SOUND.
        builder.notificationDefaults = Notification.DEFAULT_LIGHTS;
        if (SharedPrefs.getBoolean(context, "menuSoundType")) {
            builder.notificationDefaults |= Notification.DEFAULT_SOUND;
        }
        if (SharedPrefs.getBoolean(context, "menuShakeType")) {
            builder.notificationDefaults |= Notification.DEFAULT_VIBRATE;
        }
        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }
}
