/*
 * Result screen that takes every value from the launching intent rather than from shared state:
 * wrong and unanswered counts, score, exam id, time used and subject. Each defaults to 0 except
 * subject, which defaults to 1. initView shows the time and score, a pass verdict at 90 or above,
 * and a rating at the 95, 90 and 80 thresholds. From here the user can open this exam in
 * ChapterQuestionTestActivity, start another exam there, or leave, which resets ExamService.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.BaseActivity;
import com.miravel.administrator.dscpsmobile.service.ExamService;
import com.miravel.util.TimeUtils;

//考试结果页
public class ExamResultActivity2 extends BaseActivity {

    @BindView(R.id.tv_examResult_title)      protected  TextView    tv_examResult_title;
    @BindView(R.id.tv_examResult_score)      protected  TextView    tv_examResult_score;
    @BindView(R.id.tv_wrongNum)              protected  TextView    tv_wrongNum;
    @BindView(R.id.tv_examResult_isPass)     protected  TextView    tv_examResult_isPass;
    @BindView(R.id.tv_exam_time)             protected  TextView    tv_exam_time;
    @BindView(R.id.tv_examResult_content)    protected  TextView    tv_examResult_content;

    private String wrongNum;
    private String undoNum;
    private String score;
    private int    examUseTime;
    private int    examId;
    private int    subject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examresult2);
        ButterKnife.bind(this);
        //获取从上一页面传过来的数据
        wrongNum=String.valueOf(getIntent().getIntExtra("wrongNum",0));
        // Counts and score are turned into strings once for concatenation; initView parses the
        // score back to an int for each threshold check.
        undoNum=String.valueOf(getIntent().getIntExtra("undoNum",0));
        score=String.valueOf(getIntent().getIntExtra("score",0));
        examId=getIntent().getIntExtra("examId",0);
        examUseTime=getIntent().getIntExtra("examUseTime",0);
        subject=getIntent().getIntExtra("subject",1);
        initView();
    }

    private void initView(){
        String timeDesc=TimeUtils.formatDuration("", examUseTime);
        tv_exam_time.setText(timeDesc);
        tv_examResult_score.setText(score);
        //判断是否通过
        if(Integer.valueOf(score)>=90){
            // Reached at 90 or more, so a score of 90 reads 合格 and 89 reads 不合格. A missing score
            // extra defaults to 0 and lands in 不合格.
            tv_wrongNum.setText("做错"+wrongNum+"题，未做"+undoNum+"题，总成绩已达标");
            tv_examResult_isPass.setText("合格");
        }else{
            tv_wrongNum.setText("做错"+wrongNum+"题，未做"+undoNum+"题，总成绩未达标");
            tv_examResult_isPass.setText("不合格");
        }

        // Rating bands: 95 or more is 车神, 90 to 94 is 新人报道, and under 90 is 马路杀手, with a milder
        // message from 80 to 89.
        if(Integer.valueOf(score)>=95){
            tv_examResult_title.setText("车神");
            tv_examResult_content.setText("恭喜你获得车神称号，考试对你来说可真是易如反掌啊，哈哈哈");
        }else if(Integer.valueOf(score) >= 90){
            tv_examResult_title.setText("新人报道");
            tv_examResult_content.setText("恭喜你通过考试，但还不可高枕无忧，稍有不慎，还是有失败的危险哦");
        }else if(Integer.valueOf(score) >= 80){
            tv_examResult_title.setText("马路杀手");
            tv_examResult_content.setText("还差那么一点，差之毫厘谬以千里，再接再厉");
        }else{
            tv_examResult_title.setText("马路杀手");
            tv_examResult_content.setText("马路杀手驾到，人神避让，一定要多多练习，早日摆脱恶名");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ExamService.resetExam();
        finish();
    }
    //返回
    @OnClick(R.id.iv_back)
    void onBackClick(){
        ExamService.resetExam();
        finish();
    }
    //查看错误
    @OnClick(R.id.rl_check_wrong)
    void onCheckClick(){
        // Opens this exam by id with type 9 and the same subject.
        Intent intent = new Intent(ExamResultActivity2.this, ChapterQuestionTestActivity.class);
        intent.putExtra("type",9);
        intent.putExtra("examId",examId);
        intent.putExtra("subject",subject);
        startActivity(intent);
    }
    //再次考试
    @OnClick(R.id.rl_exam_start)
    void onStartClick(){
        // Starts another exam with type 8 and begin set, then finishes this screen, so going back
        // from the new exam does not return here.
        Intent intent = new Intent(ExamResultActivity2.this, ChapterQuestionTestActivity.class);
        intent.putExtra("type",8);
        intent.putExtra("begin",true);
        intent.putExtra("subject",subject);
        startActivity(intent);
        finish();
    }
}
