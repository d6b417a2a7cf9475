/*
 * Result holder for the account check before a school change. success and msg describe the call,
 * and the nested DataBean carries the one status flag.
 */
package com.miravel.administrator.dscpsmobile.model;

/**
 * 跨校申请前的费用检查 (changeSchoolCheckAccount): data.status is true when the student's accounts at
 * the current school are settled.
 */
public class ChangeSchoolBalance {
    private boolean success;
    private String msg;
    /**
     * Null until setData runs, so it needs a check before isStatus is read.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Defaults to false when never set, which reads the same as unsettled accounts.
         */
        private boolean status;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
