/*
 * Runs a paged question screen whose mode comes from the intent's "type" code, with a grid of
 * question numbers in a sliding-up panel, right and wrong counters, and a favourite or delete
 * button. onCreate reads the intent, sets which buttons show for the mode, and loads questions and
 * history through PracticeQuestionHelper and PracticeHistoryHelper. It then builds the pager,
 * panel listeners and number grid in that order. Page turns and answers arrive as EventBus events
 * that refresh the progress text, counters, grid and favourite icon. The eye button switches the
 * current and neighbouring pages between showing analysis with marked options and plain answering,
 * and saves the choice in SharedPrefs. For type 8, a one-second Timer drives a countdown through a
 * main-thread Handler; when time runs out, or the user submits in a dialog, the run is scored, its
 * ExamEntity row is updated and ExamResultActivity2 opens.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.miravel.util.SharedPrefs;
import com.miravel.util.TimeUtils;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.base.BaseActivity;
import com.miravel.administrator.dscpsmobile.db.PracticeHistoryHelper;
import com.miravel.administrator.dscpsmobile.db.PracticeQuestionHelper;
import com.miravel.administrator.dscpsmobile.db.entity.ExamEntity;
import com.miravel.administrator.dscpsmobile.db.entity.ExamEntity_Table;
import com.miravel.administrator.dscpsmobile.db.entity.PracticeHistoryEntity;
import com.miravel.administrator.dscpsmobile.db.update.ExamHelper;
import com.miravel.administrator.dscpsmobile.event.GoToNextEvent;
import com.miravel.administrator.dscpsmobile.event.PageChangeEvent;
import com.miravel.administrator.dscpsmobile.event.QuestionAnsweredEvent;
import com.miravel.administrator.dscpsmobile.model.common.Question;
import com.miravel.widget.SlidingUpPanel.QuestionNumberAdapter;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.miravel.widget.slidepager.PageViewAdapter;
import com.miravel.widget.slidepager.ScanView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Instance fields hold per-screen state, while the timing fields are static and so shared with any
 * other instance of this activity. Every handler turns the pager's 1-based page number into a
 * 0-based index into practiceQuestions by subtracting one.
 */
public class ChapterQuestionTestActivity extends BaseActivity {

    /**
     * Bound by ButterKnife, then looked up again in initQuestionPage; its page number is the
     * cursor that the eye, favourite, delete and event handlers all read.
     */
    @BindView(R.id.scanview)
    protected ScanView pageView;

    /**
     * Holds the question-number grid; grid taps, fade taps and the back key collapse it when it is
     * EXPANDED or ANCHORED.
     */
    @BindView(R.id.sliding_layout)
    protected SlidingUpPanelLayout slidingUpPanelLayout;
    /**
     * Shows "page/questionCount", for example "3/50" on the third of fifty questions; written by
     * initQuestionNumberPanel, onPageChange and grid taps.
     */
    @BindView(R.id.prog_num)
    protected TextView vProgress;
    /**
     * Starts with the intent title, is overwritten by the per-type title in onCreate, and in type
     * 8 is overwritten every second by the countdown text.
     */
    @BindView(R.id.title)
    protected TextView pageTitle;

    /**
     * Right and wrong counts come from PracticeHistoryHelper queries in initQuestionNumberPanel
     * and onQuestionAnswered; their click listeners do nothing.
     */
    @BindView(R.id.right_num)
    protected TextView vRight;
    @BindView(R.id.wrong_num)
    protected TextView vWrong;

    /**
     * Visibility is set per type in onCreate: types 6 and 7 show only delete, type 8 only submit,
     * and types 1, 2, 3 and 9 only favourite; any other type keeps the layout's defaults.
     */
    @BindView(R.id.fav)
    protected LinearLayout vFav;
    @BindView(R.id.del)
    protected LinearLayout vDel;
    @BindView(R.id.submit)
    protected LinearLayout vSubmit;
    /**
     * Its background is icon_biyan or icon_xianshi, following the show_analyzer preference; type 8
     * hides it, and type 9 fixes it to icon_biyan, which onEyeClick then leaves alone.
     */
    @BindView(R.id.iv_eye)
    protected ImageView vEye;
    /**
     * iv_fav and tv_fav show whether the current question is stored under list code 7; the vFav
     * click, onPageChange and initQuestionCollection set them.
     */
    @BindView(R.id.iv_fav)
    protected ImageView iv_fav;
    @BindView(R.id.tv_fav)
    protected TextView tv_fav;

    /**
     * Created once in initQuestionPage and attached again after a deletion, so the deletion path
     * relies on this same instance.
     */
    private PageViewAdapter pageAdapter;

    /**
     * History rows handed to the grid adapter; loaded in onCreate, queried again in both back
     * handlers, and trimmed by one row when a question is deleted.
     */
    private List<PracticeHistoryEntity> practiceHistory;
    /**
     * Page N shows element N-1; deletion removes items from this list in place.
     */
    private List<Question> practiceQuestions;
    private QuestionNumberAdapter questionNumberAdapter;
    private boolean isAnalysisVisible = false;
    /**
     * Cached list size for the progress text; falls back to 0 when the helper returns null, and is
     * refreshed only after a deletion.
     */
    private int questionCount = 0;

    /**
     * Read from the "m_id" extra; some history queries pass -1 instead of this value.
     */
    private int categoryId = 0;
    /**
     * Defaults to 1; picks the time limit and the score formula, and is passed to every helper
     * query.
     */
    private int subject;
    /**
     * Mode code from the intent, defaulting to 3; it drives button visibility, which queries run
     * and which exit path is taken.
     */
    private int type = 3;
    /**
     * Type 8 sets it from addExamRecord and type 9 from the "examId" extra; every other type
     * leaves it at 0.
     */
    private int examId;

    /**
     * Created only on the type 8 path; updateLeftTime cancels the task and sets it to null when
     * the time runs out.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * The message code each timer tick posts; updateLeftTime and onDestroy remove queued ticks by
     * this code.
     */
    private static final int ANSWER_TIMER = 100;
    /**
     * Milliseconds allowed: 2,700,000 (45 minutes) for subject 1 and 1,800,000 (30 minutes)
     * otherwise. It is static, so every onCreate resets it for all instances.
     */
    private static long EXAM_TOTAL_TIME = 0;

    /**
     * Start time, set on the type 8 path and read by updateLeftTime and gotoExamResult.
     * examUseTime is public and static, so other classes can read the run's length in seconds
     * after it ends.
     */
    private static long examBeginTime = 0;
    public static int examUseTime = 0;


