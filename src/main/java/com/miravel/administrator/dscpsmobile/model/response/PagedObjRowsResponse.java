package com.miravel.administrator.dscpsmobile.model.response;

import java.util.List;

/**
 * {success, msg, data: {rows: [T], total}}
 */
public class PagedObjRowsResponse<T> {

    private boolean success;
    private PagedListObj<T> data;

    public PagedObjRowsResponse() {
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public PagedListObj<T> getData() {
        return data;
    }

    public void setData(PagedListObj<T> data) {
        this.data = data;
    }

    /**
     * One page of the rows and the number of rows on all pages.
     */
    public static class PagedListObj<T> {
        private List<T> rows;
        private int total;

        public PagedListObj() {
        }

        public List<T> getRows() {
            return rows;
        }

        public void setRows(List<T> rows) {
            this.rows = rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Pages needed for total rows: 31 rows of 15 a page take 3 pages.
         */
        public int getPageCount(int pageSize) {
            return pageSize <= 0 ? 0 : (total + pageSize - 1) / pageSize;
        }
    }
}
