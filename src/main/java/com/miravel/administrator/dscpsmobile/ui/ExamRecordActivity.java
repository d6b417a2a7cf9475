/*
 * Shows exam statistics for one subject and a newest-first list of its past exams, both read from
 * the local database with DBFlow queries filtered by the subject from the launching intent.
 * onCreate binds the views, reads the subject, then calls initView for the summary counters and
 * setupRecyclerView for the list. The adapter is created in setupRecyclerView, and the click
 * handlers registered there read rows from it. Tapping a row opens ChapterQuestionTestActivity for
 * that exam. A long press asks for confirmation, deletes the exam and its practice history, then
 * re-queries to rebuild both the list and the counters.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.base.BaseActivity;
import com.miravel.administrator.dscpsmobile.db.PracticeHistoryHelper;
import com.miravel.administrator.dscpsmobile.db.entity.ExamEntity;
import com.miravel.administrator.dscpsmobile.db.entity.ExamEntity_Table;
import com.miravel.administrator.dscpsmobile.db.entity.PracticeHistoryEntity;
import com.miravel.administrator.dscpsmobile.db.entity.PracticeHistoryEntity_Table;
import com.miravel.administrator.dscpsmobile.db.update.ExamHelper;
import com.miravel.administrator.dscpsmobile.listener.RecyclerItemClickListener;
import com.miravel.administrator.dscpsmobile.ui.adapter.ExamRecordListAdapter;
import com.miravel.widget.divider.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ExamRecordActivity extends BaseActivity{
    @BindView(R.id.recycler_view)           protected RecyclerView     recycler_view;
    @BindView(R.id.tv_pass_num)             protected TextView         tv_pass_num;
    @BindView(R.id.tv_exam_number)          protected TextView         tv_exam_number;
    @BindView(R.id.tv_pre_score)            protected TextView         tv_pre_score;
    @BindView(R.id.tv_question_number)      protected TextView         tv_question_number;
    @BindView(R.id.tv_no_record)            protected TextView         tv_no_record;

    /**
     * Created in setupRecyclerView; the row click handlers read from it by position, and the
     * delete handler replaces its data.
     */
    private ExamRecordListAdapter adapter;
    /**
     * Subject filter shared by every query here and forwarded to each screen this one opens.
     */
    private int subject;
    /**
     * Held so the delete dialog, built inside anonymous listeners, can use the activity as its
     * context.
     */
    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_record);
        ButterKnife.bind(this);
        mContext=this;
        // Defaults to 1 when the intent has no "subject" extra; it must be set before initView and
        // setupRecyclerView, which both filter by it.
        subject=getIntent().getIntExtra("subject",1);
        initView();
        setupRecyclerView();
    }

    @OnClick(R.id.iv_back) void onBackClick(){
        finish();
    }

    //加载科目的数据
    private void initView(){
        //考试数据
        List<ExamEntity> Examlist=SQLite.select().from(ExamEntity.class).where(ExamEntity_Table.m_subject.is(subject)).queryList();
        // An exam counts as passed at a score of 90 or more. The average uses integer division, so
        // scores 95, 88 and 90 give 273 / 3 = 91. The size check also keeps the division away from
        // zero.
        if(Examlist.size()>0){
            tv_exam_number.setText(String.valueOf(Examlist.size())+"次");
            int score_count=0;
            int pass_count=0;
            for(ExamEntity entity :Examlist){
                if(entity.getScore()>=90)
                    pass_count++;
                score_count+=entity.getScore();
            }
           int average=score_count/Examlist.size();
            tv_pass_num.setText(String.valueOf(pass_count)+"次");
            tv_pre_score.setText(String.valueOf(average)+"分");
        }else{
            // With no exams, all three counters are set to zero explicitly, which matters when
            // initView runs again after the last record is deleted.
            tv_exam_number.setText("0次");
            tv_pass_num.setText("0次");
            tv_pre_score.setText("0分");
        }

        // Counts practice history rows of type 8 for this subject; only the number of rows is
        // shown.
        List<PracticeHistoryEntity> Historylist=SQLite.select().from(PracticeHistoryEntity.class)
                .where(PracticeHistoryEntity_Table.type.is(8))
                .and(PracticeHistoryEntity_Table.m_subject.is(subject))
                .queryList();
        if(Historylist.size()>0){
            tv_question_number.setText(String.valueOf(Historylist.size()));
        }else{
            tv_question_number.setText("0");
        }
    }

    //加载数据到recyclerview
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, 1, R.drawable.list_divider_full_light, getResources().getColor(R.color.line_color_white_gray), 0, 0);
        recycler_view.addItemDecoration(dividerItemDecoration);

        //单击
        recycler_view.addOnItemTouchListener(new RecyclerItemClickListener(this,
                recycler_view, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position comes from the touch listener and indexes the adapter's current data,
                // which the delete handler may have replaced.
                ExamRecordListAdapter.RecordListData record=adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(App.INSTANCE, ChapterQuestionTestActivity.class);
                // Opens the question screen with type 9 and this exam's id, passing the subject
                // through.
                intent.putExtra("type",9);
                intent.putExtra("examId",record.getExamId());
                intent.putExtra("subject",subject);
                startActivity(intent);
            }

            //长按
            @Override
            public void onItemLongClick(View view, int position) {
                // final so the dialog's button listener can still read this row after the
                // long-press callback has returned.
                final ExamRecordListAdapter.RecordListData record = adapter.getItem(position);
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
                builder.setTitle("温馨提示");
                // Not cancelable, so the dialog closes only through one of its two buttons.
                builder.setMessage("删除该条记录？").setCancelable(false)
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // The exam and its practice history are deleted before the
                                // re-query, so the rebuilt list no longer contains this exam.
                                ExamHelper.delOneExamRecord(record.getExamId());
                                PracticeHistoryHelper.delExamHistory( record.getExamId(),subject);

                                // Rebuilds the rows the same way as the initial load: same subject
                                // filter, ordered by id descending so the newest exam comes first.
                                List<ExamRecordListAdapter.RecordListData> list=new ArrayList<>();
                                List<ExamEntity> examlist= SQLite.select().from(ExamEntity.class)
                                        .where(ExamEntity_Table.m_subject.is(subject))
                                        .orderBy(ExamEntity_Table.id,false)
                                        .queryList();
                                for (ExamEntity entity:examlist){
                                    ExamRecordListAdapter.RecordListData data=new ExamRecordListAdapter.RecordListData();
                                    data.setScore(entity.getScore());
                                    data.setCostTime(entity.getCostTime());
                                    data.setDate(entity.getEndTime());
                                    data.setExamId(entity.getId());
                                    list.add(data);
                                }

                                adapter.setNewData(list);
                                adapter.notifyDataSetChanged();
                                //刷新本页数据
                                initView();
                                // After the last exam is removed, the adapter is cleared and the
                                // empty-state text is shown; initView above has already reset the
                                // counters to zero.
                                if(examlist.size()==0){
                                    adapter.setNewData(null);
                                    tv_no_record.setVisibility(View.VISIBLE);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        }).show();
            }
        }));

        // Initial load: this subject's exams ordered by id descending, each mapped to a row
        // holding score, time spent, end time and exam id.
        List<ExamEntity> examlist=SQLite.select().from(ExamEntity.class)
                .where(ExamEntity_Table.m_subject.is(subject))
                .orderBy(ExamEntity_Table.id,false)
                .queryList();

        List<ExamRecordListAdapter.RecordListData> list=new ArrayList<>();
        for (ExamEntity entity:examlist){
            ExamRecordListAdapter.RecordListData data=new ExamRecordListAdapter.RecordListData();
            data.setScore(entity.getScore());
            data.setCostTime(entity.getCostTime());
            data.setDate(entity.getEndTime());
            data.setExamId(entity.getId());
            list.add(data);
        }

        // Load animation settings are applied before the adapter is attached to the list.
        adapter = new ExamRecordListAdapter(list);
        adapter.isFirstOnly(false);
        adapter.openLoadAnimation(1);
        // With no exams, the adapter gets null data and the empty-state text is made visible
        // before the adapter is attached.
        if(list.size()==0){
            adapter.setNewData(null);
            tv_no_record.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
        recycler_view.setAdapter(adapter);
    }
}
