package com.miravel.message.push;

import com.miravel.message.push.handler.MessageHandler;

/**
 * A push message ready to handle: its code, its content and the handler that shows it.
 */
public class BaseMessage {
    private String code;
    private String content;
    private MessageHandler handler;

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MessageHandler getHandler() {
        return handler;
    }

    public void setHandler(MessageHandler handler) {
        this.handler = handler;
    }
}
