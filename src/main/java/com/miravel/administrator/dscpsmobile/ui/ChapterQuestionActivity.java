/*
 * Runs a chapter practice screen: it loads one catalog's questions from the local database and
 * shows one question at a time with up to four options A–D. The user pages with buttons, swipes or
 * a jump dialog, and each of these moves questionIndex and calls updateQuestion. updateQuestion
 * resets every option view and then redraws the current question, marking any stored answer.
 * Tapping an option grades an unanswered question, saves the answer to the database and records a
 * wrong choice as an error. After a correct answer a delayed message makes the handler advance to
 * the next question.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miravel.util.SharedPrefs;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.db.DatabaseManager;
import com.miravel.administrator.dscpsmobile.model.common.Question;
import com.miravel.administrator.dscpsmobile.service.ExamService;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节练习
 */
public class ChapterQuestionActivity extends Activity implements GestureDetector.OnGestureListener, View.OnClickListener {

    @BindView(R.id.chapterQuestion_flipper)
    protected ViewFlipper chapterQuestion_flipper;

    @BindView(R.id.chapterQuestion_title)
    protected TextView chapterQuestion_title;

    @BindView(R.id.questionContent_pic)
    protected ImageView questionContent_pic;


    @BindView(R.id.questionContent_pic2)
    protected ImageView questionContent_pic2;

    @BindView(R.id.questionContent_topic)
    protected TextView questionContent_topic;


    @BindView(R.id.chapterQuestion_scroll)
    protected ScrollView chapterQuestion_scroll;

    @BindView(R.id.chapterQuestion_analysis)
    protected TextView chapterQuestion_analysis;

    @BindView(R.id.chapterQuestion_order)
    protected TextView chapterQuestion_order;

    @BindView(R.id.chapterQuestion_detail)
    protected ImageView chapterQuestion_detail;

    @BindView(R.id.chapterQuestion_next)
    protected ImageView ivNext;


    /**
     * Receives every touch the activity gets through onTouchEvent, so horizontal flings reach
     * onFling.
     */
    private GestureDetector detector;

    /**
     * Option icons in A, B, C, D order; positions must match getIndexByOption and question_Descs.
     */
    private List<ImageView> question_Options = new ArrayList<>();

    /**
     * Option texts in the same A–D order as question_Options, so one index addresses both.
     */
    private List<TextView> question_Descs = new ArrayList<>();

    /**
     * Set once in onCreate; stays null when the database query throws.
     */
    public volatile List<Question> chapterQuestions;

    private DatabaseManager mgr;

    /**
     * Remembers whether the analysis panel is shown so the detail button can toggle it.
     */
    private boolean isAnalysisVisible = false;

    /**
     * Zero-based position of the shown question in chapterQuestions.
     */
    private int questionIndex = 0;

    /**
     * Question count, set in onCreate only after the list is known to be non-empty; all navigation
     * bounds use it.
     */
    private int chapterQuestionNum = 0;

    private int questionCatalogId = 0;


    private final static int QUESTION_JUMP_MSG = 0;

