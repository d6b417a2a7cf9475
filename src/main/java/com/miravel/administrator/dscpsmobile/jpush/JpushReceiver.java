package com.miravel.administrator.dscpsmobile.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.miravel.message.push.PushMessage;
import com.miravel.message.push.PushMessageFactory;

/**
 * 自定义消息：the push SDK delivers each custom message here (declared in the manifest, guarded by
 * the JPUSH_MESSAGE permission); its content type is the message code, its text the content.
 */
public class JpushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushMessage pushMessage = new PushMessage();
        pushMessage.setCode(intent.getStringExtra(JPushInterface.EXTRA_CONTENT_TYPE));
        pushMessage.setContent(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
        PushMessageFactory.handleMessage(pushMessage);
    }
}
