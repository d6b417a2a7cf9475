/*
 * Study menu screen with buttons for a mock exam, chapter practice and the error-question list,
 * plus a running online training timer. onCreate binds the views and swaps in Uyghur images when
 * AppContext.useUyghur is set. It then starts a daemon Timer whose task posts an ONLINE_TIMER
 * message every second. The Handler turns each message into updateUseTime, which reads the session
 * state from OnlineQuestionService. Error questions are loaded from DatabaseManager on each click,
 * and onDestroy stops the timer and any pending messages.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miravel.util.TimeUtils;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.BaseActivity;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.db.DatabaseManager;
import com.miravel.administrator.dscpsmobile.model.common.Question;
import com.miravel.administrator.dscpsmobile.service.ExamService;
import com.miravel.administrator.dscpsmobile.service.OnlineQuestionService;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ExamSelectActivity extends BaseActivity {
    /*异步消息what*/
    private static final int ONLINE_TIMER = 0;

    //"考试"按钮
   @BindView(R.id.examSelect_exam)
    protected ImageView examSelect_exam;
   //"专项练习"按钮
    private ImageView examSelect_chapter;

    private ImageView examSelect_error;

    private Button online;

    /**
     * Shows the elapsed training time. It becomes visible when a session is active or when the
     * entry animation runs.
     */
    private TextView timer;

    /**
     * Refilled by queryQuestions on each error-button click. It stays null until a query succeeds,
     * and it keeps its previous value if the query throws.
     */
    public volatile List<Question> errorQuestions;

    private DatabaseManager mgr;

    private TextView thTitle;

    private TextView studyRecord;

    private Timer onlineTimer;

    /**
     * Runs on the Timer's background thread, so it only posts a message and never touches views
     * itself.
     */
    private TimerTask answerTimerTask = new TimerTask() {
        @Override
        public void run() {
            handler.sendEmptyMessage(ONLINE_TIMER);
        }
    };

    /**
     * Created with the activity on the main thread, so the Handler is bound to that thread's
     * looper. This is why updateUseTime runs there and may update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ONLINE_TIMER:
                    updateUseTime();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examselect);
        ButterKnife.bind(this);


        examSelect_exam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExamSelectActivity.this, ExamStartActivity.class);
                startActivity(intent);
            }
        });

        examSelect_chapter = (ImageView)findViewById(R.id.examSelect_chapter);
        examSelect_chapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the static ExamService.chapterParentID to 0 before every launch of
                // chapter practice.
                ExamService.chapterParentID = 0;
                Intent intent = new Intent(ExamSelectActivity.this, ChapterPracticeActivity.class);
                startActivity(intent);
            }
        });

        examSelect_error = (ImageView) findViewById(R.id.examSelect_error);
        examSelect_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The query runs synchronously on the UI thread, so errorQuestions is up to date
                // before the check below.
                queryQuestions("");
                // A null list or an empty list shows the "no errors" dialog instead of opening
                // ErrorQuestionActivity.
                if (errorQuestions != null && errorQuestions.size() > 0) {
                    Intent intent = new Intent(ExamSelectActivity.this, ErrorQuestionActivity.class);
                    startActivity(intent);
                } else {
                    new android.app.AlertDialog.Builder(ExamSelectActivity.this).setTitle("我的错题").setMessage("当前没有错题")
                            .setPositiveButton("确定", null).show();
                }
            }
        });

        thTitle = (TextView)findViewById(R.id.thTitle);
        // The title and the three button images change only when useUyghur is set; otherwise the
        // layout defaults stay.
        if (AppContext.useUyghur){
            System.out.print("*********");
            thTitle.setText(R.string.th_study_uyghur);
            this.examSelect_chapter.setImageDrawable(this.getResources().getDrawable(R.drawable.question_chapter_uyghur));
            this.examSelect_exam.setImageDrawable(this.getResources().getDrawable(R.drawable.question_exam_uyghur));
            this.examSelect_error.setImageDrawable(this.getResources().getDrawable(R.drawable.question_error_uyghur));
        }


        timer = (TextView) findViewById(R.id.timer);
        online = (Button) findViewById(R.id.online);
        mgr = DatabaseManager.getInstance(this);
        // Called once right away, so a session that is already running shows its time without
        // waiting one second for the first tick.
        updateUseTime();


        //启动计时器
        onlineTimer = new Timer(true);
        // The first tick comes after 1000 ms and then every 1000 ms. The timer was created as a
        // daemon, so it does not keep the process alive.
        onlineTimer.schedule(answerTimerTask, 1000, 1000);


    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so no new messages are posted. Queued messages are removed
        // next, so updateUseTime cannot run after the activity is destroyed.
        onlineTimer.cancel();
        handler.removeMessages(ONLINE_TIMER);
        super.onDestroy();
    }

    private void queryQuestions(String keyword) {
        try {
            errorQuestions = mgr.queryErrorQuestion(keyword);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the timer visible and resets its text when the animation starts. enterOnlineQuestion
     * is called only when the animation ends, so the session begins after the animation rather
     * than on the click.
     */
    public void showOnlineTimer() {
        timer.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.online_timer_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                timer.setText("培训时间：00:00");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                OnlineQuestionService.enterOnlineQuestion();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        timer.setAnimation(animation);
    }

    /**
     * Does nothing unless the service reports an active session. The cast applies to the
     * millisecond value before dividing; for example, 75400 ms elapsed gives 75 seconds, which is
     * formatted after the label.
     */
    void updateUseTime() {
        if (OnlineQuestionService.isInOnlineQuestion()) {
            timer.setVisibility(View.VISIBLE);
            String timeText = TimeUtils.formatDuration("培训时间：", (int) TimeUtils.elapsedMillisSince(OnlineQuestionService.getBeginTime()) / 1000);
            timer.setText(timeText);
            online.setText("结束计时");
        }
    }

    /**
     * Hides the timer first. showOnlineTimer then makes it visible again and enters the session
     * once its animation finishes.
     */
    public void beginOnlineQuestion() {
        online.setText("结束计时");
        timer.setVisibility(View.GONE);
        showOnlineTimer();
    }

    /**
     * Only relabels the button and exits the session. The timer text stays on screen, and
     * updateUseTime stops refreshing it once the service no longer reports a session.
     */
    public void endOnlineQuestion() {
        online.setText("在线计时");
        OnlineQuestionService.exitOnlineQuestion();
    }
}
