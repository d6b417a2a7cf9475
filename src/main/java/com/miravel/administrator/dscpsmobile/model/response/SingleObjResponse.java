/*
 * A generic envelope for an answer carrying one object of type T beside a success flag and a
 * message; the flag is false and the other two are null until set, so check success before
 * trusting data.
 */
package com.miravel.administrator.dscpsmobile.model.response;

/**
 * {success, msg, data: T}
 */
public class SingleObjResponse<T> {

    private boolean success;
    private String msg;
    private T data;

    public SingleObjResponse() {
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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