    /**
     * Built with the no-argument constructor on the main thread, so it uses the main Looper and
     * handleMessage runs on the UI thread. The timer thread only sends empty messages here, which
     * keeps every view update off that thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            // Only ANSWER_TIMER is handled; any other message code is passed to super and
            // otherwise ignored.
            switch (msg.what) {
                case ANSWER_TIMER:
                    updateLeftTime();
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must come before ButterKnife.bind, which finds the bound views in this inflated layout;
        // every later view access depends on both calls.
        setContentView(R.layout.activity_question_practice);

        ButterKnife.bind(this);
        // Registered before the pages are built in initQuestionPage, so events they post reach
        // this instance. The exit paths and onDestroy unregister it.
        EventBus.getDefault().register(this);

        String title = getIntent().getStringExtra("subTitle");
        // Falls back to a fixed title when the "subTitle" extra is missing; most type branches
        // below overwrite it anyway.
        pageTitle.setText(title != null ? title : "章节练习");

        categoryId = getIntent().getIntExtra("m_id", 0);
        subject = getIntent().getIntExtra("subject", 1);

        // Subject 1 gets 2,700,000 ms; any other value, including a missing extra (which defaults
        // to 1 anyway), would get 1,800,000 ms.
        if (subject == 1) {
            EXAM_TOTAL_TIME = 2700000L;
        } else {
            EXAM_TOTAL_TIME = 1800000L;
        }

        // Each branch sets the buttons and title for one type code; a code not listed here keeps
        // the layout defaults and the intent title.
        type = getIntent().getIntExtra("type", 3);
        if (type == 7) {
            vFav.setVisibility(View.GONE);
            vDel.setVisibility(View.VISIBLE);
            vSubmit.setVisibility(View.GONE);
            pageTitle.setText("我的收藏");
        } else if (type == 6) {
            vFav.setVisibility(View.GONE);
            vDel.setVisibility(View.VISIBLE);
            vSubmit.setVisibility(View.GONE);
            pageTitle.setText("我的错题");
        } else if (type == 8) {
            vEye.setVisibility(View.GONE);
            vFav.setVisibility(View.GONE);
            vDel.setVisibility(View.GONE);
            vSubmit.setVisibility(View.VISIBLE);

            // Passes an empty string, nulls and zeros plus the subject; the returned id becomes
            // examId, and gotoExamResult later fills in that row's times and score.
            examId = ExamHelper.addExamRecord("", null, null, 0, 0, 0, subject);

            // A daemon Timer, so its thread does not keep the process alive; the task only posts
            // ANSWER_TIMER to the handler.
            timer = new Timer(true);
            task = new TimerTask() {

                @Override
                public void run() {
                    handler.sendEmptyMessage(ANSWER_TIMER);
                }
            };
            // Stamped just before scheduling, so the first tick shows almost the full time left.
            examBeginTime = System.currentTimeMillis();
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
            // A delay of 0 and a period of 1000 ms give one tick at once and then one per second;
            // each tick reaches updateLeftTime on the main thread.
            timer.schedule(task, 0, 1000);

        } else if (type == 9) {
            // Type 9 takes examId from the intent so the question and history queries below are
            // keyed to that record.
            examId = getIntent().getIntExtra("examId", 0);
            vFav.setVisibility(View.VISIBLE);
            vDel.setVisibility(View.GONE);
            vSubmit.setVisibility(View.GONE);
            // The show_analyzer block further down skips type 9, so this icon stays as set here.
            vEye.setBackgroundResource(R.drawable.icon_biyan);
            pageTitle.setText("考试记录");
        } else if (type == 3) {
            vFav.setVisibility(View.VISIBLE);
            vDel.setVisibility(View.GONE);
            vSubmit.setVisibility(View.GONE);
            pageTitle.setText("专项练习");
        } else if (type == 2) {
            vFav.setVisibility(View.VISIBLE);
            vDel.setVisibility(View.GONE);
            vSubmit.setVisibility(View.GONE);
            pageTitle.setText("随机练习");
        } else if (type == 1) {
            vFav.setVisibility(View.VISIBLE);
            vDel.setVisibility(View.GONE);
            vSubmit.setVisibility(View.GONE);
            pageTitle.setText("顺序练习");
        }

        // The "last" extra is a 1-based page number; 0 or any negative value is raised to 1, so a
        // missing or bad extra opens the first question.
        int pageIndex = getIntent().getIntExtra("last", 1);
        if (pageIndex <= 0) {
            pageIndex = 1;
        }

        // Both categoryId and examId are passed; which one matters is left to the helper for the
        // given type.
        practiceQuestions = PracticeQuestionHelper.getPracticeQuestionList(type, categoryId, examId, subject);
        questionCount = practiceQuestions == null ? 0 : practiceQuestions.size();

        //get practice history
        if (type == 8) {
            // Type 8 starts with an empty list rather than a query, so the grid begins with no
            // history.
            practiceHistory = new ArrayList<PracticeHistoryEntity>();
        } else if (type == 9) {
            // Type 9 is keyed by examId with category -1; every other type is keyed by category
            // with examId -1.
            practiceHistory = PracticeHistoryHelper.getPracticeHistoryList(type, -1, examId, subject);
        } else {
            practiceHistory = PracticeHistoryHelper.getPracticeHistoryList(type, categoryId, -1, subject);
        }
        // Restores the eye icon from the stored show_analyzer flag; type 9 keeps the icon set in
        // its branch.
        if (type != 9) {
            if (SharedPrefs.getBoolean(App.INSTANCE, "show_analyzer", false)) {
                vEye.setBackgroundResource(R.drawable.icon_biyan);
            } else {
                vEye.setBackgroundResource(R.drawable.icon_xianshi);
            }
        }

        // initQuestionPage must run first because initList, initQuestionNumberPanel and
        // initQuestionCollection read pageView.getPageNumber(). initList creates
        // questionNumberAdapter, which the listeners set by initSlidingUoPanel use only when
        // clicked.
        initQuestionPage(categoryId, pageIndex);
        initSlidingUoPanel();
        initList(categoryId, pageIndex);
        initQuestionNumberPanel();
        initQuestionCollection();
    }

    /**
     * The page number is set before the adapter is attached, and the same pageIndex is passed to
     * the adapter, so pager and adapter start on the same page.
     */
    private void initQuestionPage(int categoryId, int pageIndex) {

        // init question view pager
        pageView = (ScanView) findViewById(R.id.scanview);
        pageView.setPageNumber(pageIndex);
        pageAdapter = new PageViewAdapter(this, practiceQuestions, pageIndex, type, examId, subject);
        pageView.setAdapter(pageAdapter);

    }

