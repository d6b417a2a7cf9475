/*
 * Shows push message content as a system notification titled with the app name. Its sound and
 * vibration follow the phone's ringer mode and two stored menu preferences. handleMessage and
 * notify post through App.INSTANCE, while sendNotify accepts any context. Notification ids are
 * counted per handler instance, starting at 1000.
 */
package com.miravel.message.push.handler;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.miravel.util.SharedPrefs;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.message.push.BaseMessage;

public class CustomerNotifyMessageHandler implements MessageHandler {
    private int notifyId = 1000;
    private boolean limitNotify = true;


    @Override
    public void handleMessage(BaseMessage baseMessage) {
        notify(baseMessage);
    }


    public void notify(BaseMessage baseMessage) {
        show(App.INSTANCE, baseMessage.getContent());
    }

    /**
     * Each call builds a fresh handler, so its id counter starts again at 1000.
     */
    public static void sendNotify(Context context, String content) {
        new CustomerNotifyMessageHandler().show(context, content);
    }

    /**
     * Posts the content as a notification under the app's name. With limitNotify every message
     * replaces the last one under notifyId; otherwise each gets the next id.
     */
    private void show(Context context, String content) {
        Notification notification = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.stat_notify_chat)
                .setContentTitle(context.getString(R.string.app_name)).setContentText(content).build();
        setAlarmParams(notification);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The postfix increment means an unlimited handler posts its first message as 1000, then
        // 1001, and so on.
        nm.notify(limitNotify ? notifyId : notifyId++, notification);
    }


    private void setAlarmParams(Notification notification) {
        // Audio state is always read through the application context, not the context handed to
        // show.
        Context context = App.INSTANCE;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Only the three listed ringer modes change the notification; any other value leaves it as
        // the builder made it.
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:

                // Silent mode clears both the sound and the vibration pattern.
                notification.sound = null;
                notification.vibrate = null;
                break;
            case AudioManager.RINGER_MODE_VIBRATE:

                notification.sound = null;
                // Vibrate mode drops sound but adds default vibration to the existing defaults
                // bits.
                notification.defaults |= Notification.DEFAULT_VIBRATE;
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                //检查是否设置了 声音 和 震动
                boolean soundType = SharedPrefs.getBoolean(context, "menuSoundType");
                boolean shakeType = SharedPrefs.getBoolean(context, "menuShakeType");
                PreferenceManager.getDefaultSharedPreferences(context);
                // In normal mode, both flags on adds default vibration and sound. Otherwise each
                // flag is applied on its own: true adds its default and false clears its field.
                // For example, sound on and shake off gives default sound with the vibration
                // pattern cleared.
                if (soundType && shakeType) {
                    notification.defaults |= Notification.DEFAULT_VIBRATE;
                    notification.defaults |= Notification.DEFAULT_SOUND;
                } else {
                    if (!shakeType) {
                        notification.vibrate = null;
                    } else {
                        notification.defaults |= Notification.DEFAULT_VIBRATE;
                    }

                    if (!soundType) {
                        notification.sound = null;
                    } else {
                        notification.defaults |= Notification.DEFAULT_SOUND;
                    }
                }


                break;
        }
    }

}
