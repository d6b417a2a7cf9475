/*
 * A generic envelope for an answer whose data is a flat list of T, with a success flag and a
 * message beside it.
 */
package com.miravel.administrator.dscpsmobile.model.response;

import java.util.List;

/**
 * {success, msg, data: [T]}
 */
public class PagedListResponse<T> {

    private boolean success;
    private String msg;
    /**
     * Null until set; AppointmentSelectMainFragment tests it for null as well as checking success
     * before it uses the rows.
     */
    private List<T> data;

    public PagedListResponse() {
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
