/*
 * Binds a list of coach rows to the fragment_my_coach_list_item layout through BaseQuickAdapter,
 * which calls convert once for every row it shows or reuses. Each row gets a photo loaded from the
 * coach's snapshot path over a default picture, the coach name, the short school name, a student
 * count, a grade rounded to one decimal, and a marker image that appears only when vFlag is "1".
 * The nested CoachListAdapterData is the row type the list must hold. It is a separate Java type
 * from the classes of the same name nested in the other adapters, so their lists cannot be
 * swapped.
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

public class MyCoachListAdapter extends BaseQuickAdapter<MyCoachListAdapter.CoachListAdapterData, BaseViewHolder> {

    /**
     * The list becomes the base adapter's backing data, and the layout id fixes which item view is
     * inflated for every row; items are shown in list order.
     */
    public MyCoachListAdapter(List<CoachListAdapterData> data) {
        super(R.layout.fragment_my_coach_list_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CoachListAdapterData item) {

        ImageView img = helper.getView(R.id.iv_img);
        TextView tvName = helper.getView(R.id.tv_coach_name);
        TextView tvScore = helper.getView(R.id.tv_coach_srore);
        TextView tvDsName = helper.getView(R.id.tv_ds_simplename);
        TextView stuNum = helper.getView(R.id.tv_stu_num);
        ImageView imageV = helper.getView(R.id.image_v);

        // Clearing first cancels any Glide load still aimed at this reused view, so a late photo
        // of an earlier coach cannot land on this row. The default picture is then set so a row
        // whose snapshot path is null or empty shows the default rather than a stale photo.
        Glide.clear(img);
        img.setImageResource(R.drawable.pic_coach);
        String snapshotPath = item.getSnapshotPath();
        if (!TextUtils.isEmpty(snapshotPath)) {
            // AppConfig turns the stored path into the full photo URL. Loading through the
            // application instance ties the request to the app's lifecycle instead of a screen's,
            // and the placeholder covers the row until the download finishes.
            String photoUrl = AppConfig.createCoachPhotoUrl(snapshotPath);
            // 加载图片
            Glide.with(App.INSTANCE)
                    .load(photoUrl)
                    .placeholder(R.drawable.pic_coach)
                    .into(img);

        }

        TextViewUtils.setObjectText(tvName, item.getCoachName());
        TextViewUtils.setObjectText(tvDsName, item.getDsShortName());
        // The count is joined to the suffix, so 12 gives "12学员" and a count that was never set
        // gives "0学员".
        TextViewUtils.setObjectText(stuNum, item.getStudentCount() + "学员");

        // 设置成绩
        Float commentsGrade = item.getCommentsGrade();
        // The grade is boxed, turned to text, parsed back and formatted with one decimal. For
        // example, 4.56f becomes "4.56" and then "4.6分", 5f becomes "5.0分", and a grade that was
        // never set is 0f and shows "0.0分". If parsing or formatting throws, only the stack trace
        // is printed and tv_coach_srore keeps its earlier text.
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


        // Calling equals on the literal tolerates a null flag. Null or any value other than "1"
        // hides the marker, and GONE also removes its space from the row.
        if ("1".equals(item.getvFlag())) {
            imageV.setVisibility(View.VISIBLE);
        } else {
            imageV.setVisibility(View.GONE);
        }
    }


    /**
     * One coach row. convert reads snapshotPath, coachName, dsShortName, studentCount,
     * commentsGrade and vFlag. Until their setters run, numbers default to zero and strings to
     * null.
     */
    public static class CoachListAdapterData {

        private String id;
        private String coachName;
        private String mobile;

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
