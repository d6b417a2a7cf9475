package com.miravel.message.push;

/**
 * A message as the push service delivers it: a code (see PushMessageFactory) and its content.
 */
public class PushMessage {
    private String code;
    private String content;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
