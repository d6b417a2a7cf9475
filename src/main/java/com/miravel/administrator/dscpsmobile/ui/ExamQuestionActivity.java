/*
 * Runs a timed multiple-choice exam screen whose navigation is bounded to indices 0–99 and whose
 * time limit is 2700000 ms (45 minutes). onCreate loads the questions through DatabaseManager,
 * resets the exam in ExamService and either begins it or resumes its countdown, shows the first
 * question, and schedules a one-second timer whose ticks go through the main-thread handler to
 * refresh the remaining time. Tapping an option records the result in ExamService and haveDoneMap,
 * marks the chosen and correct options, and starts a background thread that posts a delayed jump
 * back through the same handler. The previous and next buttons, swipes and the unanswered-question
 * screen all change curExamQuestionIndex, and updateQuestion redraws the screen from that index.
 * Handing in, by button or when time runs out, records the time used, opens the result screen and
 * finishes.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.base.BaseActivity;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.config.QuestionStatus;
import com.miravel.administrator.dscpsmobile.db.DatabaseManager;
import com.miravel.administrator.dscpsmobile.model.common.Question;
import com.miravel.administrator.dscpsmobile.service.ExamService;
import com.miravel.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own gesture listener, for swipe navigation, and its own click listener for
 * the eight option views registered in registerListener.
 */
public class ExamQuestionActivity extends BaseActivity implements GestureDetector.OnGestureListener, View.OnClickListener {

    @BindView(R.id.topTitle)
    protected TextView topTitle;

    @BindView(R.id.examQuestion_previous)
    protected ImageView examQuestion_previous;

    @BindView(R.id.examQuestion_handin)
    protected ImageView examQuestion_handin;

    @BindView(R.id.examQuestion_order)
    protected TextView examQuestion_order;

    @BindView(R.id.examQuestion_time)
    protected TextView examQuestion_time;

    @BindView(R.id.examQuestion_undone)
    protected ImageView examQuestion_undone;

    @BindView(R.id.examQuestion_next)
    protected ImageView examQuestion_next;

    @BindView(R.id.questionContent_pic)
    protected ImageView questionContent_pic;

    @BindView(R.id.questionContent_pic2)
    protected ImageView questionContent_pic2;

    @BindView(R.id.questionContent_topic)
    protected TextView questionContent_topic;




    /**
     * Receives every touch event from onTouchEvent and calls this activity's OnGestureListener
     * methods; only onFling acts on them.
     */
    private GestureDetector detector;

    /**
     * Option check-box images in A, B, C, D order, so the index from getIndexByOption picks the
     * matching image, e.g. "C" gives position 2.
     */
    private List<ImageView> question_Options = new ArrayList<>();

    /**
     * Option text views in the same A–D order as question_Options, so both lists share one index.
     */
    private List<TextView> question_Descs = new ArrayList<>();

    /**
     * Letter chosen for the question being redrawn, read from haveDoneMap in updateQuestion; it is
     * overwritten only when the map has an entry for that index.
     */
    private String yourAnswere = null;

