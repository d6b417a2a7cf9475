/*
 * Exam rules screen. It reads the subject number from the launching intent and relabels the
 * subject, time and scoring rules for subject 4. On start, it deletes exam record 0, opens
 * ChapterQuestionTestActivity with type 8 and the subject, and finishes itself.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.BaseActivity;
import com.miravel.administrator.dscpsmobile.db.update.ExamHelper;

/**
 * Activity:考试规则界面
 * Package:com.miravel.administrator.dscpsmobile.ui
 **/

public class ExamStartActivity2 extends BaseActivity {
    @BindView(R.id.subjectItem)
    protected TextView subjectItem;

    @BindView(R.id.examStart_begin)
    protected Button examStart_begin;

    @BindView(R.id.examTime_item)
    protected TextView examTimeItem;

    @BindView(R.id.rule_content)
    protected TextView rule_content;

    private int subject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examstart2);
        ButterKnife.bind(this);

        // Defaults to 1 when the intent has no subject extra. Only the value 4 changes the text;
        // any other value keeps the layout's text.
        this.subject = this.getIntent().getIntExtra("subject",1);
        if (this.subject==4)
        {
            subjectItem.setText("科目四理论考试");
            examTimeItem.setText("30分钟");
            rule_content.setText("计分规则：模拟考试下不能修改答案，每做错一题扣2分，合格标准为90分");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.examStart_begin)
    void onStartClick() {
        //清空本次试卷记录
        ExamHelper.delExamRecord(0);
        // The deletion above runs before the launch, so the record is already gone when the
        // question screen starts. Type 8 and the subject are passed on.
        Intent intent = new Intent(this, ChapterQuestionTestActivity.class);//启动答题画面
        intent.putExtra("type",8);  //type=8模拟考试
        intent.putExtra("subject",this.subject);
        startActivity(intent);
        // Finishing here means that pressing back from the test skips this rules page.
        this.finish();
    }

    @OnClick(R.id.iv_back)
    void onBackClick() {
        this.finish();
    }


}
