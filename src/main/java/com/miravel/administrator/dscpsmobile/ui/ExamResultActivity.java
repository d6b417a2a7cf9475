/*
 * Result screen that reads a finished exam from static state in ExamService: the time used, and
 * the number of questions with status RIGHT, which is shown as the score. onCreate fills in the
 * time first, then the score, rating, colour and message. Back, quit and the system back key all
 * reset the exam in ExamService before closing. The answer button opens ExamAnswerActivity without
 * resetting, so that state is left as it is while the answers are open.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.BaseActivity;
import com.miravel.administrator.dscpsmobile.config.QuestionStatus;
import com.miravel.administrator.dscpsmobile.service.ExamService;
import com.miravel.util.TimeUtils;

public class ExamResultActivity extends BaseActivity {

    @BindView(R.id.examResult_description)  protected  TextView    examResult_description;
    @BindView(R.id.examResult_result)       protected  TextView    examResult_result;
    @BindView(R.id.examResult_score)        protected  TextView    examResult_score;
    @BindView(R.id.examResult_useTime)      protected  TextView    examResult_useTime;
    @BindView(R.id.examResult_answer)       protected  ImageView   examResult_answer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examresult);
        ButterKnife.bind(this);
        updateUseTime();
        updateScore();
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        // Clears the exam state held in ExamService before the screen closes.
        ExamService.resetExam();
        finish();
    }

    @OnClick(R.id.rl_exam_quit)
    void onQuitClick(View view) {
        ExamService.resetExam();
        finish();
    }
    @OnClick(R.id.rl_exam_answer)
    void onAnswerClick(View view) {
        startActivity(new Intent(this,ExamAnswerActivity.class));
    }


    /**
     * The score is the count of right answers. 95 or more is rated 车神 and 90 to 94 is rated 新人报道,
     * both in green. 80 to 89 and anything below 80 share the title 马路杀手 in red, but get different
     * messages. For example, 92 right answers gives the green 新人报道 rating.
     */
    void updateScore() {
        int score = ExamService.getQuestionNumByStatus(QuestionStatus.RIGHT);
        if(score>=95){
            examResult_result.setTextColor(getResources().getColor(R.color.font_color_green));
            examResult_result.setText("车神");
            examResult_description.setText("恭喜你获得车神称号，考试对你来说可真是易如反掌啊，哈哈哈");
        }else if(score >= 90){
            examResult_result.setTextColor(getResources().getColor(R.color.font_color_green));
            examResult_result.setText("新人报道");
            examResult_description.setText("恭喜你通过考试，但还不可高枕无忧，稍有不慎，还是有失败的危险哦");
        }else if(score >= 80){
            examResult_result.setTextColor(getResources().getColor(R.color.font_color_red));
            examResult_result.setText("马路杀手");
            examResult_description.setText("还差那么一点，差之毫厘谬以千里，再接再厉");
        }else{
            examResult_result.setTextColor(getResources().getColor(R.color.font_color_red));
            examResult_result.setText("马路杀手");
            examResult_description.setText("马路杀手驾到，人神避让，一定要多多练习，早日摆脱恶名");
        }
        examResult_score.setText(String.valueOf(score));
    }
    void updateUseTime() {
        // Formats ExamService.examUseTime with an empty prefix.
        String timeDesc=TimeUtils.formatDuration("", ExamService.examUseTime);
        examResult_useTime.setText(timeDesc);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ExamService.resetExam();
        finish();
    }
}
