package com.miravel.http;

import java.io.Serializable;

/**
 * The server's answer to an encrypted request: responseCode 100 is success, 105 a business error whose
 * message is shown, 9999 a failure; content is JSON text.
 */
public class SitResponseResult implements Serializable {

    private int responseCode;

    private String message;

    private String content;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
