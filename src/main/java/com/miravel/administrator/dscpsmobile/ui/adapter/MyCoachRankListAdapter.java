/*
 * Binds coach rows to the my_coach_rank_list_item layout and shows each coach's vote total in the
 * view where the coach list shows a grade. For each row it loads the snapshot photo over a default
 * picture, fills the coach name and short school name, writes the vote count with a 票 suffix, and
 * shows the marker image only when vFlag is "1". Taps on tv_vote are registered as child clicks. A
 * screen using this adapter therefore receives them through the adapter's item-child click
 * listener, together with the row position. The adapter holds no voting state of its own.
 */
package com.miravel.administrator.dscpsmobile.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.util.TextViewUtils;

import java.util.List;

public class MyCoachRankListAdapter extends BaseQuickAdapter<MyCoachRankListAdapter.CoachListAdapterData, BaseViewHolder> {

    public MyCoachRankListAdapter(List<CoachListAdapterData> data) {
        // The list becomes the base adapter's data and rows appear in list order; nothing here
        // sorts them.
        super(R.layout.my_coach_rank_list_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CoachListAdapterData item) {

        ImageView img = helper.getView(R.id.iv_img);
        TextView tvName = helper.getView(R.id.tv_coach_name);
        TextView tvScore = helper.getView(R.id.tv_coach_srore);
        TextView tvDsName = helper.getView(R.id.tv_ds_simplename);
        ImageView imageV = helper.getView(R.id.image_v);
        TextView mTvVote = helper.getView(R.id.tv_vote);
        // Registering the id makes BaseQuickAdapter send taps on this view to its
        // OnItemChildClickListener rather than treating them as a tap on the whole row.
        helper.addOnClickListener(R.id.tv_vote);

        // Cancels any load still aimed at this recycled view and resets the default picture, so a
        // null or empty snapshot path never leaves an earlier coach's photo showing.
        Glide.clear(img);
        img.setImageResource(R.drawable.pic_coach);
        String snapshotPath = item.getSnapshotPath();
        if (!TextUtils.isEmpty(snapshotPath)) {
            // AppConfig builds the URL from the stored path. The request is bound to the
            // application instance and shows the placeholder until the photo arrives.
            String photoUrl = AppConfig.createCoachPhotoUrl(snapshotPath);
            // 加载图片
            Glide.with(App.INSTANCE)
                    .load(photoUrl)
                    .placeholder(R.drawable.pic_coach)
                    .into(img);

        }

        TextViewUtils.setObjectText(tvName, item.getCoachName());
        TextViewUtils.setObjectText(tvDsName, item.getDsShortName());


        // 设置票数
        String voteSumString = String.valueOf(item.getVoteSum());
        // The total is written into the tv_coach_srore view with a 票 suffix. For example, 37 shows
        // "37票", and a total that was never set shows "0票".
        if(!TextUtils.isEmpty(voteSumString)) {
            tvScore.setText(voteSumString + "票");
        }


        // A null flag or any value other than "1" hides the marker. Both branches set visibility
        // because a reused row may have shown it for an earlier coach.
        if ("1".equals(item.getvFlag())) {
            imageV.setVisibility(View.VISIBLE);
        } else {
            imageV.setVisibility(View.GONE);
        }
    }


    /**
     * 列表
     */
    public static class CoachListAdapterData {

        /**
         * convert reads snapshotPath, coachName, dsShortName, voteSum and vFlag from this row; the
         * other fields are carried without being displayed.
         */
        private String id;
        private String coachName;
        private String mobile;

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

        public String getDsShortName() {
            return dsShortName;
        }

        public void setDsShortName(String dsShortName) {
            this.dsShortName = dsShortName;
        }

        private String dsShortName;
        private String dsName;
        private float commentsGrade;
        private int commentsCount;
        private String snapshotPath;
        private int studentCount;

        public int getStudentCount() {
            return studentCount;
        }

        public void setStudentCount(int studentCount) {
            this.studentCount = studentCount;
        }

        public String getvFlag() {
            return vFlag;
        }

        public void setvFlag(String vFlag) {
            this.vFlag = vFlag;
        }

        private String vFlag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCoachName() {
            return coachName;
        }

        public void setCoachName(String coachName) {
            this.coachName = coachName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getDsName() {
            return dsName;
        }

        public void setDsName(String dsName) {
            this.dsName = dsName;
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

        public String getSnapshotPath() {
            return snapshotPath;
        }

        public void setSnapshotPath(String snapshotPath) {
            this.snapshotPath = snapshotPath;
        }
    }
}
