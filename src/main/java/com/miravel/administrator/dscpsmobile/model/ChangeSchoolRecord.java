/*
 * Holds the list of school-change applications. Each entry nests the application, with its time
 * and two school names, and the answers of the school left and of the school joined. InConfirmBean
 * only extends OutConfirmBean and adds nothing, so both answers have one shape and code written
 * for one reads the other; confirmType is what tells them apart.
 */
package com.miravel.administrator.dscpsmobile.model;

import java.util.List;

/**
 * 跨校申请记录 (findAllChangeProgress): each application with the answers of the school left (out)
 * and the school joined (in).
 */
public class ChangeSchoolRecord {
    private boolean success;
    /**
     * Null until setData runs, so iterating it without a check throws, while an empty list just
     * yields no rows.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * apply holds the request itself, and outConfirm and inConfirm the two schools' answers;
         * each is null until its setter runs.
         */
        private ApplyBean apply;
        private OutConfirmBean outConfirm;
        private InConfirmBean inConfirm;

        public ApplyBean getApply() {
            return apply;
        }

        public void setApply(ApplyBean apply) {
            this.apply = apply;
        }

        public OutConfirmBean getOutConfirm() {
            return outConfirm;
        }

        public void setOutConfirm(OutConfirmBean outConfirm) {
            this.outConfirm = outConfirm;
        }

        public InConfirmBean getInConfirm() {
            return inConfirm;
        }

        public void setInConfirm(InConfirmBean inConfirm) {
            this.inConfirm = inConfirm;
        }

        public static class ApplyBean {
            /**
             * Held as a long, so time values beyond the int range fit; confirmTime is kept the
             * same way.
             */
            private long applyTime;
            private String sourceDsName;
            private String targetDsName;

            public long getApplyTime() {
                return applyTime;
            }

            public void setApplyTime(long applyTime) {
                this.applyTime = applyTime;
            }

            public String getSourceDsName() {
                return sourceDsName;
            }

            public void setSourceDsName(String sourceDsName) {
                this.sourceDsName = sourceDsName;
            }

            public String getTargetDsName() {
                return targetDsName;
            }

            public void setTargetDsName(String targetDsName) {
                this.targetDsName = targetDsName;
            }
        }

        /**
         * The answer of the school left: confirmType "out", confirmResult "agree" or "disagree".
         */
        public static class OutConfirmBean {
            private String confirmType;
            /**
             * A plain string with no check, so a value other than "agree" or "disagree" is kept
             * unchanged.
             */
            private String confirmResult;
            private String confirmOpnion;
            private long confirmTime;

            public String getConfirmType() {
                return confirmType;
            }

            public void setConfirmType(String confirmType) {
                this.confirmType = confirmType;
            }

            public String getConfirmResult() {
                return confirmResult;
            }

            public void setConfirmResult(String confirmResult) {
                this.confirmResult = confirmResult;
            }

            public String getConfirmOpnion() {
                return confirmOpnion;
            }

            public void setConfirmOpnion(String confirmOpnion) {
                this.confirmOpnion = confirmOpnion;
            }

            public long getConfirmTime() {
                return confirmTime;
            }

            public void setConfirmTime(long confirmTime) {
                this.confirmTime = confirmTime;
            }
        }

        /**
         * The answer of the school joined: confirmType "in", the same fields as the school left's.
         */
        public static class InConfirmBean extends OutConfirmBean {
        }
    }
}
