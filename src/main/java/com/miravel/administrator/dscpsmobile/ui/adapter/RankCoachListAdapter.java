/*
 * Binds coach rows to the fragment_rank_coach_list_item layout as a ranking, where each row's
 * place is its position in the list plus one. The list must therefore already be in ranking order.
 * Places one to three show their own images instead of a number, while later places show the
 * number over a common background. Each row also shows the vote total, the coach photo loaded over
 * a default picture, the coach and short school names, a one-decimal grade, and a marker image
 * when vFlag is "1". The adapter neither sorts rows nor counts votes; it only shows what each
 * CoachListAdapterData carries.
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

import java.text.DecimalFormat;
import java.util.List;

public class RankCoachListAdapter extends BaseQuickAdapter<RankCoachListAdapter.CoachListAdapterData, BaseViewHolder> {

    public RankCoachListAdapter(List<CoachListAdapterData> data) {
        // The list becomes the base adapter's data. Its order alone decides the places shown.
        super(R.layout.fragment_rank_coach_list_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CoachListAdapterData item) {

        ImageView imgTvCoach = helper.getView(R.id.iv_img);
        TextView tvName = helper.getView(R.id.tv_coach_name);
        TextView tvScore = helper.getView(R.id.tv_coach_srore);
        TextView tvDsName = helper.getView(R.id.tv_ds_simplename);
        ImageView imageV = helper.getView(R.id.image_v);
        TextView tvRank = helper.getView(R.id.rank);
        TextView tvTicketNum = helper.getView(R.id.ticket_num);

        // 排名序号
        int adapterPosition = helper.getAdapterPosition();

        // Positions start at 0, so position 0 gives "1" and position 3 gives "4". While an update
        // is pending, getAdapterPosition returns RecyclerView.NO_POSITION (-1), which gives "0"
        // and takes the last branch. The place is set only when convert runs, so after an
        // insertion or removal, rows further down show new places only once they are rebound.
        String rank = String.valueOf((adapterPosition + 1));

        // The number is written first and then blanked for places 1 to 3, so those rows show only
        // their image, while place 4 onward keeps its number over vote_other2. Every branch sets a
        // background, replacing whatever an earlier row left on this view.
        tvRank.setText(rank);
        if ("1".equals(rank)) {// 冠军显示图片
            tvRank.setText("");
            tvRank.setBackgroundResource(R.drawable.vote_first);
        } else if ("2".equals(rank)) {// 亚军显示图片
            tvRank.setText("");
            tvRank.setBackgroundResource(R.drawable.vote_second);
        } else if ("3".equals(rank)) {// 季军显示图片
            tvRank.setText("");
            tvRank.setBackgroundResource(R.drawable.vote_third);
        } else {

            tvRank.setBackgroundResource(R.drawable.vote_other2);
        }

        // 设置票数
        String voteSumString = String.valueOf(item.getVoteSum());
        // The total goes into ticket_num with no suffix, so 37 shows "37" and an unset total shows
        // "0".
        if(!TextUtils.isEmpty(voteSumString)) {
            tvTicketNum.setText(voteSumString);
        }
        // 设置头像
        Glide.clear(imgTvCoach);
        // After Glide.clear cancels any load still aimed at this recycled view, the default
        // picture is reset. That way a null or empty snapshot path cannot leave an earlier coach's
        // photo in place.
        imgTvCoach.setImageResource(R.drawable.pic_coach);
        String snapshotPath = item.getSnapshotPath();
        if (!TextUtils.isEmpty(snapshotPath)) {
            // AppConfig builds the URL from the stored path. The request is tied to the
            // application instance and shows the placeholder until the photo arrives.
            String photoUrl = AppConfig.createCoachPhotoUrl(snapshotPath);
            // 加载图片
            Glide.with(App.INSTANCE)
                    .load(photoUrl)
                    .placeholder(R.drawable.pic_coach)
                    .into(imgTvCoach);

        }

        // 教练名称
        TextViewUtils.setObjectText(tvName, item.getCoachName());
        // 驾校简称
        TextViewUtils.setObjectText(tvDsName, item.getDsShortName());

        // The grade is boxed, turned to text, parsed back and formatted with one decimal. For
        // example, 4.56f shows "4.6分" and an unset grade shows "0.0分". If this throws, the stack
        // trace is printed and tv_coach_srore keeps its earlier text.
        Float commentsGrade = item.getCommentsGrade();
        if (null != commentsGrade) {
            String g = commentsGrade.toString();
            if (!TextUtils.isEmpty(g)) {
                try {
                    Float grade = Float.parseFloat(g.toString());
                    g = new DecimalFormat("0.0").format(grade);
                    tvScore.setText(g + "分");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        // A null flag or any value other than "1" hides the marker, and GONE removes its space.
        // Both branches run because the view may be reused from a row that showed it.
        if ("1".equals(item.getvFlag())) {
            imageV.setVisibility(View.VISIBLE);
        } else {
            imageV.setVisibility(View.GONE);
        }
    }


    /**
     * One ranked coach row. convert reads voteSum, snapshotPath, coachName, dsShortName,
     * commentsGrade and vFlag, and the row's place comes from list order rather than from any
     * field.
     */
    public static class CoachListAdapterData {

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
