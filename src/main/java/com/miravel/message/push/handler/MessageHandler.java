/*
 * Declares the single callback that processes a built BaseMessage.
 */
package com.miravel.message.push.handler;

import com.miravel.message.push.BaseMessage;

/**
 * 消息处理器
 */
public interface MessageHandler {

    void handleMessage(BaseMessage baseMessage);
}