    /**
     * Flips the show_analyzer flag and applies the new state to the current page and to the
     * previous and next page views the pager holds. Turning it on shows analysis and marks
     * options; turning it off returns to answering mode. Type 9 ignores the click.
     */
    @OnClick(R.id.iv_eye)
    void onEyeClick() {

        if (type != 9) {

            // Page 3, for example, gives index 2 for q; q1 is then element 1 and q2 element 3.
            int index = pageView.getPageNumber() - 1;
            Question q = practiceQuestions.get(index);

            Question q1 = null;
            // On page 1 there is no earlier question, so q1 stays null and every later
            // previous-page step is skipped.
            if (pageView.getPageNumber() > 1) {
                index = pageView.getPageNumber() - 2;
                q1 = practiceQuestions.get(index);
            }
            Question q2 = null;
            // pageNumber, used unchanged as an index, points at the next element; with 50
            // questions, page 50 leaves q2 null.
            if (pageView.getPageNumber() < practiceQuestions.size()) {
                index = pageView.getPageNumber();
                q2 = practiceQuestions.get(index);
            }
            // isShowAnswer is the opposite of the stored flag, and that opposite is written back,
            // so each click toggles between the two modes.
            boolean isAnswerTest = SharedPrefs.getBoolean(App.INSTANCE, "show_analyzer", false);
            boolean isShowAnswer = !isAnswerTest;
            SharedPrefs.putBoolean(App.INSTANCE, "show_analyzer", !isAnswerTest);
            // Views are taken from the pager's current, previous and next pages; all three are
            // changed together so neighbouring pages match the new mode.
            View view = pageView.getCurrPage();
            View view1 = view.findViewById(R.id.ll_answer_detail);
            TextView tv1 = (TextView) view.findViewById(R.id.detail_content);
            TextView optionA = (TextView) view.findViewById(R.id.questionContent_optionA);
            TextView optionB = (TextView) view.findViewById(R.id.questionContent_optionB);
            TextView optionC = (TextView) view.findViewById(R.id.questionContent_optionC);
            TextView optionD = (TextView) view.findViewById(R.id.questionContent_optionD);
            Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);

            View view_pre = pageView.getPrePage();
            View view1_pre = view_pre.findViewById(R.id.ll_answer_detail);
            TextView tv1_pre = (TextView) view_pre.findViewById(R.id.detail_content);
            TextView optionA_pre = (TextView) view_pre.findViewById(R.id.questionContent_optionA);
            TextView optionB_pre = (TextView) view_pre.findViewById(R.id.questionContent_optionB);
            TextView optionC_pre = (TextView) view_pre.findViewById(R.id.questionContent_optionC);
            TextView optionD_pre = (TextView) view_pre.findViewById(R.id.questionContent_optionD);
            Button btnConfirm_pre = (Button) view_pre.findViewById(R.id.btn_confirm);

            View view_next = pageView.getNextPage();
            View view1_next = view_next.findViewById(R.id.ll_answer_detail);
            TextView tv1_next = (TextView) view_next.findViewById(R.id.detail_content);
            TextView optionA_next = (TextView) view_next.findViewById(R.id.questionContent_optionA);
            TextView optionB_next = (TextView) view_next.findViewById(R.id.questionContent_optionB);
            TextView optionC_next = (TextView) view_next.findViewById(R.id.questionContent_optionC);
            TextView optionD_next = (TextView) view_next.findViewById(R.id.questionContent_optionD);
            Button btnConfirm_next = (Button) view_next.findViewById(R.id.btn_confirm);

            // Show mode: switch the icon, reveal each page's analysis block and fill in its
            // q_analyze text.
            if (isShowAnswer) {
                vEye.setBackgroundResource(R.drawable.icon_biyan);
                view1.setVisibility(View.VISIBLE);
                tv1.setText(q.q_analyze);

                if (q1 != null && pageView.getPageNumber() > 1) {
                    view1_pre.setVisibility(View.VISIBLE);
                    tv1_pre.setText(q1.q_analyze);
                }

                if (q2 != null && pageView.getPageNumber() < practiceQuestions.size()) {
                    view1_next.setVisibility(View.VISIBLE);
                    tv1_next.setText(q2.q_analyze);
                }

                // When q_zhonglei is 2, answers are compared letter by letter with contains(), so
                // a right answer such as "ABD" marks several options. The confirm button is
                // hidden on each page whose question has q_zhonglei 2.
                if (q.q_zhonglei == 2) {
                    // The confirm button is hidden first. If the question has an answer, the
                    // analysis block is made visible and each option is marked by comparing answer
                    // and q_rightanswer letter by letter.
                    btnConfirm.setVisibility(View.GONE);
                    boolean isanswer = !TextUtils.isEmpty(q.answer);
                    String answer = null;
                    if (isanswer) {
                        answer = q.answer;
                        view1.setVisibility(View.VISIBLE);
                    }
                    // Example with right answer "ABD" and answer "AC": A gets btn_dui with its
                    // text cleared; B and D get btn_selected_right with a white letter; C gets
                    // btn_cuo; any option neither right nor picked gets btn_select.
                    if (isanswer && !TextUtils.isEmpty(answer)) {
                        if (q.q_rightanswer.contains("A")) {
                            if (answer.contains("A")) {
                                optionA.setBackgroundResource(R.drawable.btn_dui);
                                optionA.setText("");
                            } else {
                                optionA.setBackgroundResource(R.drawable.btn_selected_right);
                                optionA.setText("A");
                                optionA.setTextColor(Color.rgb(255,255,255));
                            }
                        } else {
                            if (answer.contains("A")) {
                                optionA.setBackgroundResource(R.drawable.btn_cuo);
                                optionA.setText("");
                            } else {
                                optionA.setBackgroundResource(R.drawable.btn_select);
                            }
                        }
                        if (q.q_rightanswer.contains("B")) {
                            if (answer.contains("B")) {
                                optionB.setBackgroundResource(R.drawable.btn_dui);
                                optionB.setText("");
                            } else {
                                optionB.setBackgroundResource(R.drawable.btn_selected_right);
                                optionB.setText("B");
                                optionB.setTextColor(Color.rgb(255,255,255));
                            }
                        } else {
                            if (answer.contains("B")) {
                                optionB.setBackgroundResource(R.drawable.btn_cuo);
                                optionB.setText("");
                            } else {
                                optionB.setBackgroundResource(R.drawable.btn_select);
                            }
                        }
                        if (q.q_rightanswer.contains("C")) {
                            if (answer.contains("C")) {
                                optionC.setBackgroundResource(R.drawable.btn_dui);
                                optionC.setText("");
                            } else {
                                optionC.setBackgroundResource(R.drawable.btn_selected_right);
                                optionC.setText("C");
                                optionC.setTextColor(Color.rgb(255,255,255));
                            }
                        } else {
                            if (answer.contains("C")) {
                                optionC.setBackgroundResource(R.drawable.btn_cuo);
                                optionC.setText("");
                            } else {
                                optionC.setBackgroundResource(R.drawable.btn_select);
                            }
                        }

                        if (q.q_rightanswer.contains("D")) {
                            if (answer.contains("D")) {
                                optionD.setBackgroundResource(R.drawable.btn_dui);
                                optionD.setText("");
                            } else {
                                optionD.setBackgroundResource(R.drawable.btn_selected_right);
                                optionD.setText("D");
                                optionD.setTextColor(Color.rgb(255,255,255));
                            }
                        } else {
                            if (answer.contains("D")) {
                                optionD.setBackgroundResource(R.drawable.btn_cuo);
                                optionD.setText("");
                            } else {
                                optionD.setBackgroundResource(R.drawable.btn_select);
                            }
                        }
                    } else {
                        // Unanswered: each letter in the right answer gets btn_dui with its text
                        // cleared, and every other option goes back to btn_select with a black
                        // letter.
                        if (q.q_rightanswer.contains("A")) {
                            optionA.setBackgroundResource(R.drawable.btn_dui);
                            optionA.setText("");
                        } else {
                            optionA.setBackgroundResource(R.drawable.btn_select);
                            optionA.setText("A");
                            optionA.setTextColor(Color.rgb(0,0,0));
                        }

                        if (q.q_rightanswer.contains("B")) {
                            optionB.setBackgroundResource(R.drawable.btn_dui);
                            optionB.setText("");
                        } else {
                            optionB.setBackgroundResource(R.drawable.btn_select);
                            optionB.setText("B");
                            optionB.setTextColor(Color.rgb(0,0,0));
                        }
                        if (q.q_rightanswer.contains("C")) {
                            optionC.setBackgroundResource(R.drawable.btn_dui);
                            optionC.setText("");
                        } else {
                            optionC.setBackgroundResource(R.drawable.btn_select);
                            optionC.setText("C");
                            optionC.setTextColor(Color.rgb(0,0,0));
                        }
                        if (q.q_rightanswer.contains("D")) {
                            optionD.setBackgroundResource(R.drawable.btn_dui);
                            optionD.setText("");
                        } else {
                            optionD.setBackgroundResource(R.drawable.btn_select);
                            optionD.setText("D");
                            optionD.setTextColor(Color.rgb(0,0,0));
                        }
                    }

                }
                    // This block sits outside the check on q, so it runs whatever q_zhonglei the
                    // current question has; it applies the same letter-by-letter marking to the
                    // previous page when that question has q_zhonglei 2.
                    if (q1 != null && q1.q_zhonglei == 2 && pageView.getPageNumber() > 1) {
                        btnConfirm_pre.setVisibility(View.GONE);

                        boolean pre_isanswer = !TextUtils.isEmpty(q1.answer);
                        String answer1 = null;
                        if (pre_isanswer) {
                            answer1 = q1.answer;
                            view1_pre.setVisibility(View.VISIBLE);
                        }
                        if (pre_isanswer && !TextUtils.isEmpty(answer1)) {
                            if (q1.q_rightanswer.contains("A")) {
                                if (answer1.contains("A")) {
                                    optionA_pre.setBackgroundResource(R.drawable.btn_dui);
                                    optionA_pre.setText("");
                                } else {
                                    optionA_pre.setBackgroundResource(R.drawable.btn_selected_right);
                                    optionA_pre.setText("A");
                                    optionA_pre.setTextColor(Color.rgb(255,255,255));
                                }
                            } else {
                                if (answer1.contains("A")) {
                                    optionA_pre.setBackgroundResource(R.drawable.btn_cuo);
                                    optionA_pre.setText("");
                                } else {
                                    optionA_pre.setBackgroundResource(R.drawable.btn_select);
                                }
                            }
                            if (q1.q_rightanswer.contains("B")) {
                                if (answer1.contains("B")) {
                                    optionB_pre.setBackgroundResource(R.drawable.btn_dui);
                                    optionB_pre.setText("");
                                } else {
                                    optionB_pre.setBackgroundResource(R.drawable.btn_selected_right);
                                    optionB_pre.setText("B");
                                    optionB_pre.setTextColor(Color.rgb(255,255,255));
                                }
                            } else {
                                if (answer1.contains("B")) {
                                    optionB_pre.setBackgroundResource(R.drawable.btn_cuo);
                                    optionB_pre.setText("");
                                } else {
                                    optionB_pre.setBackgroundResource(R.drawable.btn_select);
                                }
                            }
                            if (q1.q_rightanswer.contains("C")) {
                                if (answer1.contains("C")) {
                                    optionC_pre.setBackgroundResource(R.drawable.btn_dui);
                                    optionC_pre.setText("");
                                } else {
                                    optionC_pre.setBackgroundResource(R.drawable.btn_selected_right);
                                    optionC_pre.setText("C");
                                    optionC_pre.setTextColor(Color.rgb(255,255,255));
                                }
                            } else {
                                if (answer1.contains("C")) {
                                    optionC_pre.setBackgroundResource(R.drawable.btn_cuo);
                                    optionC_pre.setText("");
                                } else {
                                    optionC_pre.setBackgroundResource(R.drawable.btn_select);
                                }
                            }

                            if (q1.q_rightanswer.contains("D")) {
                                if (answer1.contains("D")) {
                                    optionD_pre.setBackgroundResource(R.drawable.btn_dui);
                                    optionD_pre.setText("");
                                } else {
                                    optionD_pre.setBackgroundResource(R.drawable.btn_selected_right);
                                    optionD_pre.setText("D");
                                    optionD_pre.setTextColor(Color.rgb(255,255,255));
                                }
                            } else {
                                if (answer1.contains("D")) {
                                    optionD_pre.setBackgroundResource(R.drawable.btn_cuo);
                                    optionD_pre.setText("");
                                } else {
                                    optionD_pre.setBackgroundResource(R.drawable.btn_select);
                                }
                            }
                        } else {
                            if (q1.q_rightanswer.contains("A")) {
                                optionA_pre.setBackgroundResource(R.drawable.btn_dui);
                                optionA_pre.setText("");
                            } else {
                                optionA_pre.setBackgroundResource(R.drawable.btn_select);
                                optionA_pre.setText("A");
                                optionA_pre.setTextColor(Color.rgb(0,0,0));
                            }

                            if (q1.q_rightanswer.contains("B")) {
                                optionB_pre.setBackgroundResource(R.drawable.btn_dui);
                                optionB_pre.setText("");
                            } else {
                                optionB_pre.setBackgroundResource(R.drawable.btn_select);
                                optionB_pre.setText("B");
                                optionB_pre.setTextColor(Color.rgb(0,0,0));
                            }
                            if (q1.q_rightanswer.contains("C")) {
                                optionC_pre.setBackgroundResource(R.drawable.btn_dui);
                                optionC_pre.setText("");
                            } else {
                                optionC_pre.setBackgroundResource(R.drawable.btn_select);
                                optionC_pre.setText("C");
                                optionC_pre.setTextColor(Color.rgb(0,0,0));
                            }
                            if (q1.q_rightanswer.contains("D")) {
                                optionD_pre.setBackgroundResource(R.drawable.btn_dui);
                                optionD_pre.setText("");
                            } else {
                                optionD_pre.setBackgroundResource(R.drawable.btn_select);
                                optionD_pre.setText("D");
                                optionD_pre.setTextColor(Color.rgb(0,0,0));
                            }
                        }
                    }

                    // The same marking for the next page, guarded so it runs only when a later
                    // question exists and that question has q_zhonglei 2.
                    if (q2 != null && q2.q_zhonglei == 2 && pageView.getPageNumber() < practiceQuestions.size()) {
                        btnConfirm_next.setVisibility(View.GONE);
                        boolean isanswer_next = !TextUtils.isEmpty(q2.answer);
                        String answer2 = null;
                        if (isanswer_next) {
                            answer2 = q2.answer;
                            view1_next.setVisibility(View.VISIBLE);
                        }
                        if (isanswer_next && !TextUtils.isEmpty(answer2)) {
                            if (q2.q_rightanswer.contains("A")) {
                                if (answer2.contains("A")) {
                                    optionA_next.setBackgroundResource(R.drawable.btn_dui);
                                    optionA_next.setText("");
                                } else {
                                    optionA_next.setBackgroundResource(R.drawable.btn_selected_right);
                                    optionA_next.setText("A");
                                    optionA_next.setTextColor(Color.rgb(255,255,255));
                                }
                            } else {
                                if (answer2.contains("A")) {
                                    optionA_next.setBackgroundResource(R.drawable.btn_cuo);
                                    optionA_next.setText("");
                                } else {
                                    optionA_next.setBackgroundResource(R.drawable.btn_select);
                                }
                            }
                            if (q2.q_rightanswer.contains("B")) {
                                if (answer2.contains("B")) {
                                    optionB_next.setBackgroundResource(R.drawable.btn_dui);
                                    optionB_next.setText("");
                                } else {
                                    optionB_next.setBackgroundResource(R.drawable.btn_selected_right);
                                    optionB_next.setText("B");
                                    optionB_next.setTextColor(Color.rgb(255,255,255));
                                }
                            } else {
                                if (answer2.contains("B")) {
                                    optionB_next.setBackgroundResource(R.drawable.btn_cuo);
                                    optionB_next.setText("");
                                } else {
                                    optionB_next.setBackgroundResource(R.drawable.btn_select);
                                }
                            }
                            if (q2.q_rightanswer.contains("C")) {
                                if (answer2.contains("C")) {
                                    optionC_next.setBackgroundResource(R.drawable.btn_dui);
                                    optionC_next.setText("");
                                } else {
                                    optionC_next.setBackgroundResource(R.drawable.btn_selected_right);
                                    optionC_next.setText("C");
                                    optionC_next.setTextColor(Color.rgb(255,255,255));
                                }
                            } else {
                                if (answer2.contains("C")) {
                                    optionC_next.setBackgroundResource(R.drawable.btn_cuo);
                                    optionC_next.setText("");
                                } else {
                                    optionC_next.setBackgroundResource(R.drawable.btn_select);
                                }
                            }

                            if (q2.q_rightanswer.contains("D")) {
                                if (answer2.contains("D")) {
                                    optionD_next.setBackgroundResource(R.drawable.btn_dui);
                                    optionD_next.setText("");
                                } else {
                                    optionD_next.setBackgroundResource(R.drawable.btn_selected_right);
                                    optionD_next.setText("D");
                                    optionD_next.setTextColor(Color.rgb(255,255,255));
                                }
                            } else {
                                if (answer2.contains("D")) {
                                    optionD_next.setBackgroundResource(R.drawable.btn_cuo);
                                    optionD_next.setText("");
                                } else {
                                    optionD_next.setBackgroundResource(R.drawable.btn_select);
                                }
                            }
                        } else {
                            if (q2.q_rightanswer.contains("A")) {
                                optionA_next.setBackgroundResource(R.drawable.btn_dui);
                                optionA_next.setText("");
                            } else {
                                optionA_next.setBackgroundResource(R.drawable.btn_select);
                                optionA_next.setText("A");
                                optionA_next.setTextColor(Color.rgb(0,0,0));
                            }

                            if (q2.q_rightanswer.contains("B")) {
                                optionB_next.setBackgroundResource(R.drawable.btn_dui);
                                optionB_next.setText("");
                            } else {
                                optionB_next.setBackgroundResource(R.drawable.btn_select);
                                optionB_next.setText("B");
                                optionB_next.setTextColor(Color.rgb(0,0,0));
                            }
                            if (q2.q_rightanswer.contains("C")) {
                                optionC_next.setBackgroundResource(R.drawable.btn_dui);
                                optionC_next.setText("");
                            } else {
                                optionC_next.setBackgroundResource(R.drawable.btn_select);
                                optionC_next.setText("C");
                                optionC_next.setTextColor(Color.rgb(0,0,0));
                            }
                            if (q2.q_rightanswer.contains("D")) {
                                optionD_next.setBackgroundResource(R.drawable.btn_dui);
                                optionD_next.setText("");
                            } else {
                                optionD_next.setBackgroundResource(R.drawable.btn_select);
                                optionD_next.setText("D");
                                optionD_next.setTextColor(Color.rgb(0,0,0));
                            }
                        }
                    }
                // The right answer is compared as a whole, ignoring case, so "b" marks option B;
                // only one option can match, and the user's own choice is not marked here.
                if (q.q_zhonglei != 2) {
                    if ("A".equalsIgnoreCase(q.q_rightanswer)) {
                        optionA.setBackgroundResource(R.drawable.btn_dui);
                        optionA.setText("");
                    } else if ("B".equalsIgnoreCase(q.q_rightanswer)) {
                        optionB.setBackgroundResource(R.drawable.btn_dui);
                        optionB.setText("");
                    } else if ("C".equalsIgnoreCase(q.q_rightanswer)) {
                        optionC.setBackgroundResource(R.drawable.btn_dui);
                        optionC.setText("");
                    } else if ("D".equalsIgnoreCase(q.q_rightanswer)) {
                        optionD.setBackgroundResource(R.drawable.btn_dui);
                        optionD.setText("");
                    }
                }

                // There is no q_zhonglei check here; a multi-letter right answer such as "ABD"
                // equals no single letter, so the marks set by the blocks above are not
                // overwritten.
                if (q1 != null && pageView.getPageNumber() > 1) {
                    if ("A".equalsIgnoreCase(q1.q_rightanswer)) {
                        optionA_pre.setBackgroundResource(R.drawable.btn_dui);
                        optionA_pre.setText("");
                    } else if ("B".equalsIgnoreCase(q1.q_rightanswer)) {
                        optionB_pre.setBackgroundResource(R.drawable.btn_dui);
                        optionB_pre.setText("");
                    } else if ("C".equalsIgnoreCase(q1.q_rightanswer)) {
                        optionC_pre.setBackgroundResource(R.drawable.btn_dui);
                        optionC_pre.setText("");
                    } else if ("D".equalsIgnoreCase(q1.q_rightanswer)) {
                        optionD_pre.setBackgroundResource(R.drawable.btn_dui);
                        optionD_pre.setText("");
                    }
                }
                if (q2 != null && pageView.getPageNumber() < practiceQuestions.size()) {
                    if ("A".equalsIgnoreCase(q2.q_rightanswer)) {
                        optionA_next.setBackgroundResource(R.drawable.btn_dui);
                        optionA_next.setText("");
                    } else if ("B".equalsIgnoreCase(q2.q_rightanswer)) {
                        optionB_next.setBackgroundResource(R.drawable.btn_dui);
                        optionB_next.setText("");
                    } else if ("C".equalsIgnoreCase(q2.q_rightanswer)) {
                        optionC_next.setBackgroundResource(R.drawable.btn_dui);
                        optionC_next.setText("");
                    } else if ("D".equalsIgnoreCase(q2.q_rightanswer)) {
                        optionD_next.setBackgroundResource(R.drawable.btn_dui);
                        optionD_next.setText("");
                    }
                }

                // Show mode stores can_answer_question as false, the opposite of the new
                // show_analyzer value.
                Toast.makeText(App.INSTANCE, "背题模式", Toast.LENGTH_SHORT).show();
                SharedPrefs.putBoolean(App.INSTANCE, "can_answer_question", false);
            } else {
                // Answer mode: restore the icon, store can_answer_question as true, hide the
                // analysis blocks and bring back the confirm buttons for q_zhonglei 2 questions.
                vEye.setBackgroundResource(R.drawable.icon_xianshi);
                Toast.makeText(App.INSTANCE, "答题模式", Toast.LENGTH_SHORT).show();
                SharedPrefs.putBoolean(App.INSTANCE, "can_answer_question", true);
                view1.setVisibility(View.GONE);
                if (q.q_zhonglei == 2) {
                    btnConfirm.setVisibility(View.VISIBLE);
                }
                if (q1 != null && pageView.getPageNumber() > 1) {
                    view1_pre.setVisibility(View.GONE);
                    if (q1.q_zhonglei == 2) {
                        btnConfirm_pre.setVisibility(View.VISIBLE);
                    }
                }
                if (q2 != null && pageView.getPageNumber() < practiceQuestions.size()) {
                    view1_next.setVisibility(View.GONE);
                    if (q2.q_zhonglei == 2) {
                        btnConfirm_next.setVisibility(View.VISIBLE);
                    }
                }
                // gone answer
                boolean isAnswer = !TextUtils.isEmpty(q.answer);
                // For an answered question, the confirm button stays hidden and the analysis shows
                // only when the answer differs from the right answer ignoring case; right "ABD"
                // with answer "abd" keeps it hidden.
                if (isAnswer) {
                    if (q.q_zhonglei == 2) {
                        btnConfirm.setVisibility(View.GONE);
                    }
                    if (q.q_rightanswer.equalsIgnoreCase(q.answer)) {
                        view1.setVisibility(View.GONE);
                    } else {
                        view1.setVisibility(View.VISIBLE);
                    }
                } else {
                    // For an unanswered question, the four options go back to btn_select with
                    // their letters, and the analysis text is filled in again while its block
                    // stays hidden.
                    tv1.setText(q.q_analyze);
                    optionA.setBackgroundResource(R.drawable.btn_select);
                    optionA.setText("A");
                    optionB.setBackgroundResource(R.drawable.btn_select);
                    optionB.setText("B");
                    optionC.setBackgroundResource(R.drawable.btn_select);
                    optionC.setText("C");
                    optionD.setBackgroundResource(R.drawable.btn_select);
                    optionD.setText("D");
                }

                // The same answered or unanswered handling for the previous page, using isAnswer
                // again for q1.
                if (q1 != null && pageView.getPageNumber() > 1) {
                    isAnswer = !TextUtils.isEmpty(q1.answer);
                    if (isAnswer) {
                        if (q1.q_zhonglei == 2) {
                            btnConfirm_pre.setVisibility(View.GONE);
                        }
                        if (q1.q_rightanswer.equalsIgnoreCase(q1.answer)) {
                            view1_pre.setVisibility(View.GONE);
                        } else {
                            view1_pre.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tv1_pre.setText(q1.q_analyze);
                        optionA_pre.setBackgroundResource(R.drawable.btn_select);
                        optionA_pre.setText("A");
                        optionB_pre.setBackgroundResource(R.drawable.btn_select);
                        optionB_pre.setText("B");
                        optionC_pre.setBackgroundResource(R.drawable.btn_select);
                        optionC_pre.setText("C");
                        optionD_pre.setBackgroundResource(R.drawable.btn_select);
                        optionD_pre.setText("D");
                    }
                }

                // The same handling for the next page, run only when a later question exists.
                if (q2 != null && pageView.getPageNumber() < practiceQuestions.size()) {
                    isAnswer = !TextUtils.isEmpty(q2.answer);
                    if (isAnswer) {
                        if (q2.q_zhonglei == 2) {
                            btnConfirm_next.setVisibility(View.GONE);
                        }
                        if (q2.q_rightanswer.equalsIgnoreCase(q2.answer)) {
                            view1_next.setVisibility(View.GONE);
                        } else {
                            view1_next.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tv1_next.setText(q2.q_analyze);
                        optionA_next.setBackgroundResource(R.drawable.btn_select);
                        optionA_next.setText("A");
                        optionB_next.setBackgroundResource(R.drawable.btn_select);
                        optionB_next.setText("B");
                        optionC_next.setBackgroundResource(R.drawable.btn_select);
                        optionC_next.setText("C");
                        optionD_next.setBackgroundResource(R.drawable.btn_select);
                        optionD_next.setText("D");
                    }
                }
            }
        }
    }

    /**
     * Builds a 6-column grid of question numbers from the question list and the history rows, and
     * highlights pageIndex - 1, the 0-based position of the opening page.
     */
    private void initList(int categoryId, final int pageIndex) {

        RecyclerView lv = (RecyclerView) findViewById(R.id.list);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 6);
        questionNumberAdapter = new QuestionNumberAdapter(this, practiceQuestions, practiceHistory);
        lv.setLayoutManager(layoutManager);
        lv.setAdapter(questionNumberAdapter);
        questionNumberAdapter.notifyPageNumberChange(pageIndex - 1);
        questionNumberAdapter.setOnTopicClickListener(new QuestionNumberAdapter.OnNumberClickListener() {

            @Override
            public void onClick(QuestionNumberAdapter.NumberViewHolder holder, int positon) {
                Log.i("点击了==>", positon + "");
                // The grid position is 0-based and the pager is 1-based, so position 4 jumps to
                // page 5. The adapter is then told about the index it currently reports and then
                // about the new position, so the old cell is updated along with the new one.
                pageView.jumpTo(positon + 1);
                questionNumberAdapter.notifyPageNumberChange(questionNumberAdapter.getQuestionIndex());
                questionNumberAdapter.notifyPageNumberChange(positon);
                // For example, position 4 with 50 questions writes "5/50".
                vProgress.setText((positon + 1) + "/" + questionCount);

                // The panel collapses after the jump so the chosen question is in view; a panel
                // that is already collapsed is left as is.
                if (slidingUpPanelLayout != null && (slidingUpPanelLayout.getPanelState() == PanelState.EXPANDED || slidingUpPanelLayout.getPanelState() == PanelState.ANCHORED)) {
                    slidingUpPanelLayout.setPanelState(PanelState.COLLAPSED);
                }
                // Re-reads the favourite state for the question just jumped to.
                initQuestionCollection();
            }
        });

    }

