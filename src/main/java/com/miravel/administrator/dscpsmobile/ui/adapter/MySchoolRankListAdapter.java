/*
 * Binds school rows to the my_school_rank_list_item layout. Each row shows the school's short name
 * and, in the tb_grade view, the vote total with a 票 suffix. Taps on tv_vote are registered as
 * child clicks. The screen holding this adapter therefore receives them through BaseQuickAdapter's
 * item-child click listener along with the row position, while the adapter itself keeps no voting
 * state. Rows appear in list order.
 */
package com.miravel.administrator.dscpsmobile.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.util.TextViewUtils;

import java.util.List;

public class MySchoolRankListAdapter extends BaseQuickAdapter<MySchoolRankListAdapter.SchoolListAdapterData, BaseViewHolder> {

    public MySchoolRankListAdapter(List<SchoolListAdapterData> data) {
        // The list becomes the base adapter's data and each row inflates my_school_rank_list_item.
        super(R.layout.my_school_rank_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolListAdapterData item) {

        TextView tvDsName = helper.getView(R.id.tv_ds_name);
        TextView tbGrade = helper.getView(R.id.tb_grade);

        TextView mTvVote = helper.getView(R.id.tv_vote);

        // This registration is what lets the hosting screen react to a tap on the vote view
        // separately from a tap on the row.
        helper.addOnClickListener(R.id.tv_vote);

        TextViewUtils.setObjectText(tvDsName, item.getShortenName());

        // 设置票数
        String voteSumString = String.valueOf(item.getVoteSum());
        // The total is written into the grade view with a 票 suffix, so 120 shows "120票" and an
        // unset total shows "0票".
        if(!TextUtils.isEmpty(voteSumString)) {
            tbGrade.setText(voteSumString + "票");
        }
    }

    /**
     * 驾校列表
     */
    public static class SchoolListAdapterData {
        /**
         * convert reads only shortenName and voteSum from this row; the remaining fields travel
         * with it but are not displayed.
         */
        private String id;
        private String schoolName;
        private String telephone;
        private String mobilePhone;
        private String schoolAddress;
        private float commentsGrade;
        private String shortenName;
        private int studentCount;

        public int getVoteSum() {
            return voteSum;
        }

        public void setVoteSum(int voteSum) {
            this.voteSum = voteSum;
        }

        /**
         * Stays 0 until setVoteSum is called.
         */
        private int voteSum;

        public String getShortenName() {
            return shortenName;
        }

        public void setShortenName(String shortenName) {
            this.shortenName = shortenName;
        }

        public int getStudentCount() {
            return studentCount;
        }

        public void setStudentCount(int studentCount) {
            this.studentCount = studentCount;
        }

        private int commentsCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public String getSchoolAddress() {
            return schoolAddress;
        }

        public void setSchoolAddress(String schoolAddress) {
            this.schoolAddress = schoolAddress;
        }

        public float getCommentsGrade() {
            return commentsGrade;
        }

        public void setCommentsGrade(float commentsGrade) {
            this.commentsGrade = commentsGrade;
        }

        public int getCommentsCount() {
            return commentsCount;
        }

        public void setCommentsCount(int commentsCount) {
            this.commentsCount = commentsCount;
        }
    }
}
