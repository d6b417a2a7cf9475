/*
 * Plain holder for one home carousel activity: five string fields with their getters and setters
 * and no logic.
 */
package com.miravel.administrator.dscpsmobile.model.common;

/**
 * 首页活动轮播: name and image of an activity, its code and type, and the page it opens.
 */
public class Banner {

    private String actCode;
    private String actImg;
    private String actName;
    /**
     * actType is a string, so any branching on it compares text, and nothing here limits its
     * values.
     */
    private String actType;
    /**
     * Stored as given, with no check on its form.
     */
    private String actUrl;

    public String getActCode() {
        return actCode;
    }

    public void setActCode(String actCode) {
        this.actCode = actCode;
    }

    public String getActImg() {
        return actImg;
    }

    public void setActImg(String actImg) {
        this.actImg = actImg;
    }

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public String getActType() {
        return actType;
    }

    public void setActType(String actType) {
        this.actType = actType;
    }

    public String getActUrl() {
        return actUrl;
    }

    public void setActUrl(String actUrl) {
        this.actUrl = actUrl;
    }
}
