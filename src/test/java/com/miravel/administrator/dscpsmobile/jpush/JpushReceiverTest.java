/*
 * Drives the app's push receiver the way the push SDK would, and checks the notifications it
 * posts. The sound and vibration switches are set in SharedPrefs first. A blank message must post
 * nothing. A real message must post one notification that carries the text, has the default sound
 * on, and has no vibration of either kind.
 */
package com.miravel.administrator.dscpsmobile.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.miravel.administrator.dscpsmobile.Manifest;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.message.push.PushMessageFactory;
import com.miravel.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class JpushReceiverTest {

    /** What the push SDK does with a custom message: a broadcast to the app's receivers that hold its permission. */
    private static void deliver(String message) {
        // The package category and the JPUSH_MESSAGE permission restrict this broadcast to
        // receivers in this app that hold the permission.
        App.INSTANCE.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory(App.INSTANCE.getPackageName())
                .putExtra(JPushInterface.EXTRA_CONTENT_TYPE, PushMessageFactory.PERSON_MESSAGE)
                .putExtra(JPushInterface.EXTRA_MESSAGE, message), Manifest.permission.JPUSH_MESSAGE);
        // Broadcasts are delivered on the main looper, so idling it makes the receiver run before
        // deliver returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPushedMessageBecomesANotificationWithTheChosenSoundAndVibration() {
        // Sound is switched on and vibration off, so the assertions below can tell each setting
        // apart in the notification.
        SharedPrefs.putBoolean(App.INSTANCE, "menuSoundType", true);
        SharedPrefs.putBoolean(App.INSTANCE, "menuShakeType", false);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) App.INSTANCE.getSystemService(Context.NOTIFICATION_SERVICE));
        // A message of one space is treated as empty, and no notification is posted.
        deliver(" ");
        assertEquals(0, notifications.size());

        deliver("您预约的科目二练车已确认");
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("您预约的科目二练车已确认", shadowOf(notification).getContentText());
        // The sound default follows the sound switch. Both the vibrate default and an explicit
        // vibrate pattern stay unset, because vibration is switched off.
        assertTrue((notification.defaults & Notification.DEFAULT_SOUND) != 0);
        assertEquals(0, notification.defaults & Notification.DEFAULT_VIBRATE);
        assertNull(notification.vibrate);
    }
}
