package com.miravel.message.push;

import com.miravel.message.push.handler.MessageHandler;

/**
 * A push message ready to handle: its code, its content and the handler that shows it.
 */
public class BaseMessage extends PushMessage {
    private MessageHandler handler;

    public MessageHandler getHandler() {
        return handler;
    }

    public void setHandler(MessageHandler handler) {
        this.handler = handler;
    }
}
