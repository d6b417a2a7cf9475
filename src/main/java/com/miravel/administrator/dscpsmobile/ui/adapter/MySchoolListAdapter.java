/*
 * Binds school rows to the fragment_my_school_list_item layout, with BaseQuickAdapter calling
 * convert for each row it shows or reuses. Each row shows the school's short name, its address,
 * its student count with a 学员 suffix, and its comment grade rounded to one decimal with a 分
 * suffix. The nested SchoolListAdapterData is the row type this adapter's list must hold. It is a
 * different type from the school classes nested in the other adapters, even where their fields
 * match.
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

public class MySchoolListAdapter extends BaseQuickAdapter<MySchoolListAdapter.SchoolListAdapterData, BaseViewHolder> {

    public MySchoolListAdapter(List<SchoolListAdapterData> data) {
        // The list becomes the base adapter's backing data and every row inflates
        // fragment_my_school_list_item.
        super(R.layout.fragment_my_school_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolListAdapterData item) {

        TextView tvDsName = helper.getView(R.id.tv_ds_name);
        TextView tvSchoolAddr = helper.getView(R.id.tv_school_addr);
        TextView tbGrade = helper.getView(R.id.tb_grade);
        TextView tvAmount = helper.getView(R.id.tv_amount);

        TextViewUtils.setObjectText(tvDsName, item.getShortenName());
        TextViewUtils.setObjectText(tvSchoolAddr, item.getSchoolAddress());
        // The student count is joined to the suffix, so 8 gives "8学员" and an unset count gives
        // "0学员".
        TextViewUtils.setObjectText(tvAmount, item.getStudentCount() + "学员");

        // 设置成绩
        Float commentsGrade = item.getCommentsGrade();
        // The grade is boxed, turned to text, parsed back and formatted with one decimal. For
        // example, 4.56f shows "4.6分", 3f shows "3.0分", and an unset grade shows "0.0分". If this
        // throws, the stack trace is printed and tb_grade keeps whatever text a recycled row held
        // before.
        if (null != commentsGrade) {
            String g = commentsGrade.toString();
            if (!TextUtils.isEmpty(g)) {
                try {
                    Float grade = Float.parseFloat(g.toString());
                    g = new DecimalFormat("0.0").format(grade);
                    tbGrade.setText(g + "分");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 驾校列表
     */
    public static class SchoolListAdapterData {
        /**
         * convert reads shortenName, schoolAddress, studentCount and commentsGrade. Strings stay
         * null and numbers stay zero until their setters run.
         */
        private String id;
        private String schoolName;
        private String telephone;
        private String mobilePhone;
        private String schoolAddress;
        private float commentsGrade;
        private String shortenName;
        private int studentCount;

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
