package com.miravel.http;

/**
 * The request parameter rp: the encrypted parameters (content), the key they were encrypted with and
 * the MD5 check code of content.
 */
public class SitRequestContent {

    private String checkCode;

    private String content;

    private String key;

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