    /**
     * The slide listener's callbacks are empty; tapping the faded area collapses the panel. It
     * also wires the favourite, delete, submit and counter clicks, which read the pager and lists
     * only when clicked.
     */
    private void initSlidingUoPanel() {
        slidingUpPanelLayout.addPanelSlideListener(new PanelSlideListener() {

            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
            }
        });

        slidingUpPanelLayout.setFadeOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                slidingUpPanelLayout.setPanelState(PanelState.COLLAPSED);
            }
        });

        vFav.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is range-checked, so a page number outside the list does nothing.
                int index = pageView.getPageNumber() - 1;
                if (index >= 0 && index < practiceQuestions.size()) {
                    Question q = practiceQuestions.get(index);
                    // Favourites are stored under list code 7, keyed by q_id and subject. If the
                    // question is missing it is added along with its q_mid; if present it is
                    // removed. The icon and label are switched to match.
                    if (PracticeQuestionHelper.getPracticeQuestion(7, q.q_id, subject) == null) {
                        PracticeQuestionHelper.addPracticeQuestion(q.q_id, q.q_mid, 7, subject);
                        iv_fav.setBackgroundResource(R.drawable.icon_quxiaoshoucang);
                        tv_fav.setText("取消收藏");
                    } else {
                        PracticeQuestionHelper.delPracticeQuestion(7, q.q_id, subject);
                        iv_fav.setBackgroundResource(R.drawable.icon_shoucang);
                        tv_fav.setText("收藏");
                    }
                }
            }
        });

        vDel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only types 6 and 7 act on this click; for any other type it does nothing.
                int index = pageView.getPageNumber() - 1;
                if (index >= 0 && index < practiceQuestions.size()) {
                    Question q = practiceQuestions.get(index);
                    if (type == 7 || type == 6) {
                        // The page is kept unless it is the last one. Deleting page 5 of 5 moves
                        // to page 4 of the 4 left; deleting page 2 of 5 stays on page 2, which now
                        // shows what was question 3.
                        int pageIndex = pageView.getPageNumber();
                        if (pageIndex == practiceQuestions.size()) {
                            pageIndex -= 1;
                        }
                        // Removes the stored question and its history for this type, then the
                        // in-memory copy at the same index.
                        PracticeQuestionHelper.delPracticeQuestion(type, q.q_id, subject);
                        PracticeHistoryHelper.delPracticeHistory(type, q.q_id, subject);
                        practiceQuestions.remove(index);
                        // Removes only the first history row with a matching q_id, which keeps the
                        // grid's history in step with the shortened question list.
                        if (practiceHistory != null) {
                            for (int i = 0; i < practiceHistory.size(); i++) {
                                PracticeHistoryEntity history = practiceHistory.get(i);
                                if (history.getQ_id() == q.q_id) {
                                    practiceHistory.remove(i);
                                    break;
                                }
                            }
                        }
                        // If questions remain, the count is refreshed, the page number is set
                        // before the adapter is attached again, and the grid and counters are
                        // rebuilt; if none remain, the screen closes.
                        if (practiceQuestions.size() > 0) {
                            questionCount = practiceQuestions.size();
                            pageView.setPageNumber(pageIndex);
                            pageView.setAdapter(pageAdapter);
                            questionNumberAdapter.refresh();
                            initQuestionNumberPanel();
                        } else {
                            finish();
                        }
                    }
                }
            }
        });

        // Submitting always asks first through the confirmation dialog.
        vSubmit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                initDialog();
            }
        });

        vRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        vWrong.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {


            }
        });

    }

    /**
     * Runs once per tick. Example for subject 1: after 600,000 ms used, 2,100,000 ms remain and
     * 2100 seconds are shown; once the used time reaches the total, the countdown stops and the
     * run is scored.
     */
    private void updateLeftTime() {

        long usedTime = TimeUtils.elapsedMillisSince(examBeginTime);

        if (usedTime >= EXAM_TOTAL_TIME) {

            // Cancelling the task and removing queued ANSWER_TIMER messages stops further ticks
            // from reaching this method after the timeout.
            synchronized (ExamQuestionActivity.class) {

                if (task != null) {
                    task.cancel();
                    task = null;
                }

                if (timer != null) {

                    timer.purge();
                    handler.removeMessages(ANSWER_TIMER);
                    gotoExamResult();
                }

            }

        } else {
            long resTime = EXAM_TOTAL_TIME - usedTime;
            // The cast applies to resTime before the division, and the result is the whole seconds
            // left, passed with a prefix to formatDuration.
            String text = TimeUtils.formatDuration("倒计时 ", (int) resTime / 1000);

            pageTitle.setText(text);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // stop the exam countdown once the page is gone
        if (timer != null) {
            // Stops the timer thread, which removeMessages alone would not do; queued ticks are
            // then dropped so none reach updateLeftTime afterwards.
            timer.cancel();
        }
        handler.removeMessages(ANSWER_TIMER);
        // Checked first because the back handlers and gotoExamResult may have unregistered
        // already.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * History is queried again first. In type 8, once any history row exists the user is asked to
     * confirm; otherwise it unregisters, calls delExamRecord with 0 and closes.
     */
    @OnClick(R.id.iv_back)
    void onBackClick() {

        practiceHistory = PracticeHistoryHelper.getPracticeHistoryList(type, categoryId, examId, subject);

        if (type == 8 && practiceHistory.size() > 0) {
            initDialog();
        } else {
            EventBus.getDefault().unregister(this);
            ExamHelper.delExamRecord(0);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only collapses an open panel; a later press goes on to the same
        // type 8 check as the back button.
        if (slidingUpPanelLayout != null && (slidingUpPanelLayout.getPanelState() == PanelState.EXPANDED || slidingUpPanelLayout.getPanelState() == PanelState.ANCHORED)) {
            slidingUpPanelLayout.setPanelState(PanelState.COLLAPSED);
        } else {
            practiceHistory = PracticeHistoryHelper.getPracticeHistoryList(type, categoryId, examId, subject);

            // Matches onBackClick, except that super.onBackPressed() closes the screen before the
            // unregister call.
            if (type == 8 && practiceHistory.size() > 0) {
                initDialog();
            } else {
                ExamHelper.delExamRecord(0);
                super.onBackPressed();
                EventBus.getDefault().unregister(this);
            }
        }
    }

    /**
     * Delivered on the main thread after the pager changes page. It updates the progress text,
     * moves the grid highlight from the adapter's current index to the new 0-based one, and
     * refreshes the favourite icon the same way initQuestionCollection does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageChange(PageChangeEvent event) {
        vProgress.setText(pageView.getPageNumber() + "/" + questionCount);
        questionNumberAdapter.notifyPageNumberChange(questionNumberAdapter.getQuestionIndex());
        questionNumberAdapter.notifyPageNumberChange(pageView.getPageNumber() - 1);
        int index = pageView.getPageNumber() - 1;
        if (index >= 0 && index < practiceQuestions.size()) {
            Question q = practiceQuestions.get(index);
            if (PracticeQuestionHelper.getPracticeQuestion(7, q.q_id, subject) == null) {
                iv_fav.setBackgroundResource(R.drawable.icon_shoucang);
                tv_fav.setText("收藏");
            } else {
                iv_fav.setBackgroundResource(R.drawable.icon_quxiaoshoucang);
                tv_fav.setText("取消收藏");
            }
        }
    }

    /**
     * Moves the pager forward one page when a GoToNextEvent arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoGotoNext(GoToNextEvent event) {
        pageView.autoNext();
    }

    /**
     * Counts are queried again from history rather than added to, so they always match the stored
     * rows. The event's "q_id" and "pageNumber" arguments are passed to the grid adapter with type
     * and subject.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuestionAnswered(QuestionAnsweredEvent event) {

        long wrong_num = PracticeHistoryHelper.getPracticeHistoryWrongNumber(type, categoryId, examId, subject);
        long right_num = PracticeHistoryHelper.getPracticeHistoryRightNumber(type, categoryId, examId, subject);
        vRight.setText(String.valueOf(right_num));
        vWrong.setText(String.valueOf(wrong_num));

        Log.e("test", "**********onQuestionAnswered");
        int questionid = event.getArgs().getInt("q_id");
        int questionIndex = event.getArgs().getInt("pageNumber");
        Log.e("test", "**********onQuestionAnswered questionid:" + questionid + " pageNumber:" + questionIndex);
        questionNumberAdapter.notifyQuestionAnswered(questionIndex, questionid, type, subject);

    }

    /**
     * Fills the right and wrong counters and the progress text; it is called at start-up and after
     * each deletion.
     */
    private void initQuestionNumberPanel() {

        long wrong_num = PracticeHistoryHelper.getPracticeHistoryWrongNumber(type, categoryId, examId, subject);
        long right_num = PracticeHistoryHelper.getPracticeHistoryRightNumber(type, categoryId, examId, subject);
        vRight.setText(String.valueOf(right_num));
        vWrong.setText(String.valueOf(wrong_num));
        vProgress.setText(pageView.getPageNumber() + "/" + questionCount);

    }

    /**
     * Sets the favourite icon and label from whether the current question is stored under list
     * code 7; an index outside the list leaves them unchanged.
     */
    private void initQuestionCollection() {
        int index = pageView.getPageNumber() - 1;
        if (index >= 0 && index < practiceQuestions.size()) {
            Question q = practiceQuestions.get(index);
            if (PracticeQuestionHelper.getPracticeQuestion(7, q.q_id, subject) == null) {
                iv_fav.setBackgroundResource(R.drawable.icon_shoucang);
                tv_fav.setText("收藏");
            } else {
                iv_fav.setBackgroundResource(R.drawable.icon_quxiaoshoucang);
                tv_fav.setText("取消收藏");
            }
        }
    }

    /**
     * A dialog that cannot be cancelled, so the back key or an outside tap cannot dismiss it. The
     * positive button only closes it and answering goes on; the negative button cancels the timer
     * and scores the run. The back paths call it only when type is 8, where the timer exists.
     */
    private void initDialog() {
        Builder builder = new Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("确定交卷？").setCancelable(false).setPositiveButton("继续答题", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        }).setNegativeButton("交卷", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();

                timer.cancel();
                gotoExamResult();
            }
        }).show();
    }

    private void gotoExamResult() {
        // Unregisters before the result screen starts, so no later event reaches this instance
        // while it closes.
        EventBus.getDefault().unregister(this);
        // The cast is applied before dividing by 1000, giving whole elapsed seconds, which are
        // stored in the static examUseTime and sent with the intent.
        examUseTime = (int) TimeUtils.elapsedMillisSince(examBeginTime) / 1000;

        Date startDate = new Date(examBeginTime);
        Date endDate = new Date(System.currentTimeMillis());

        // Stores the question list under code 8 with this examId before the counts are taken.
        PracticeQuestionHelper.addExamQuestions(practiceQuestions, 8, examId, subject);

        // Counts use category -1 and this examId, so only rows tied to this run are counted.
        int rightNum = (int) PracticeHistoryHelper.getPracticeHistoryRightNumber(type, -1, examId, subject);
        int wrongNum = (int) PracticeHistoryHelper.getPracticeHistoryWrongNumber(type, -1, examId, subject);

        int score;
        int undoNum;

        // Subject 1 has 100 questions at 1 point each: 80 right and 15 wrong give 5 undone and a
        // score of 80. Otherwise there are 50 questions at 2 points each: 40 right and 6 wrong
        // give 4 undone and a score of 80.
        if (subject == 1) {
            undoNum = 100 - rightNum - wrongNum;
            score = rightNum;
        } else {
            undoNum = 50 - rightNum - wrongNum;
            score = rightNum * 2;
        }

        // The row is looked up by id and subject. If none is found, the update is skipped and the
        // result screen still opens.
        ExamEntity entity = SQLite.select().from(ExamEntity.class).where(ExamEntity_Table.id.is(examId)).and(ExamEntity_Table.m_subject.is(subject)).querySingle();
        if (entity != null) {
            entity.setStatus(1);
            entity.setStartTime(startDate);
            entity.setEndTime(endDate);
            entity.setCostTime(examUseTime);
            entity.setScore(score);
            entity.setM_subject(subject);
            entity.update();
        }

        // The result screen gets the wrong count, undone count, score, examId, seconds used and
        // subject; this activity then closes.
        Intent intent = new Intent(this, ExamResultActivity2.class);
        intent.putExtra("wrongNum", wrongNum);
        intent.putExtra("undoNum", undoNum);
        intent.putExtra("score", score);
        intent.putExtra("examId", examId);
        intent.putExtra("examUseTime", examUseTime);
        intent.putExtra("subject", subject);
        startActivity(intent);
        finish();
    }
}
