/*
 * Shows a list of coaches, building each row from a CoachListAdapterEntity. A row holds an avatar
 * loaded with Glide, the coach name, the school short name, the student count with the suffix
 * "学员", the average score to one decimal with "分", and a badge. The entity is a plain bean with
 * getters and setters, and convert only reads it. Images load through App.INSTANCE rather than
 * through any context given to the constructor.
 */
package com.miravel.administrator.dscpsmobile.ui.adapter;

import android.content.Context;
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

/**
 * @remark 教练列表适配器
 */
public class CoachListAdapter extends BaseQuickAdapter<CoachListAdapter.CoachListAdapterEntity, BaseViewHolder> {

    /**
     * The context argument is not stored; only the layout id and the data list reach the base
     * adapter.
     */
    public CoachListAdapter(Context context, List<CoachListAdapter.CoachListAdapterEntity> data) {
        super(R.layout.fragment_coach_list_item, data);
    }

    /**
     * Row data for one coach. Fields left unset default to 0 for the ints and float and to null
     * for the Strings, and convert shows those defaults as given.
     */
    public static class CoachListAdapterEntity {

        /**
         * V_FLAG : 是否认证（1：代表已认证，0：代表未认证）
         * SNAPSHOT_PATH : 教练头像路径
         */

        private int ID;
        private String SCHOOL_NAME;
        private String COACH_NAME;
        private String SHORTEN_NAME;
        private float AVG;
        private int STUDENT_NUM;
        private String V_FLAG;
        private String SNAPSHOT_PATH;
        private String PHONE;
        private int CNT;

        public int getCNT() {
            return CNT;
        }

        public void setCNT(int CNT) {
            this.CNT = CNT;
        }

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getSCHOOL_NAME() {
            return SCHOOL_NAME;
        }

        public void setSCHOOL_NAME(String SCHOOL_NAME) {
            this.SCHOOL_NAME = SCHOOL_NAME;
        }

        public String getCOACH_NAME() {
            return COACH_NAME;
        }

        public void setCOACH_NAME(String COACH_NAME) {
            this.COACH_NAME = COACH_NAME;
        }

        public String getSHORTEN_NAME() {
            return SHORTEN_NAME;
        }

        public void setSHORTEN_NAME(String SHORTEN_NAME) {
            this.SHORTEN_NAME = SHORTEN_NAME;
        }

        public float getAVG() {
            return AVG;
        }

        public void setAVG(float AVG) {
            this.AVG = AVG;
        }

        public int getSTUDENT_NUM() {
            return STUDENT_NUM;
        }

        public void setSTUDENT_NUM(int STUDENT_NUM) {
            this.STUDENT_NUM = STUDENT_NUM;
        }

        public String getV_FLAG() {
            return V_FLAG;
        }

        public void setV_FLAG(String v_flag) {
            this.V_FLAG = v_flag;
        }

        public String getSNAPSHOT_PATH() {
            return SNAPSHOT_PATH;
        }

        public void setSNAPSHOT_PATH(String snapshot_path) {
            this.SNAPSHOT_PATH = snapshot_path;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CoachListAdapter.CoachListAdapterEntity item) {
        TextView tv_coach_name = helper.getView(R.id.tv_coach_name);
        TextView tv_ds_simplename = helper.getView(R.id.tv_ds_simplename);
        TextView tv_coach_srore = helper.getView(R.id.tv_coach_srore);
        TextView tv_stu_num = helper.getView(R.id.tv_stu_num);
        ImageView image_v = helper.getView(R.id.image_v);
        ImageView iv_img = helper.getView(R.id.iv_img);

        // Clearing cancels any load still aimed at this recycled ImageView, and pic_coach is then
        // set. A coach without a photo path therefore never shows the previous row's avatar.
        Glide.clear(iv_img);
        iv_img.setImageResource(R.drawable.pic_coach);

        String portraitPath = item.getSNAPSHOT_PATH();
        if (!TextUtils.isEmpty(portraitPath)) {
            // A non-empty SNAPSHOT_PATH is turned into a full URL by
            // AppConfig.createCoachPhotoUrl. Glide shows pic_coach as the placeholder until the
            // image arrives.
            String path = AppConfig.createCoachPhotoUrl(portraitPath);
            Glide.with(App.INSTANCE).load(path).placeholder(R.drawable.pic_coach).into(iv_img);
        }

        //教练名称
        TextViewUtils.setObjectText(tv_coach_name, item.getCOACH_NAME());
        TextViewUtils.setObjectText(tv_ds_simplename, item.getSHORTEN_NAME());
        // STUDENT_NUM is an int, so an unset count prints as "0学员".
        TextViewUtils.setObjectText(tv_stu_num, item.getSTUDENT_NUM() + "学员");

        // getAVG returns a primitive float, which is boxed here.
        Float avg = item.getAVG();
        if (avg != null && !TextUtils.isEmpty(avg.toString())) {
            try {
                // The pattern "0.0" always yields exactly one decimal. For example, 3.67 becomes
                // "3.7", 4 becomes "4.0" and an unset average of 0 becomes "0.0", before "分" is
                // appended.
                DecimalFormat decimalFormat = new DecimalFormat("0.0");//构造方法的字符格式这里如果小数不足1位,会以0补足.
                Float v = Float.parseFloat(avg.toString());
                String f1 = decimalFormat.format(v);
                String format = f1 + "分";
                tv_coach_srore.setText(format);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tv_coach_srore.setText("0分");
        }
        // The badge shows only when V_FLAG is exactly "1"; null, "0" or any other value hides it.
        // Written as "1".equals so that a null flag cannot throw.
        if ("1".equals(item.getV_FLAG())) {
            image_v.setVisibility(View.VISIBLE);
        } else {
            image_v.setVisibility(View.GONE);
        }
    }
}
