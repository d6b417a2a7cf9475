/*
 * Shows one row per exam attempt, with the score, a title picked from score bands, the formatted
 * time spent and the exam date. RecordListData is the mutable record that callers fill through
 * setters and pass in as the adapter's list.
 */
package com.miravel.administrator.dscpsmobile.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miravel.util.TimeUtils;
import com.miravel.administrator.dscpsmobile.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ExamRecordListAdapter extends BaseQuickAdapter<ExamRecordListAdapter.RecordListData, BaseViewHolder> {
    public ExamRecordListAdapter(List<RecordListData> data) {
        super(R.layout.exam_record_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordListData item) {
        //分数
        TextView scoreDom = helper.getView(R.id.tv_score);
        //用时
        TextView timeDom = helper.getView(R.id.tv_time);
        //标题
        TextView titleDom = helper.getView(R.id.tv_title);
        //考试时间
        final TextView dateDom = helper.getView(R.id.tv_date);

        //设置数据
        scoreDom.setText(String.valueOf(item.getScore()));
        // Scores are checked from the highest band down: 95 and above gets the first title, 90 to
        // 94 the second, and anything lower the third. For example, a score of 92 fails the first
        // test and passes the second.
        if(item.getScore()>=95){
            titleDom.setText("车神");
        }else if(item.getScore()>=90){
            titleDom.setText("新人报到");
        }else {
            titleDom.setText("马路杀手");
        }

        // Passes the time spent to TimeUtils.formatDuration with an empty first argument.
        timeDom.setText(TimeUtils.formatDuration("",item.getCostTime()));
        // Builds a new formatter on each bind and prints the date as year-month-day hour:minute in
        // the device's default time zone. The date must be set before the row is bound.
        dateDom.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(item.getDate()));
    }

    /**
     * A plain mutable record; this adapter reads score, costTime and date, but not examId.
     */
    public static class RecordListData{
        /**
         * 试卷ID
         */
        private int examId;
        /**
         * 分数
         */
        private int score;
        /**
         * 用时
         */
        private int costTime;
        /**
         * 考试时间
         */
        private Date date;

        public int getExamId() {
            return examId;
        }

        public void setExamId(int examId) {
            this.examId = examId;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getCostTime() {
            return costTime;
        }

        public void setCostTime(int costTime) {
            this.costTime = costTime;
        }

        public Date getDate() {
            return date;
        }

        public void setDate(Date date) {
            this.date = date;
        }
    }
}
