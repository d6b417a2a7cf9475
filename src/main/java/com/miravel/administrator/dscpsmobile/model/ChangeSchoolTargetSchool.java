/*
 * Only the innermost row type has fields: each row holds a school's ID and SCHOOL_NAME, both
 * strings, while the outer class and DataBean declare no fields of their own.
 */
package com.miravel.administrator.dscpsmobile.model;

/**
 * 跨校目标驾校: the paged rows of the schools a student may move to.
 */
public class ChangeSchoolTargetSchool {

    public static class DataBean {

        public static class RowsBean {
            private String ID;
            private String SCHOOL_NAME;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getSCHOOL_NAME() {
                return SCHOOL_NAME;
            }

            public void setSCHOOL_NAME(String SCHOOL_NAME) {
                this.SCHOOL_NAME = SCHOOL_NAME;
            }
        }
    }
}
