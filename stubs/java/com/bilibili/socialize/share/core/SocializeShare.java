/*
 * Stand-in for the social-share SDK (com.bilibili.socialize.share, not served; nothing leaves the
 * machine): its share to a platform target. No platform client (Weibo, QQ, WeChat) runs here, so
 * the share is only logged and answered as done.
 */
package com.bilibili.socialize.share.core;

import android.app.Activity;
import android.util.Log;

import com.bilibili.socialize.share.core.shareparam.BaseShareParam;

public class SocializeShare {

    /** The SDK's answer to a share: 200 shared. */
    public interface Listener {
        void onShareComplete(int code);
    }

    public static void share(Activity activity, SocializeMedia target, BaseShareParam content, Listener listener) {
        Log.i("SocializeShare", "share to " + target + " (not sent): " + content.getText());
        listener.onShareComplete(200);
    }
}
