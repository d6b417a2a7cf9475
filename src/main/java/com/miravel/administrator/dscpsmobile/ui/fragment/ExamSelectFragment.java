/*
 * Menu screen with three image buttons, which open chapter practice, an exam, or the
 * error-question list, plus a training-time label. onViewCreated swaps in the alternate-language
 * title and images when AppContext.useUyghur is set. It then starts a daemon Timer whose task
 * posts a message to the handler once a second, so updateUseTime runs on the handler's thread and
 * refreshes the label while OnlineQuestionService reports an active session. onDestroy stops the
 * timer and drops pending messages.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.db.DatabaseManager;
import com.miravel.administrator.dscpsmobile.model.common.Question;
import com.miravel.administrator.dscpsmobile.service.ExamService;
import com.miravel.administrator.dscpsmobile.service.OnlineQuestionService;
import com.miravel.administrator.dscpsmobile.ui.ChapterPracticeActivity;
import com.miravel.administrator.dscpsmobile.ui.ErrorQuestionActivity;
import com.miravel.administrator.dscpsmobile.ui.ExamStartActivity;
import com.miravel.util.TimeUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ExamSelectFragment extends Fragment {
    /**
     * Message id that the timer task sends and the handler matches.
     */
    private static final int ONLINE_TIMER = 0;
    @BindView(R.id.examSelect_chapter)
    protected ImageView examSelect_chapter;
    @BindView(R.id.examSelect_exam)
    protected ImageView examSelect_exam;
    @BindView(R.id.examSelect_error)
    protected ImageView examSelect_error;
    @BindView(R.id.timer)
    protected TextView timer;
    @BindView(R.id.thTitle)
    protected TextView thTitle;

    /**
     * Holds the result of the last database query; a query that throws leaves the previous value
     * in place.
     */
    public volatile List<Question> errorQuestions;

    /**
     * Runs on the Timer's background thread, so it touches no views and only posts ONLINE_TIMER to
     * the handler.
     */
    private TimerTask answerTimerTask = new TimerTask() {
        @Override
        public void run() {
            handler.sendEmptyMessage(ONLINE_TIMER);
        }
    };

    /**
     * Created with the default constructor, so it is bound to the looper of the thread that
     * constructs the fragment, and handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ONLINE_TIMER:
                    updateUseTime();
                    break;
                default:
                    break;
            }
        }
    };

    private DatabaseManager mgr;

    private Timer answerTimer;

    public static ExamSelectFragment newInstance() {
        ExamSelectFragment fragment = new ExamSelectFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public ExamSelectFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_examselect, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // With the language flag on, the title and all three button images are replaced; otherwise
        // the layout's own resources stay.
        if (AppContext.useUyghur) {
            System.out.print("*********");
            thTitle.setText(R.string.th_study_uyghur);
            examSelect_chapter.setImageDrawable(getResources().getDrawable(R.drawable.question_chapter_uyghur));
            examSelect_exam.setImageDrawable(getResources().getDrawable(R.drawable.question_exam_uyghur));
            examSelect_error.setImageDrawable(getResources().getDrawable(R.drawable.question_error_uyghur));

        }


        mgr = DatabaseManager.getInstance(getActivity());
        // Called once right away so the label is current before the first tick arrives.
        updateUseTime();


        // Daemon timer: the first tick comes after 1000 ms and then every 1000 ms until onDestroy
        // cancels it.
        answerTimer = new Timer(true);
        answerTimer.schedule(answerTimerTask, 1000, 1000);
    }

    @OnClick(R.id.examSelect_chapter)
    void onChapterClick(View view) {
        ExamService.chapterParentID = 0;
        Intent intent = new Intent(getActivity(), ChapterPracticeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.examSelect_exam)
    void onExamClick(View view) {
        Intent intent = new Intent(getActivity(), ExamStartActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.examSelect_error)
    void onMyErrorClick(View view) {
        // The query runs synchronously inside the click, and its result decides between opening
        // the list and showing a dialog.
        queryQuestions("");

        if (errorQuestions != null && errorQuestions.size() > 0) {
            Intent intent = new Intent(getActivity(), ErrorQuestionActivity.class);
            startActivity(intent);
        } else {

            if (AppContext.useUyghur) {

                new AlertDialog.Builder(getActivity()).setTitle("\u0645\u06d0\u0646\u0649\u06ad \u062e\u0627\u062a\u0627 \u0626\u0649\u0634\u0644\u0649\u06af\u06d5\u0646 \u0633\u0648\u0626\u0627\u0644\u0649\u0645")
                        .setMessage("\u06be\u0627\u0632\u0649\u0631\u0686\u06d5 \u062e\u0627\u062a\u0627 \u0626\u0634\u0644\u06d5\u0646\u06af\u06d5\u0646 \u0633\u0648\u0626\u0627\u0644 \u064a\u0648\u0642\n")
                        .setPositiveButton("\u0645\u06c7\u0642\u06c7\u0645\u0644\u0627\u0634\u062a\u06c7\u0631\u06c7\u0634", null)
                        .show();

            } else {
                new AlertDialog.Builder(getActivity()).setTitle("我的错题")
                        .setMessage("当前没有错题")
                        .setPositiveButton("确定", null)
                        .show();
            }

        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops further posts, and removeMessages drops any tick already
        // queued for updateUseTime.
        if (answerTimer != null) {
            answerTimer.cancel();
        }
        handler.removeMessages(ONLINE_TIMER);
        super.onDestroy();
    }


    private void queryQuestions(String age) {
        try {
            errorQuestions = mgr.queryErrorQuestion(age);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Shows the label, resets its text when the animation starts and calls enterOnlineQuestion
     * only when the animation ends, so the session whose elapsed time updateUseTime displays
     * begins after the animation.
     */
    public void showOnlineTimer() {
        timer.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.online_timer_anim);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                timer.setText("培训时间：00:00");

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                OnlineQuestionService.enterOnlineQuestion();
            }
        });
        timer.setAnimation(anim);
    }

    /**
     * 更新答题用时
     */
    void updateUseTime() {
        // Outside an online session the label keeps its last text and visibility. The cast applies
        // to the elapsed milliseconds before the division, so 125000 ms becomes 125 whole seconds,
        // which is passed to formatDuration with the label prefix.
        if (OnlineQuestionService.isInOnlineQuestion()) {
            timer.setVisibility(View.VISIBLE);
            String useTime = TimeUtils.formatDuration("培训时间：", (int) TimeUtils.elapsedMillisSince(OnlineQuestionService.getBeginTime()) / 1000);
            timer.setText(useTime);

        }
    }

    /**
     * Hides the label so that showOnlineTimer can make it visible again and animate it.
     */
    public void beginOnlineQuestion() {
        timer.setVisibility(View.GONE);
        showOnlineTimer();
    }

    public void endOnlineQuestion() {
        OnlineQuestionService.exitOnlineQuestion();
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        getActivity().finish();
    }
}
