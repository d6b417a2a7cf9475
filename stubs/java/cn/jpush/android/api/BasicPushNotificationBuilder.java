// Stand-in for the push SDK's notification builder (JPush, not served): it only keeps the
// notification settings the app chooses.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
