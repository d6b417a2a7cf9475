/*
 * Binds each subject map to an activity_subjectinfoitem_new row: the subject name, a status text
 * colored by its value, and a progress bar with matching hour and percent text.
 */
package com.miravel.administrator.dscpsmobile.ui.adapter;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.util.TextViewUtils;

import java.util.List;
import java.util.Map;

public class SubjectAdapter extends BaseQuickAdapter<Map<String,Object>, BaseViewHolder>{
    public SubjectAdapter(Context context, List<Map<String, Object>> datas) {
        super(R.layout.activity_subjectinfoitem_new,datas);
    }
    @Override
    protected void convert(BaseViewHolder holder, Map<String, Object> item) {
        TextView tvSubName = holder.getView(R.id.subject_name);
        TextView tvStatus = holder.getView(R.id.subject_status);
        ProgressBar pbProgress = holder.getView(R.id.subject_progress);
        TextView tvProgressDesc = holder.getView(R.id.subject_progress_desc);
        TextView tvProgressPercent = holder.getView(R.id.subject_progress_percent);
        TextViewUtils.setObjectText(tvSubName,item.get("subject"));

        // status must be present, since equals is called on it. Exact matches pick the green, red
        // or orange resources, and anything else gets the main_sub color.
        Object sta = item.get("status");
        TextViewUtils.setObjectText(tvStatus,sta);
        if(sta.equals("审核通过")) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.font_color_green));
        } else if(sta.equals("审核中")) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.font_color_red));
        } else if(sta.equals("培训中")) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.font_color_orange));
        } else{
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.font_color_main_sub));
        }
        Object pro = item.get("progress");
        // progress must hold an Integer for this cast. The same value feeds the percent text, so
        // 45 gives "45%".
        pbProgress.setProgress((Integer)pro);
        // timeRequired 24 and timeFinish 10 give "全部学时24学时,完成10学时".
        TextViewUtils.setObjectText(tvProgressDesc,"全部学时"+item.get("timeRequired")+"学时,完成"+item.get("timeFinish")+"学时");
        TextViewUtils.setObjectText(tvProgressPercent,pro+"%");
    }
}
