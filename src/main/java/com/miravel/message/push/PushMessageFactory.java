/*
 * Turns a push message into a BaseMessage and passes it to its handler. Only non-blank content
 * yields a message, carrying the push's code and content plus a new CustomerNotifyMessageHandler;
 * blank content produces null, and nothing is handled.
 */
package com.miravel.message.push;

import com.miravel.util.StringUtils;
import com.miravel.message.push.handler.CustomerNotifyMessageHandler;

public class PushMessageFactory {
    /**
     * 数据版本号
     */
    public static final String DATA_VERSION_KD = "200";
    //个人消息
    public static final String PERSON_MESSAGE = "ry";
    //车辆消息
    public static final String CL_MESSAGE = "cl";


    public static BaseMessage getMessage(PushMessage pushMessage) {
        BaseMessage baseMessage = null;
        CustomerNotifyMessageHandler customerNotifyMessageHandler = new CustomerNotifyMessageHandler();
        // A handler is created on every call even when the content is blank and no message is
        // built.
        if (!StringUtils.isBlank(pushMessage.getContent())) {
            baseMessage = new BaseMessage();
            baseMessage.setCode(pushMessage.getCode());
            baseMessage.setContent(pushMessage.getContent());
            baseMessage.setHandler(customerNotifyMessageHandler);
        }
        return baseMessage;
    }

    /**
     * 消息处理
     *
     * @param pushMessage
     */
    public static void handleMessage(PushMessage pushMessage) {
        BaseMessage baseMessage = getMessage(pushMessage);
        // A null message from blank content is skipped here rather than raising an error.
        if (baseMessage != null && baseMessage.getHandler() != null) {
            baseMessage.getHandler().handleMessage(baseMessage);
        }
    }

}
