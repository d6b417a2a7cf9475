/*
 * Binds a ranked list of schools into rows. Each SchoolListAdapterData supplies a short name, a
 * vote count and a comment grade, and convert derives the rank from the row's adapter position.
 * Because the rank is the position plus one, the list must already be in ranking order. The first
 * three rows show a medal background instead of a number.
 */
package com.miravel.administrator.dscpsmobile.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.util.TextViewUtils;

import java.text.DecimalFormat;
import java.util.List;

public class RankSchoolListAdapter extends BaseQuickAdapter<RankSchoolListAdapter.SchoolListAdapterData,BaseViewHolder>{
    /**
     * Row data for one school. This adapter's convert reads only shortenName, voteSum and
     * commentsGrade; the other fields travel with the row.
     */
    public static class SchoolListAdapterData{
        private String id;
        private String schoolName;
        private int voteSum;
        private String telephone;
        private String mobilePhone;
        private String schoolAddress;
        private float commentsGrade;
        private int commentsCount;
        private String shortenName;
        //学员数
        private int studentCount;

        public int getVoteSum() {
            return voteSum;
        }

        public void setVoteSum(int voteSum) {
            this.voteSum = voteSum;
        }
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

    /**
     * Every row is inflated from fragment_rank_school_list_item, and data is handed to
     * BaseQuickAdapter as the backing list.
     */
    public RankSchoolListAdapter(List<SchoolListAdapterData> data) {
        super(R.layout.fragment_rank_school_list_item,data);
    }
    @Override
    protected void convert(BaseViewHolder holder, SchoolListAdapterData item) {
        TextView tvName = holder.getView(R.id.tv_ds_name);
        TextView tvGrade = holder.getView(R.id.tb_grade);
        final TextView tvRank = holder.getView(R.id.rank);
        final TextView ticketNum = holder.getView(R.id.ticket_num);
        // Position 0 becomes rank "1". The number is written on every bind, before the branches,
        // so a recycled view that last held a medal row gets its number back.
        String mRank = String.valueOf(holder.getAdapterPosition()+1);
        tvRank.setText(mRank);
        // Ranks 1 to 3 clear the text and let the medal drawable carry the rank. Every other rank
        // keeps the number on the vote_other2 background, which also replaces any medal left on a
        // recycled view.
        if("1".equals(mRank)){
            tvRank.setText("");
            tvRank.setBackgroundResource(R.drawable.vote_first);
        }else if("2".equals(mRank)){
            tvRank.setText("");
            tvRank.setBackgroundResource(R.drawable.vote_second);
        }else if("3".equals(mRank)){
            tvRank.setText("");
            tvRank.setBackgroundResource(R.drawable.vote_third);
        }else{
            tvRank.setBackgroundResource(R.drawable.vote_other2);
        }
        TextViewUtils.setObjectText(tvName,item.getShortenName());
        // The vote count is shown as a plain integer, so a school with no votes shows "0".
        String votesum = String.valueOf(item.getVoteSum());
        if(!TextUtils.isEmpty(votesum))
        {
            ticketNum.setText(votesum);
        }
        Float schoolGrade = item.getCommentsGrade();
        if(schoolGrade!=null&&!TextUtils.isEmpty(schoolGrade.toString()))
        {
            try{
                Float score = Float.parseFloat(schoolGrade.toString());
                // Formats to one decimal place in the default locale: 3.76 gives "3.8分", and a
                // grade that was never set gives "0.0分".
                String scoreDesc = new DecimalFormat("0.0").format(score)+"分";
                tvGrade.setText(scoreDesc);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