    /**
     * Created during activity construction on the UI thread, so handleMessage runs there and may
     * change views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case QUESTION_JUMP_MSG:
                    gotoNextQuestion();
                    // Re-enables the next button that answerQuestion disabled before posting the
                    // delayed jump.
                    ivNext.setEnabled(true);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapterquestion);

        // Fills the @BindView fields; it must come before any of them is used below.
        ButterKnife.bind(this);


        detector = new GestureDetector(this, this);


        mgr = DatabaseManager.getInstance(this);

        String subTitle = getIntent().getStringExtra("subTitle");

        chapterQuestion_title.setText(subTitle == null ? "章节练习" : subTitle);


        // Added in A, B, C, D order; these list positions are the option indices used everywhere
        // else.
        question_Options.add((ImageView) findViewById(R.id.questionContent_optionA));

        question_Descs.add((TextView) findViewById(R.id.questionContent_A));

        question_Options.add((ImageView) findViewById(R.id.questionContent_optionB));

        question_Descs.add((TextView) findViewById(R.id.questionContent_B));

        question_Options.add((ImageView) findViewById(R.id.questionContent_optionC));

        question_Descs.add((TextView) findViewById(R.id.questionContent_C));

        question_Options.add((ImageView) findViewById(R.id.questionContent_optionD));

        question_Descs.add((TextView) findViewById(R.id.questionContent_D));

        // Must follow the list filling above, since it walks both lists to attach click listeners.
        registerListener();

        // Catalog id used for the query and for the saved resume index; 0 when the extra is
        // absent.
        questionCatalogId = getIntent().getIntExtra("m_id", 0);

        questionIndex = getIntent().getIntExtra("last", 0);

        queryQuestions(questionCatalogId);

        // Nothing to show, either because the query failed or because it returned no rows: close
        // and return so updateQuestion never indexes an empty list.
        if (null == chapterQuestions || 0 == chapterQuestions.size()) {

            finish();
            return;
        } else {
            chapterQuestionNum = chapterQuestions.size();
            // Example: last=25 with 20 questions becomes index 19.
            if (questionIndex >= chapterQuestionNum) {
                questionIndex = chapterQuestionNum - 1;
            }

        }

        updateQuestion(questionIndex);
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        finish();
    }


    @OnClick(R.id.chapterQuestion_previous)
    void onPreviousClick(View view) {
        gotoPreviousQuestion();
    }

    @OnClick(R.id.chapterQuestion_next)
    void onNextClick(View view) {
        gotoNextQuestion();
    }

    @OnClick(R.id.chapterQuestion_jump)
    void onJumpClick(View view) {
        // The dialog receives the question count; its chosen number is read only when it closes.
        JumpDialog jumpDialog = new JumpDialog(this, R.style.LoginDialog, chapterQuestionNum);

        jumpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                int jumpNo = ((JumpDialog) dialog).getJumpQuestionNo();
                // gotoQuestion ignores any value outside 0..count-1, so an out-of-range result
                // leaves the page unchanged.
                gotoQuestion(jumpNo);
            }
        });

        jumpDialog.show();
    }

    @OnClick(R.id.chapterQuestion_detail)
    void onQuestionDetailClick(View view) {
        Question question = chapterQuestions.get(questionIndex);

        // Flips the panel's current state, using the analysis of the question at questionIndex.
        showAnalysis(!isAnalysisVisible, question.q_analyze);
    }

    /**
     * Reads the questionIndex field rather than a parameter, so the index must already be updated.
     */
    void updateQuestionPic() {
        Question question = chapterQuestions.get(questionIndex);

        if (TextUtils.isEmpty(question.q_pic)) {
            questionContent_pic.setVisibility(View.GONE);
        } else {


            questionContent_pic.setVisibility(View.VISIBLE);

            // Loads the picture at high priority, keeps the source data in Glide's disk cache and
            // scales it to fit centered.
            Glide.with(this).load(question.q_pic).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.SOURCE).fitCenter().into(questionContent_pic);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Exceptions are printed and swallowed, leaving chapterQuestions as it was (null on first
     * load); onCreate then finishes.
     */
    private void queryQuestions(int questionCatalogId) {
        try {
            chapterQuestions = mgr.queryChapterQuestion(String.valueOf(questionCatalogId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows or hides the analysis panel and swaps the detail icon; the text is only set when
     * showing.
     */
    void showAnalysis(boolean bAnalysis, String analysisText) {

        isAnalysisVisible = bAnalysis;

        if (bAnalysis) {

            chapterQuestion_scroll.setVisibility(View.VISIBLE);

            chapterQuestion_analysis.setText(analysisText);
            chapterQuestion_detail.setImageResource(R.drawable.traffic_rules_detalle_on);

        } else {

            chapterQuestion_scroll.setVisibility(View.GONE);
            chapterQuestion_detail.setImageResource(R.drawable.traffic_rules_detalle_off);

        }

    }

    void registerListener() {
        for (ImageView option : question_Options) {
            option.setOnClickListener(this);
        }

        for (TextView desc : question_Descs) {
            desc.setOnClickListener(this);
        }
    }


    /**
     * Stays within 0..chapterQuestionNum-1, so on the last question nothing happens; it locks the
     * activity, as do the other two navigation methods.
     */
    synchronized void gotoNextQuestion() {
        if (questionIndex < chapterQuestionNum - 1) {
            ++questionIndex;
            updateQuestion(questionIndex);
        }
    }

    synchronized void gotoPreviousQuestion() {
        if (questionIndex > 0) {

            --questionIndex;
            updateQuestion(questionIndex);
        }
    }

    /**
     * Takes a zero-based index; values out of range are ignored.
     */
    synchronized void gotoQuestion(int questionNo) {

        if (questionNo >= 0 && questionNo < chapterQuestionNum) {
            questionIndex = questionNo;
            updateQuestion(questionIndex);
        }
    }

    /**
     * 更新单题目
     */
    void updateQuestion(int questionNo) {

        // Clamps to the last question, e.g. 25 with 20 questions shows index 19; the order label
        // and picture still read questionIndex.
        int indice = questionNo >= chapterQuestions.size() ? chapterQuestions.size() - 1 : questionNo;

        // Hides the topic, the analysis and every option first, so options this question lacks
        // stay hidden.
        resetQuestion();


        updateQuestionOrder();

        updateQuestionPic();

        Question question = chapterQuestions.get(indice);

        // A null topic keeps the invisibility that resetQuestion gave it.
        if (question.q_question != null) {
            questionContent_topic.setVisibility(View.VISIBLE);
            questionContent_topic.setText(question.q_question);
        }


        // A stored answer means the question was answered earlier, so its options get result icons
        // instead of plain boxes.
        boolean answered = !TextUtils.isEmpty(question.answer);
        String answerText = answered ? question.answer : null;

        if (!TextUtils.isEmpty(question.q_A)) {
            TextView textView = question_Descs.get(0);
            ImageView optImg = question_Options.get(0);


            textView.setVisibility(View.VISIBLE);
            textView.setText(question.q_A);

            optImg.setVisibility(View.VISIBLE);


            // The chosen option shows right or wrong; any other option shows right only if it is
            // the correct one. Example: answer B with correct C gives A unchecked, B wrong, C
            // right, D unchecked.
            if (answered && !TextUtils.isEmpty(answerText)) {
                if ("A".equalsIgnoreCase(answerText)) {

                    if (answerText.equalsIgnoreCase(question.q_rightanswer)) {
                        optImg.setImageResource(R.drawable.checkbox_right);
                    } else {
                        optImg.setImageResource(R.drawable.checkbox_wrong);
                    }
                } else {

                    if ("A".equalsIgnoreCase(question.q_rightanswer)) {
                        optImg.setImageResource(R.drawable.checkbox_right);
                    } else {
                        optImg.setImageResource(R.drawable.checkbox_uncheck);
                    }

                }
            }
        }

        // Same marking as option A, applied to B.
        if (!TextUtils.isEmpty(question.q_B)) {
            TextView textView = question_Descs.get(1);
            ImageView optImg = question_Options.get(1);

            optImg.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(question.q_B);

            if (answered && !TextUtils.isEmpty(answerText)) {
                if ("B".equalsIgnoreCase(answerText)) {

                    if (answerText.equalsIgnoreCase(question.q_rightanswer)) {
                        optImg.setImageResource(R.drawable.checkbox_right);
                    } else {
                        optImg.setImageResource(R.drawable.checkbox_wrong);
                    }
                } else {

                    if ("B".equalsIgnoreCase(question.q_rightanswer)) {
                        optImg.setImageResource(R.drawable.checkbox_right);
                    } else {
                        optImg.setImageResource(R.drawable.checkbox_uncheck);
                    }

                }
            }
        }

        if (!TextUtils.isEmpty(question.q_C)) {


            TextView textView = question_Descs.get(2);
            ImageView optImg = question_Options.get(2);

            optImg.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(question.q_C);

            if (answered && !TextUtils.isEmpty(answerText)) {
                if ("C".equalsIgnoreCase(answerText)) {

                    if (answerText.equalsIgnoreCase(question.q_rightanswer)) {
                        optImg.setImageResource(R.drawable.checkbox_right);
                    } else {
                        optImg.setImageResource(R.drawable.checkbox_wrong);
                    }
                } else {

                    if ("C".equalsIgnoreCase(question.q_rightanswer)) {
                        optImg.setImageResource(R.drawable.checkbox_right);
                    } else {
                        optImg.setImageResource(R.drawable.checkbox_uncheck);
                    }

                }
            }
        }

        if (!TextUtils.isEmpty(question.q_D)) {

            TextView textView = question_Descs.get(3);
            ImageView optImg = question_Options.get(3);

            optImg.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(question.q_D);

            if (answered && !TextUtils.isEmpty(answerText)) {
                if ("D".equalsIgnoreCase(answerText)) {

                    if (answerText.equalsIgnoreCase(question.q_rightanswer)) {
                        optImg.setImageResource(R.drawable.checkbox_right);
                    } else {
                        optImg.setImageResource(R.drawable.checkbox_wrong);
                    }
                } else {

                    if ("D".equalsIgnoreCase(question.q_rightanswer)) {
                        optImg.setImageResource(R.drawable.checkbox_right);
                    } else {
                        optImg.setImageResource(R.drawable.checkbox_uncheck);
                    }

                }
            }
        }

    }

    /**
     * Text colors go back to black because answerQuestion recolors the chosen and correct options.
     */
    void resetQuestion() {

        questionContent_topic.setVisibility(View.INVISIBLE);

        showAnalysis(false, null);

        for (ImageView option : question_Options) {
            option.setVisibility(View.INVISIBLE);
            option.setImageResource(R.drawable.checkbox_uncheck);
        }

        for (TextView desc : question_Descs) {
            desc.setVisibility(View.INVISIBLE);
            desc.setTextColor(getResources().getColor(R.color.black));
        }
    }

    void updateQuestionOrder() {
        // One-based for display: index 4 of 20 shows "5/20".
        String order = (questionIndex + 1) + "/" + chapterQuestionNum;
        chapterQuestion_order.setText(order);
    }


    /**
     * Compares the choice with q_rightanswer ignoring case, colors the views and persists the
     * result.
     */
    void answerQuestion(String answer) {

        Question question = chapterQuestions.get(questionIndex);

        if (null != question) {

            int optionIndex = getIndexByOption(answer);

            // Correct: the next button is disabled while the 200 ms delayed message is pending;
            // the handler advances and re-enables it.
            if (question.q_rightanswer.equalsIgnoreCase(answer)) {
                question_Options.get(optionIndex).setImageResource(R.drawable.checkbox_right);
                question_Descs.get(optionIndex).setTextColor(getResources().getColor(R.color.font_color_green_sub));
                ivNext.setEnabled(false);
                handler.sendEmptyMessageDelayed(QUESTION_JUMP_MSG, 200);
            } else {
                question_Options.get(optionIndex).setImageResource(R.drawable.checkbox_wrong);
                question_Descs.get(optionIndex).setTextColor(getResources().getColor(R.color.font_color_red_extra));

                int rightIndex = getIndexByOption(question.q_rightanswer);
                question_Options.get(rightIndex).setImageResource(R.drawable.checkbox_right);
                question_Descs.get(rightIndex).setTextColor(getResources().getColor(R.color.font_color_green_sub));

                showAnalysis(true, question.q_analyze);
                addErrorQuestion("0", question);
            }
            // Runs for both outcomes; it also sets question.answer, which makes onClick ignore
            // further taps on this question.
            addAnswerQuestion("0", question, answer);
        }
    }

    void updateAnswerQuestionIndex() {
        // Stores the current index under the catalog's key, so a later launch can pass it back as
        // the resume position.
        SharedPrefs.putInt(App.INSTANCE, ExamService.getChapterIndexPrefKey(questionCatalogId), questionIndex);
    }


    public void addErrorQuestion(String errorType, Question question) {

        // Inserts an error record only when none exists for this type and question id, so repeated
        // mistakes are not duplicated.
        if (mgr.haveErrorQuestion(errorType, String.valueOf(question.q_id))) {
        } else {
            mgr.addErrorQuestion(errorType, question);
        }
    }

    public void addAnswerQuestion(String errorType, Question question, String answer) {

        // Set in memory first so the loaded list reflects the answer when the question is shown
        // again.
        question.answer = answer;

        // An existing record only gets its answer overwritten; a new record is inserted with q_mid
        // and -1, and only then is the resume index saved.
        if (mgr.haveAnswerQuestion(errorType, String.valueOf(question.q_id))) {
            mgr.updateAnswerQuestion(errorType, String.valueOf(question.q_id), answer);

        } else {

            mgr.addAnswerQuestion(errorType,String.valueOf(question.q_id),String.valueOf(question.q_mid),answer,-1);

            updateAnswerQuestionIndex();
        }
    }

    /**
     * Maps A–D in any case to list positions 0–3; any other string yields 0.
     */
    int getIndexByOption(String option) {
        int chooseIndex = 0;

        if ((option.equalsIgnoreCase("A"))) {
            chooseIndex = 0;
        } else if ((option.equalsIgnoreCase("B"))) {
            chooseIndex = 1;
        } else if ((option.equalsIgnoreCase("C"))) {
            chooseIndex = 2;
        } else if ((option.equalsIgnoreCase("D"))) {
            chooseIndex = 3;
        }

        return chooseIndex;
    }

    @Override
    public void onClick(View v) {
        // Icons and texts share one case per option; an already answered question ignores all
        // taps.
        Question question = chapterQuestions.get(questionIndex);
        if (!TextUtils.isEmpty(question.answer)) return;
        switch (v.getId()) {
            case R.id.questionContent_optionA:
            case R.id.questionContent_A:
                answerQuestion("A");
                break;
            case R.id.questionContent_optionB:
            case R.id.questionContent_B:
                answerQuestion("B");
                break;
            case R.id.questionContent_optionC:
            case R.id.questionContent_C:
                answerQuestion("C");
                break;
            case R.id.questionContent_optionD:
            case R.id.questionContent_D:
                answerQuestion("D");
                break;
        }
    }

    private void delayGotoNextQuestion() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    Thread.sleep(200);
                    handler.sendEmptyMessage(QUESTION_JUMP_MSG);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches not consumed by child views go to the detector, which calls the listener methods
        // below.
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
     * Direction only: any horizontal difference counts, with no distance or speed threshold; equal
     * x coordinates return false.
     */
    @Override
    public boolean onFling(MotionEvent firstEvent, MotionEvent secondEvent, float v, float v1) {

        boolean ret = false;
        if (firstEvent != null && secondEvent != null) {

            if (firstEvent.getX() > secondEvent.getX()) { //左滑
                gotoNextQuestion();
                ret = true;
            } else if (firstEvent.getX() < secondEvent.getX()) {  //右滑
                gotoPreviousQuestion();
                ret = true;
            }
        }

        return ret;
    }
}
