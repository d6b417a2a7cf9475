/*
 * Stand-in for the social-share SDK (com.bilibili.socialize.share, not served; nothing leaves the
 * machine): its entry point, under the obfuscated name the app calls from onActivityResult.
 */
package com.bilibili.socialize.share.core;

import android.app.Activity;
import android.content.Intent;

public class a_2 {

    /**
     * Hands an activity result on to the share platform that asked for it. No platform client
     * (Weibo, QQ, WeChat) runs here, so none is waiting for one.
     */
    public static void a(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
