/*
 * Wraps the current school-change progress in one data object, whose applyStatus string is the
 * only field.
 */
package com.miravel.administrator.dscpsmobile.model;

/**
 * 当前跨校申请进度 (findCurrentChangeProgress): data.applyStatus is empty when there is no application.
 */
public class ChangeSchoolProgressCenter {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set, which differs from the empty value that means no application.
         */
        private String applyStatus;

        public String getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(String applyStatus) {
            this.applyStatus = applyStatus;
        }
    }
}