    /**
     * A daemon timer (true), so its thread does not keep the process alive; the task touches no
     * views and only posts ANSWER_TIMER to the handler.
     */
    private Timer timer = new Timer(true);
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            handler.sendEmptyMessage(ANSWER_TIMER);
        }
    };

    //考试题和答案集合
    public volatile List<Question> examQuestions;

    //当前考试题索引
    public int curExamQuestionIndex = 0;

    //答题map key--指定的题索引 value--具体的答案A、B、C、D
    public Map haveDoneMap = new HashMap();

    /**
     * Database singleton used both to load the questions and to check and insert error-book
     * entries.
     */
    private DatabaseManager mgr;

    /**
     * Message code for the automatic jump; arg1 carries the index that was current when the jump
     * was scheduled.
     */
    private static final int QUESTION_JUMP_MSG = 0;
    private static final int ANSWER_TIMER = 2;

    /**
     * Created as a field while the activity is built on the main thread, so work posted here by
     * the timer thread and the delay thread runs on the main thread, where views may be changed.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case QUESTION_JUMP_MSG:
                    // Drops the jump if the user has moved since answering; e.g. answering index 5
                    // and then pressing previous leaves the index at 4, so arg1 5 no longer
                    // matches and the screen stays put.
                    if (msg.arg1 == curExamQuestionIndex) {
                        gotoNextQuestion();
                    }
                    break;
                case ANSWER_TIMER:
                    updateLeftTime();
                    break;
            }
        }
    };


    /**
     * Order matters here: views are bound before the option lists are filled and listeners
     * registered, mgr is set before queryQuestions uses it, and the empty check runs before any
     * timer is scheduled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examquestion);
        ButterKnife.bind(this);
        detector = new GestureDetector(this, this);

        // With the Uyghur setting on, the title and the time label are replaced; otherwise the
        // layout's own texts stay.
        if (AppContext.useUyghur) {
            topTitle.setText("تەقلىدىي ئىمتىھان سوئالى");
            examQuestion_time.setText("45قالغان ۋاقىت:");
        }

        //每题选项容器
        question_Options.add((ImageView) findViewById(R.id.questionContent_optionA));
        // Each option's image and text are added as a pair in A–D order; updateQuestion and
        // answerQuestion index both lists with 0–3, so the pairs must stay aligned.
        question_Descs.add((TextView) findViewById(R.id.questionContent_A));

        question_Options.add((ImageView) findViewById(R.id.questionContent_optionB));
        question_Descs.add((TextView) findViewById(R.id.questionContent_B));

        question_Options.add((ImageView) findViewById(R.id.questionContent_optionC));
        question_Descs.add((TextView) findViewById(R.id.questionContent_C));

        question_Options.add((ImageView) findViewById(R.id.questionContent_optionD));
        question_Descs.add((TextView) findViewById(R.id.questionContent_D));

        //注册监听
        registerListener();

        mgr = DatabaseManager.getInstance(this);

        queryQuestions();

        // queryQuestions swallows exceptions and leaves examQuestions null, so both a failed query
        // and an empty result end here with a toast and finish, before ExamService is touched or
        // the timer is scheduled.
        if (examQuestions == null || examQuestions.size() == 0) {
            //没有考试题
            Toast.makeText(this, "查询题库发生错误", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        //每次进入考试题的时候都要重置考试题
        ExamService.resetExam();

        //第一题
        updateQuestion(curExamQuestionIndex);

        // With beginExam true the exam is started in ExamService; otherwise beginExam is not
        // called and the countdown is refreshed at once from ExamService.getExamBeginTime().
        boolean isBeginExam = getIntent().getBooleanExtra("beginExam",false);
        if (isBeginExam) {
            //开始考试
            ExamService.beginExam();
        } else {
            //重新回到考试页面 直接更新时间
            updateLeftTime();
        }
        // In the resume branch updateLeftTime can cancel and null task when time is already up, so
        // a replacement task is built here before scheduling.
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(ANSWER_TIMER);
                }
            };
        }
        // First tick runs at once and then every 1000 ms, each posting ANSWER_TIMER.
        timer.schedule(task, 0, 1000);
    }


    /**
     * 查询题库
     */
    private void queryQuestions() {
        // Any exception is printed and swallowed, leaving examQuestions as it was; onCreate then
        // sees null and finishes.
        try {
            examQuestions = mgr.queryExamQuestion();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.examQuestion_previous)
    void onPreviousClick(View view) {
        gotoPreviousQuestion();
    }


    @OnClick(R.id.examQuestion_next)
    void onNextClick(View view) {
        gotoNextQuestion();
    }


    /**
     * Unanswered count uses a fixed total of 100, e.g. 37 answered gives 63 in the message; at 100
     * or more only the plain confirmation is shown.
     */
    @OnClick(R.id.examQuestion_handin)
    void onHandinClick(View view) {
        int doneNum = ExamService.getAnsweredExamQuestionNum();
        String msg = "";
        if (doneNum < 100) {
            int undoneNum = 100 - doneNum;
            msg = "你还有" + undoneNum + "题未作答，确定交卷？";
        } else {
            msg = "确定交卷？";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("交卷");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                haveDoneMap.clear();// 清空map
                handInPaper();
            }
        });
        // The cancel listener is empty, so the dialog just closes and the exam carries on.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.show();
    }


    @OnClick(R.id.examQuestion_undone)
    void onQuestionUndoClick(View view) {
        // ExamUndoneActivity's reply is handled in onActivityResult, where only result code 101
        // triggers a jump.
        startActivityForResult(new Intent(this, ExamUndoneActivity.class), 100);//requestCode=100
    }


    /**
     * The back view and the system back key both call ExamService.resetExam() before leaving, just
     * as onCreate does on entry.
     */
    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        ExamService.resetExam();
        finish();
    }


    @Override
    public void onBackPressed() {
        ExamService.resetExam();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer and drops every pending handler message, so neither a countdown tick
        // nor a delayed jump reaches the views after destruction.
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 101 with data moves the screen; a missing "index" extra keeps the
        // current index, and indices of 100 or more are ignored.
        if (resultCode == 101) {
            if (data != null) {
                int originIndex = curExamQuestionIndex;
                int newIndex = data.getIntExtra("index", originIndex);
                if (newIndex < 100) {
                    curExamQuestionIndex = newIndex;
                    updateQuestion(curExamQuestionIndex);
                }
            }
        }
    }

    /**
     * 注册答题监听器
     */
    void registerListener() {
        // Option images and texts share this one listener; onClick maps each view id to a letter.
        for (ImageView view : question_Options) {
            view.setOnClickListener(this);
        }
        for (TextView view : question_Descs) {
            view.setOnClickListener(this);
        }
    }


    /**
     * 答下一题
     */
    void gotoNextQuestion() {
        // The upper bound is fixed at index 99, the hundredth question, so pressing next or
        // swiping on it does nothing.
        if (curExamQuestionIndex < 99) {
            curExamQuestionIndex++;
            updateQuestion(curExamQuestionIndex);
        }
    }


    /**
     * 答前一题
     */
    void gotoPreviousQuestion() {
        // Stops at index 0, so the first question has no previous.
        if (curExamQuestionIndex > 0) {
            curExamQuestionIndex--;
            updateQuestion(curExamQuestionIndex);
        }
    }


    /**
     * 重置题目内容
     */
    void resetQuestion() {
        // Hides the topic and all four options and resets every image to unchecked, so options
        // missing from the next question stay hidden and old marks do not carry over.
        questionContent_topic.setVisibility(View.INVISIBLE);
        for (ImageView view : question_Options) {
            view.setVisibility(View.INVISIBLE);
            view.setImageResource(R.drawable.checkbox_uncheck);
        }
        for (TextView view : question_Descs) {
            view.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 更新题目内容
     *
     * @param questionIndex 第几题--基于0的索引
     */
    void updateQuestion(int questionIndex) {
        //每次要重置题目
        resetQuestion();

        //判断当前题目查看状态
        boolean isQuestionAnswereded = ExamService.isExamQuestionAnswered(questionIndex);
        //看看当前题目是否有做过，有选项换选项
        if (isQuestionAnswereded && haveDoneMap.size() > 0) {
            // Keys were put by answerQuestion as autoboxed int indices, so looking up with the int
            // index finds them.
            Object obj = haveDoneMap.get(questionIndex);
            if (obj != null) {
                yourAnswere = obj.toString();
            }
        }

        // Callers keep the index within 0–99, and the list must hold at least that many entries
        // for get to succeed.
        Question question = examQuestions.get(questionIndex);
        if (question != null) {
            // Both helpers read curExamQuestionIndex rather than questionIndex, so the field must
            // already be set; every caller in this class passes curExamQuestionIndex.
            updateQuestionPic();
            updateQuestionOrder();
            if (question.q_question != null) {
                questionContent_topic.setVisibility(View.VISIBLE);
                questionContent_topic.setText(question.q_question);
            }
            // An option is shown only if its text is non-empty. For an answered question each
            // shown option gets a mark: the chosen letter is right or wrong by comparing with
            // q_rightanswer, and any other letter is right only if it is the correct one. E.g.
            // chosen B, correct C: B wrong, C right, A and D unchecked.
            if (!TextUtils.isEmpty(question.q_A)) {
                TextView descA = question_Descs.get(0);
                ImageView imageA = question_Options.get(0);
                descA.setVisibility(View.VISIBLE);
                descA.setText(question.q_A);
                imageA.setVisibility(View.VISIBLE);
                //已答过的题，标示所选答案的对错和正确答案
                if (isQuestionAnswereded && !TextUtils.isEmpty(yourAnswere)) {
                    if ("A".equalsIgnoreCase(yourAnswere)) {
                        if (yourAnswere.equalsIgnoreCase(question.q_rightanswer)) {
                            imageA.setImageResource(R.drawable.checkbox_right);
                        } else {
                            imageA.setImageResource(R.drawable.checkbox_wrong);
                        }
                    } else {
                        if ("A".equalsIgnoreCase(question.q_rightanswer)) {
                            imageA.setImageResource(R.drawable.checkbox_right);
                        } else {
                            imageA.setImageResource(R.drawable.checkbox_uncheck);
                        }
                    }
                }
            }
            // Same display and marking rule as option A, at list position 1.
            if (!TextUtils.isEmpty(question.q_B)) {
                TextView descB = question_Descs.get(1);
                ImageView imageB = question_Options.get(1);
                imageB.setVisibility(View.VISIBLE);
                descB.setVisibility(View.VISIBLE);
                descB.setText(question.q_B);
                if (isQuestionAnswereded && !TextUtils.isEmpty(yourAnswere)) {
                    if ("B".equalsIgnoreCase(yourAnswere)) {
                        if (yourAnswere.equalsIgnoreCase(question.q_rightanswer)) {
                            imageB.setImageResource(R.drawable.checkbox_right);
                        } else {
                            imageB.setImageResource(R.drawable.checkbox_wrong);
                        }
                    } else {
                        if ("B".equalsIgnoreCase(question.q_rightanswer)) {
                            imageB.setImageResource(R.drawable.checkbox_right);
                        } else {
                            imageB.setImageResource(R.drawable.checkbox_uncheck);
                        }
                    }
                }
            }
            // Same rule at list position 2.
            if (!TextUtils.isEmpty(question.q_C)) {
                TextView descC = question_Descs.get(2);
                ImageView imageC = question_Options.get(2);
                imageC.setVisibility(View.VISIBLE);
                descC.setVisibility(View.VISIBLE);
                descC.setText(question.q_C);
                if (isQuestionAnswereded && !TextUtils.isEmpty(yourAnswere)) {
                    if ("C".equalsIgnoreCase(yourAnswere)) {
                        if (yourAnswere.equalsIgnoreCase(question.q_rightanswer)) {
                            imageC.setImageResource(R.drawable.checkbox_right);
                        } else {
                            imageC.setImageResource(R.drawable.checkbox_wrong);
                        }
                    } else {
                        if ("C".equalsIgnoreCase(question.q_rightanswer)) {
                            imageC.setImageResource(R.drawable.checkbox_right);
                        } else {
                            imageC.setImageResource(R.drawable.checkbox_uncheck);
                        }
                    }
                }
            }
            // Same rule at list position 3.
            if (!TextUtils.isEmpty(question.q_D)) {
                TextView descD = question_Descs.get(3);
                ImageView imageD = question_Options.get(3);
                imageD.setVisibility(View.VISIBLE);
                descD.setVisibility(View.VISIBLE);
                descD.setText(question.q_D);
                if (isQuestionAnswereded && !TextUtils.isEmpty(yourAnswere)) {
                    if ("D".equalsIgnoreCase(yourAnswere)) {
                        if (yourAnswere.equalsIgnoreCase(question.q_rightanswer)) {
                            imageD.setImageResource(R.drawable.checkbox_right);
                        } else {
                            imageD.setImageResource(R.drawable.checkbox_wrong);
                        }
                    } else {
                        if ("D".equalsIgnoreCase(question.q_rightanswer)) {
                            imageD.setImageResource(R.drawable.checkbox_right);
                        } else {
                            imageD.setImageResource(R.drawable.checkbox_uncheck);
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新题目图片
     */
    void updateQuestionPic() {
        // The picture view is hidden when q_pic is empty; otherwise it is loaded with Glide at
        // high priority, caching the source data on disk.
        int questionIndex = curExamQuestionIndex;
        Question question = examQuestions.get(questionIndex);
        if (TextUtils.isEmpty(question.q_pic)) {
            questionContent_pic.setVisibility(View.GONE);
        } else {
            questionContent_pic.setVisibility(View.VISIBLE);
            Glide.with(App.INSTANCE).load(question.q_pic).fitCenter().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(questionContent_pic);
        }
        //查看是否有下一题
        questionIndex = questionIndex + 1;
        // Also loads the next question's picture into questionContent_pic2 with the same cache
        // strategy; the size check skips the last question, and nothing is cleared when the next
        // question has no picture.
        if (questionIndex < examQuestions.size()) {
            Question nextQuestion = examQuestions.get(questionIndex);
            if (nextQuestion != null) {
                if (!TextUtils.isEmpty(nextQuestion.q_pic)) {
                    Glide.with(App.INSTANCE).load(nextQuestion.q_pic).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(questionContent_pic2);
                }
            }
        }
    }


    /**
     * 题目顺序号
     */
    void updateQuestionOrder() {
        // Shows a one-based position over a fixed 100, e.g. index 4 shows "5/100".
        int questionIndex = curExamQuestionIndex + 1;
        String order = questionIndex + "/100";
        examQuestion_order.setText(order);
    }


    /**
     * 更新剩余时间
     */
    void updateLeftTime() {
        // Elapsed time since ExamService's begin time drives both the countdown and the 2700000 ms
        // limit, i.e. 45 minutes.
        long answeredTime = TimeUtils.elapsedMillisSince(ExamService.getExamBeginTime());
        String leftTime = "";
        if (answeredTime >= 2700000L) {
            // On expiry the task is cancelled and set to null, pending ticks are removed and the
            // paper is handed in; returning here skips the label update because the activity is
            // finishing.
            synchronized (ExamQuestionActivity.class) {
                if (task != null) {
                    task.cancel();
                    task = null;
                }
                if (timer != null) {
                    timer.purge();
                    handler.removeMessages(ANSWER_TIMER);
                    handInPaper();
                }
                return;
            }
        } else {
            // Remaining seconds, e.g. 600000 ms elapsed gives (2700000 − 600000) / 1000 = 2100,
            // which TimeUtils.formatDuration renders after the label for the current language.
            int timeDiff = (int) (2700000L - answeredTime) / 1000;
            if (AppContext.useUyghur) {
                leftTime = TimeUtils.formatDuration("قالغان ۋاقىت:", timeDiff);
            } else {
                leftTime = TimeUtils.formatDuration("剩余时间：", timeDiff);
            }
        }
        examQuestion_time.setText(leftTime);
    }


    @Override
    public void onClick(View view) {
        // Once ExamService marks a question answered, further taps on it are ignored, so an answer
        // cannot be changed.
        int questionIndex = curExamQuestionIndex;
        if (ExamService.isExamQuestionAnswered(questionIndex)) {
            return;
        }
        switch (view.getId()) {
            case R.id.questionContent_A:
            case R.id.questionContent_optionA:
                answerQuestion(questionIndex, "A");
                break;
            case R.id.questionContent_B:
            case R.id.questionContent_optionB:
                answerQuestion(questionIndex, "B");
                break;
            case R.id.questionContent_C:
            case R.id.questionContent_optionC:
                answerQuestion(questionIndex, "C");
                break;
            case R.id.questionContent_D:
            case R.id.questionContent_optionD:
                answerQuestion(questionIndex, "D");
                break;

        }
    }

    /**
     * Letters compare case-insensitively; anything other than A–D falls back to 0, option A's
     * slot.
     */
    int getIndexByOption(String selected) {
        int index = 0;
        if (selected.equalsIgnoreCase("A")) {
            index = 0;
        } else if (selected.equalsIgnoreCase("B")) {
            index = 1;
        } else if (selected.equalsIgnoreCase("C")) {
            index = 2;
        } else if (selected.equalsIgnoreCase("D")) {
            index = 3;
        }
        return index;
    }


    /**
     * Records RIGHT or WRONG in ExamService and sets the marks directly without a redraw, stores
     * the letter in haveDoneMap so updateQuestion can restore the marks later, then schedules the
     * automatic jump.
     */
    private void answerQuestion(int questionIndex, String selectAnswer) {
        Question question = examQuestions.get(questionIndex);
        int selectIndex = getIndexByOption(selectAnswer);//用户答题对应选项
        // q_rightanswer is dereferenced, so it must be non-null; the comparison ignores case.
        if (question.q_rightanswer.equalsIgnoreCase(selectAnswer)) {// 答对
            ExamService.answerExamQuestion(questionIndex, QuestionStatus.RIGHT);
            question_Options.get(selectIndex).setImageResource(R.drawable.checkbox_right);
        } else {// 答错
            ExamService.answerExamQuestion(questionIndex, QuestionStatus.WRONG);
            // A wrong answer is also stored in the error book under subject "0".
            addErrorQuestion("0", question);//考试错题也保存
            //答错的时候，同时标示答错和选择的答案正确
            int rightIndex = getIndexByOption(question.q_rightanswer);//正确答案对应选项
            question_Options.get(selectIndex).setImageResource(R.drawable.checkbox_wrong);
            question_Options.get(rightIndex).setImageResource(R.drawable.checkbox_right);
        }
        //保存当前题答案
        haveDoneMap.put(questionIndex, selectAnswer);
        //延时跳到下一题
        delayGotoNextQuestion();
    }

    /**
     * 添加到错题本
     *
     * @param fk_subject
     * @param question
     */
    public void addErrorQuestion(String fk_subject, Question question) {
        // Inserts only when there is no entry yet for this subject and q_id, so a question
        // answered wrong twice is stored once.
        if (!mgr.haveErrorQuestion(fk_subject, String.valueOf(question.q_id))) {
            mgr.addErrorQuestion(fk_subject, question);
        }
    }

    /**
     * 自动跳到下一题
     */
    private void delayGotoNextQuestion() {
        // Waits 600 ms so the right/wrong marks stay visible, then posts the jump so it runs on
        // the main thread. If the thread is interrupted, the jump is skipped. The jump only
        // happens if the answered question is still the one shown.
        final int fromIndex = curExamQuestionIndex;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(600);
                    handler.sendMessage(handler.obtainMessage(QUESTION_JUMP_MSG, fromIndex, 0));
                } catch (InterruptedException e) {
                }
            }
        }).start();
    }


    /**
     * 交卷
     */
    private void handInPaper() {
        // The result screen is started, with the time used recorded first, before this activity
        // finishes.
        showResult();
        finish();
    }

    /**
     * Stores the elapsed seconds in the static ExamService.examUseTime, e.g. 1830000 ms gives
     * 1830.
     */
    private void showResult() {
        //记录考试用时（秒）
        ExamService.examUseTime = (int) TimeUtils.elapsedMillisSince(ExamService.getExamBeginTime()) / 1000;
        //跳转到成绩页面
        startActivity(new Intent(ExamQuestionActivity.this, ExamResultActivity.class));
    }


    /*滑屏实现切换*/
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch the activity receives goes to the gesture detector, and its result tells
        // Android whether the event was consumed.
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    /**
     * A fling whose start x is greater than its end x (finger moving left) goes to the next
     * question, the opposite direction to the previous one; equal x or a null event changes
     * nothing and returns false. Vertical movement is not checked.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float v, float v1) {
        boolean result = false;
        if (e1 != null && e2 != null) {
            if (e1.getX() > e2.getX()) {
                gotoNextQuestion();
                result = true;
            } else if (e1.getX() < e2.getX()) {
                gotoPreviousQuestion();
                result = true;
            }
        }
        return result;
    }
}
