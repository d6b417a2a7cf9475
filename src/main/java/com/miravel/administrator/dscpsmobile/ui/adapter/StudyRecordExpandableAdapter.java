/*
 * Binds each study-session ResponseMap to an activity_studyrecorditem row, showing the coach name,
 * the start and end times and the valid duration in minutes.
 */
package com.miravel.administrator.dscpsmobile.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.model.ResponseMap;
import com.miravel.util.TextViewUtils;

import java.util.List;

public class StudyRecordExpandableAdapter extends BaseQuickAdapter<ResponseMap,BaseViewHolder> {
    private Context context;
    private List<ResponseMap> childArray;
    private LayoutInflater inflater;

    /**
     * context must be an Activity, since it is cast to one to get its layout inflater; any other
     * Context throws ClassCastException.
     */
    public StudyRecordExpandableAdapter(Context context, List<ResponseMap> data) {
        super(R.layout.activity_studyrecorditem, data);
        inflater = ((Activity) context).getLayoutInflater();
        this.context = context;
        this.childArray = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, ResponseMap item) {
        TextView tvCoach = holder.getView(R.id.studyRecordItem_coach); //教练员
        TextView tvStartTime = holder.getView(R.id.studyRecordItem_startTime); //开始时间
        TextView tvEndtTime = holder.getView(R.id.studyRecordItem_endTime); //结束时间
        TextView tvTime = holder.getView(R.id.studyRecordItem_time); //总时长

        TextViewUtils.setObjectText(tvCoach,item.getString("coachName",""));
        TextViewUtils.setObjectText(tvStartTime,item.getString("beginTime",""));
        TextViewUtils.setObjectText(tvEndtTime,item.getString("endTime",""));
        // validTime is shown with a 分钟 suffix, so "45" gives "45分钟", and an empty value shows the
        // suffix alone.
        TextViewUtils.setObjectText(tvTime,item.getString("validTime","")+"分钟");
    }
}
