/*
 * Binds a list of Question objects to paged quiz views and turns taps on the options into stored
 * answers. getView inflates a question_content page. addContent caches a ViewHolder in that view's
 * tag, hands it the question at a 1-based position, and asks Glide to preload pictures of nearby
 * list entries. ViewHolder.update clears the recycled page, then draws the picture, the topic, the
 * options and any earlier answer according to the mode value type, and installs click listeners.
 * Those listeners either call answerQuestion directly or toggle isChecked flags that
 * answerMultQuestion turns into a letter string. Both paths write the answer into the shared
 * Question, record history through PracticeHistoryHelper, log wrong answers and post EventBus
 * events 500 ms later.
 */
package com.miravel.widget.slidepager;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miravel.util.SharedPrefs;
import com.miravel.util.TimeUtils;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.db.DatabaseManager;
import com.miravel.administrator.dscpsmobile.db.PracticeHistoryHelper;
import com.miravel.administrator.dscpsmobile.db.PracticeQuestionHelper;
import com.miravel.administrator.dscpsmobile.db.entity.PracticeHistoryEntity;
import com.miravel.administrator.dscpsmobile.db.entity.PracticeQuestionEntity;
import com.miravel.administrator.dscpsmobile.event.GoToNextEvent;
import com.miravel.administrator.dscpsmobile.event.QuestionAnsweredEvent;
import com.miravel.administrator.dscpsmobile.model.common.Question;
import com.miravel.administrator.dscpsmobile.service.ExamService;
import com.xinty.dscps.client.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps only the shared settings for every page: the question list, the mode value, the exam id,
 * the subject and the context. Each page's own state lives in its ViewHolder and in the Question
 * objects themselves.
 */
public class PageViewAdapter extends PageAdapter {

    // 所有题目数据
    private volatile List<Question> questions;
    /**
     * Starts at 1; the constructor clamps it so it never exceeds the number of questions, and
     * setPageNumber overwrites it without that clamp.
     */
    private int pageNumber = 1;
    /**
     * Mode value passed unchanged to every ViewHolder.update. The values 8, 9 and 3 switch on
     * special behaviour in update, answerQuestion and answerMultQuestion; any other value takes
     * the default practice path.
     */
    private int type;
    /**
     * Read only on two paths: the type 9 history lookup in update, and the exam-history writes
     * that answerQuestion and answerMultQuestion make when type is 8.
     */
    private int examId;
    /**
     * Used only by getView to obtain a LayoutInflater; the ViewHolder takes its own context from
     * the inflated view instead.
     */
    private Context context;
    /**
     * Forwarded to every database and history call so that records are kept apart per subject.
     */
    private int subject;

    /**
     * The list reference is stored as given, so the answers and check flags written later into its
     * Question objects are visible to whoever else holds the same list.
     */
    public PageViewAdapter(Context context, List<Question> questions, int pageNumber, int type, int examId, int subject) {
        // A null list counts as zero questions. For example, a null list with pageNumber 3 stores
        // 0, and a list of 5 with pageNumber 8 stores 5; a value within range is kept as is.
        int count = questions == null ? 0 : questions.size();
        if (pageNumber > count) {
            this.pageNumber = count;
        } else {
            this.pageNumber = pageNumber;
        }
        this.context = context;
        this.type = type;
        this.examId = examId;
        this.questions = questions;
        this.subject = subject;
    }

    /**
     * Treats position as 1-based: page 1 shows questions.get(0). Nothing happens outside
     * 1..getCount(), so position 0, or count + 1, leaves the view untouched.
     */
    @Override
    public void addContent(View v, int position) {
        // Example: with 10 questions, positions 1 to 10 pass this check and map to indices 0 to 9.
        // Position 11 fails because 10 < 10 is false.
        if (position - 1 >= 0 && position - 1 < getCount()) {
            ViewHolder viewHolder = null;
            // The first bind of a freshly inflated view runs all the findViewById lookups once and
            // stores the holder in the tag. Later binds of the same view reuse it, which is why
            // update must begin with reset.
            if (v.getTag() == null) {
                viewHolder = new ViewHolder(v);
                v.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) v.getTag();
            }
            // The 1-based position is passed as pageNumber, so the events and the saved chapter
            // index that come from this page carry the same 1-based number.
            viewHolder.update(questions.get(position - 1), position, type, examId,subject);

            // 预下载下面1题
            for (int i = 1; i < 2; i++) {
                // Computed from the 1-based position and used as a 0-based list index. For
                // position 3 the page shows index 2 and this loop preloads index 4; the size check
                // stops at the end of the list.
                int index = position + i;
                if (index < questions.size()) {
                    Question q = questions.get(index);
                    // pic_type -1 is the value for which update hides the picture, so it is
                    // skipped here. Only pic_type 0 triggers a network preload; the pic_type 1
                    // branch issues no request.
                    if (q != null && q.pic_type != -1) {
                        if (q.pic_type == 0) {
                            // Uses the App.INSTANCE application context, so the preload follows
                            // the application's lifecycle rather than this view. It fetches the
                            // same URL that update later loads, at 250 by 120 pixels.
                            Glide.with(App.INSTANCE).load(AppConfig.createQuestionPhotoUrl(q.foreign_q_id + "")).preload(250, 120);
                        } else if (q.pic_type == 1) {
                        }
                    }
                }
            }

            // 预下载前面1题
            for (int i = 1; i < 2; i++) {
                // Same single pass looking backwards. The check index > 0 means list index 0 is
                // never preloaded by this loop; for position 1 the index is 0 and nothing is
                // requested.
                int index = position - i;
                if (index > 0 && index < questions.size()) {
                    Question q = questions.get(index);
                    if (q != null && q.pic_type != -1) {
                        if (q.pic_type == 0) {
                            Glide.with(App.INSTANCE).load(AppConfig.createQuestionPhotoUrl(q.foreign_q_id + "")).preload(250, 120);
                        } else if (q.pic_type == 1) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the views of one inflated page and redraws them for whichever question update
     * receives. It also owns the answer handling, so the listeners it installs write straight into
     * the bound Question and into the database helpers.
     */
    public static class ViewHolder {
        /**
         * Taken from the page view in the constructor; saveAnswerQuestion uses it to reach
         * DatabaseManager.
         */
        Context context;
        // 题目图片
        ImageView questionPic;
        ImageView questionPic2;

        /**
         * Clickable rows for the four options. reset hides them, and update shows a row again only
         * when that option's text is non-empty.
         */
        View optionContainerA;
        View optionContainerB;
        View optionContainerC;
        View optionContainerD;
        // 题目主题
        TextView questionTopic;
        // 选择图片A\B\C\D
        TextView optionImageA;
        /**
         * Although these are TextViews, their background drawable carries the option's state:
         * btn_select for idle, btn_selected for a toggled multi-select, btn_dui and btn_cuo for
         * marked answers, and btn_selected_right for a correct option the user did not pick. When
         * a btn_dui or btn_cuo drawable is shown the text is set to "" so only the drawable
         * appears.
         */
        TextView optionImageB;
        TextView optionImageC;
        TextView optionImageD;
        // 选择内容A\B\C\D
        TextView optionContentA;
        TextView optionContentB;
        TextView optionContentC;
        TextView optionContentD;

        // 答案解析容器
        LinearLayout ll_answer_detail;
        // 答案解析内容
        TextView detail_content;
        // 多选题确定按钮
        Button btn_confirm;

        /**
         * The casts assume the layout's element types. For example, if rl_option_A were not a
         * RelativeLayout, the cast would throw ClassCastException when the holder is created.
         */
        public ViewHolder(View v) {
            context = v.getContext();
            questionPic = (ImageView) v.findViewById(R.id.questionContent_pic);
            questionPic2 = (ImageView) v.findViewById(R.id.questionContent_pic2);
            questionTopic = (TextView) v.findViewById(R.id.questionContent_topic);
            optionContainerA = (RelativeLayout) v.findViewById(R.id.rl_option_A);
            optionContainerB = (RelativeLayout) v.findViewById(R.id.rl_option_B);
            optionContainerC = (RelativeLayout) v.findViewById(R.id.rl_option_C);
            optionContainerD = (RelativeLayout) v.findViewById(R.id.rl_option_D);
            optionImageA = (TextView) v.findViewById(R.id.questionContent_optionA);
            optionImageB = (TextView) v.findViewById(R.id.questionContent_optionB);
            optionImageC = (TextView) v.findViewById(R.id.questionContent_optionC);
            optionImageD = (TextView) v.findViewById(R.id.questionContent_optionD);
            optionContentA = (TextView) v.findViewById(R.id.questionContent_A);
            optionContentB = (TextView) v.findViewById(R.id.questionContent_B);
            optionContentC = (TextView) v.findViewById(R.id.questionContent_C);
            optionContentD = (TextView) v.findViewById(R.id.questionContent_D);

            // The container whose visibility showAnalysis toggles, and the text view it fills with
            // q_analyze.
            ll_answer_detail = (LinearLayout) v.findViewById(R.id.ll_answer_detail);
            detail_content = (TextView) v.findViewById(R.id.detail_content);

            // Hidden by reset; update shows it again only for q_zhonglei 2 questions that are
            // still unanswered and allowed to show it.
            btn_confirm = (Button) v.findViewById(R.id.btn_confirm);
        }

        /**
         * Returns a recycled page to a blank state so that marks, colours and visibility left by
         * the previous question never carry over. Later code in update only has to switch things
         * back on.
         */
        public void reset() {
            questionTopic.setVisibility(View.GONE);
            optionContainerA.setVisibility(View.GONE);
            optionContainerB.setVisibility(View.GONE);
            optionContainerC.setVisibility(View.GONE);
            optionContainerD.setVisibility(View.GONE);

            optionImageA.setBackgroundResource(R.drawable.btn_select);
            optionImageB.setBackgroundResource(R.drawable.btn_select);
            optionImageC.setBackgroundResource(R.drawable.btn_select);
            optionImageD.setBackgroundResource(R.drawable.btn_select);

            // Only the option content text is reset here. The white letter colour that some
            // branches give optionImageA to D is undone at the start of update instead.
            optionContentA.setTextColor(App.INSTANCE.getResources().getColor(R.color.black));
            optionContentB.setTextColor(App.INSTANCE.getResources().getColor(R.color.black));
            optionContentC.setTextColor(App.INSTANCE.getResources().getColor(R.color.black));
            optionContentD.setTextColor(App.INSTANCE.getResources().getColor(R.color.black));

            ll_answer_detail.setVisibility(View.GONE);

            btn_confirm.setVisibility(View.GONE);
        }

        /**
         * Steps, in order: reset, pick the answer-reveal style for the mode, force analysis on for
         * type 9, install listeners unless type is 9, load the picture, set the topic, replay
         * history for type 9, then replay question.answer while the option rows are shown. Later
         * steps paint over earlier ones, so this order decides the final look.
         */
        public void update(final Question question, final int pageNumber, final int type, final int examId, final int subject) {
            reset();

            // Letters and black text are restored on every bind because the marked states blank
            // the letter, and the selected_right state turns it white.
            optionImageA.setText("A");
            optionImageB.setText("B");
            optionImageC.setText("C");
            optionImageD.setText("D");
            optionImageA.setTextColor(Color.rgb(0, 0, 0));
            optionImageB.setTextColor(Color.rgb(0, 0, 0));
            optionImageC.setTextColor(Color.rgb(0, 0, 0));
            optionImageD.setTextColor(Color.rgb(0, 0, 0));
            // Here the analysis panel is always hidden. The confirm button is shown only for an
            // unanswered q_zhonglei 2 question; an answered one keeps the GONE state from reset.
            if (type == 8) { // 模拟考试时，不显示答案解析
                showAnalysis(false, question.q_analyze);

                if (question.q_zhonglei == 2) {
                    if (TextUtils.isEmpty(question.answer)) {
                        btn_confirm.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // 是否显示答案解析
                boolean showAnalyzer = SharedPrefs.getBoolean(App.INSTANCE, "show_analyzer", false);
                // 显示答案解析
                showAnalysis(showAnalyzer, question.q_analyze);

                // 显示各个题目的正确答案
                if (showAnalyzer) {
                    // With show_analyzer on, every letter contained in q_rightanswer gets btn_dui
                    // before the user answers. Example: q_rightanswer "AC" marks A and C and
                    // leaves B and D idle.
                    if (question.q_zhonglei == 2) {

                        // Hidden because the answer is already revealed; the toggle listeners
                        // installed below are still attached.
                        btn_confirm.setVisibility(View.GONE);

                        if (question.q_rightanswer.contains("A")) {
                            optionImageA.setBackgroundResource(R.drawable.btn_dui);
                            optionImageA.setText("");
                        }
                        if (question.q_rightanswer.contains("B")) {
                            optionImageB.setBackgroundResource(R.drawable.btn_dui);
                            optionImageB.setText("");
                        }
                        if (question.q_rightanswer.contains("C")) {
                            optionImageC.setBackgroundResource(R.drawable.btn_dui);
                            optionImageC.setText("");
                        }
                        if (question.q_rightanswer.contains("D")) {
                            optionImageD.setBackgroundResource(R.drawable.btn_dui);
                            optionImageD.setText("");
                        }

                    } else {
                        // 选项A、B
                        if ("A".equalsIgnoreCase(question.q_rightanswer)) {
                            // Only an exact one-letter match marks anything here, compared without
                            // regard to case. A q_rightanswer of "b" marks B, while a value such
                            // as "AB" matches none of these checks.
                            optionImageA.setBackgroundResource(R.drawable.btn_dui);
                            optionImageA.setText("");
                        } else if ("B".equalsIgnoreCase(question.q_rightanswer)) {
                            optionImageB.setBackgroundResource(R.drawable.btn_dui);
                            optionImageB.setText("");
                        }

                        // 选项C
                        if ("C".equalsIgnoreCase(question.q_rightanswer)) {
                            optionImageC.setBackgroundResource(R.drawable.btn_dui);
                            optionImageC.setText("");
                        }

                        // 选项D
                        if ("D".equalsIgnoreCase(question.q_rightanswer)) {
                            optionImageD.setBackgroundResource(R.drawable.btn_dui);
                            optionImageD.setText("");
                        }
                    }
                } else {
                    // With show_analyzer off, the right letters are drawn with the same btn_select
                    // look and letters that reset and the lines above already gave them, so
                    // correct options look like any other. Multi-select questions get the confirm
                    // button so the user can submit.
                    if (question.q_zhonglei == 2) {
                        btn_confirm.setVisibility(View.VISIBLE);

                        if (question.q_rightanswer.contains("A")) {
                            optionImageA.setBackgroundResource(R.drawable.btn_select);
                            optionImageA.setText("A");
                        }
                        if (question.q_rightanswer.contains("B")) {
                            optionImageB.setBackgroundResource(R.drawable.btn_select);
                            optionImageB.setText("B");
                        }
                        if (question.q_rightanswer.contains("C")) {
                            optionImageC.setBackgroundResource(R.drawable.btn_select);
                            optionImageC.setText("C");
                        }
                        if (question.q_rightanswer.contains("D")) {
                            optionImageD.setBackgroundResource(R.drawable.btn_select);
                            optionImageD.setText("D");
                        }
                    } else {
                        // 选项A
                        if ("A".equalsIgnoreCase(question.q_rightanswer)) {
                            optionImageA.setBackgroundResource(R.drawable.btn_select);
                            optionImageA.setText("A");
                        }

                        // 选项B
                        if ("B".equalsIgnoreCase(question.q_rightanswer)) {
                            optionImageB.setBackgroundResource(R.drawable.btn_select);
                            optionImageB.setText("B");
                        }

                        // 选项C
                        if ("C".equalsIgnoreCase(question.q_rightanswer)) {
                            optionImageC.setBackgroundResource(R.drawable.btn_select);
                            optionImageC.setText("C");
                        }

                        // 选项D
                        if ("D".equalsIgnoreCase(question.q_rightanswer)) {
                            optionImageD.setBackgroundResource(R.drawable.btn_select);
                            optionImageD.setText("D");
                        }
                    }
                }
            }

            // In type 9 the analysis panel is shown whatever show_analyzer says. A later
            // showAnalysis call in the answered-replay section can still hide it again, because
            // the last call decides.
            if (type == 9) { // 显示答案解析
                showAnalysis(true, question.q_analyze);
            }

            // Type 9 pages install no listeners in this binding, so taps there reach only
            // listeners already attached to these reused views.
            if (type != 9) { // 错误试题中禁止点击
                // Created once per bind and captured by the confirm listener, so every confirm on
                // this binding shares this buffer. answerMultQuestion empties it only on its
                // rejection paths.
                final StringBuffer strBuffer = new StringBuffer("");

                // The flags live on the shared Question, so they are cleared on each bind;
                // otherwise ticks left from an earlier visit would flow into answerMultQuestion's
                // letter string.
                question.isCheckedA = false;
                question.isCheckedB = false;
                question.isCheckedC = false;
                question.isCheckedD = false;

                if (question.q_zhonglei == 2) {
                    // Multi-select taps only toggle a flag and swap btn_select and btn_selected;
                    // nothing is judged until btn_confirm calls answerMultQuestion.
                    optionContainerA.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            boolean canTest = true;
                            // The preference can block answering, but type 8 always allows it. The
                            // same three-line rule is repeated in each listener and in both answer
                            // methods.
                            canTest = SharedPrefs.getBoolean(App.INSTANCE, "can_answer_question", true);
                            if (type == 8) {
                                canTest = true;
                            }

                            if (canTest) {
                                // Toggling stops once question.answer is set, so a submitted
                                // multi-select question cannot be changed by further taps.
                                // Example: tapping A twice before submitting sets isCheckedA to
                                // true with btn_selected, then back to false with btn_select.
                                if (TextUtils.isEmpty(question.answer)) {
                                    if (question.isCheckedA) {
                                        question.isCheckedA = false;
                                        optionImageA.setBackgroundResource(R.drawable.btn_select);
                                    } else {
                                        question.isCheckedA = true;
                                        optionImageA.setBackgroundResource(R.drawable.btn_selected);
                                    }
                                }
                            }
                        }
                    });
                    optionContainerB.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            boolean canTest = true;
                            canTest = SharedPrefs.getBoolean(App.INSTANCE, "can_answer_question", true);
                            if (type == 8) {
                                canTest = true;
                            }

                            if (canTest) {
                                if (TextUtils.isEmpty(question.answer)) {
                                    if (question.isCheckedB) {
                                        question.isCheckedB = false;
                                        optionImageB.setBackgroundResource(R.drawable.btn_select);
                                    } else {
                                        question.isCheckedB = true;
                                        optionImageB.setBackgroundResource(R.drawable.btn_selected);
                                    }
                                }
                            }
                        }
                    });
                    optionContainerC.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            boolean canTest = true;
                            canTest = SharedPrefs.getBoolean(App.INSTANCE, "can_answer_question", true);
                            if (type == 8) {
                                canTest = true;
                            }

                            if (canTest) {
                                if (TextUtils.isEmpty(question.answer)) {
                                    if (question.isCheckedC) {
                                        question.isCheckedC = false;
                                        optionImageC.setBackgroundResource(R.drawable.btn_select);
                                    } else {
                                        question.isCheckedC = true;
                                        optionImageC.setBackgroundResource(R.drawable.btn_selected);
                                    }
                                }
                            }
                        }
                    });
                    optionContainerD.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            boolean canTest = true;
                            canTest = SharedPrefs.getBoolean(App.INSTANCE, "can_answer_question", true);
                            if (type == 8) {
                                canTest = true;
                            }

                            if (canTest) {
                                if (TextUtils.isEmpty(question.answer)) {
                                    if (question.isCheckedD) {
                                        question.isCheckedD = false;
                                        optionImageD.setBackgroundResource(R.drawable.btn_select);
                                    } else {
                                        question.isCheckedD = true;
                                        optionImageD.setBackgroundResource(R.drawable.btn_selected);
                                    }
                                }
                            }
                        }
                    });

                    // Passes the shared strBuffer together with the mode and ids that were
                    // captured at bind time.
                    btn_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            answerMultQuestion(question, pageNumber, strBuffer, examId,subject,type);
                        }
                    });
                } else {
                    // 选项A
                    optionContainerA.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // For questions whose q_zhonglei is not 2, a single tap is the answer:
                            // the tapped letter and its own views go straight to answerQuestion.
                            answerQuestion(question, pageNumber, "A", optionImageA, optionContentA, type, examId,subject);
                        }
                    });

                    // 选项B
                    optionContainerB.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            answerQuestion(question, pageNumber, "B", optionImageB, optionContentB, type, examId,subject);
                        }
                    });

                    // 选项C
                    optionContainerC.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            answerQuestion(question, pageNumber, "C", optionImageC, optionContentC, type, examId,subject);
                        }
                    });

                    // 选项D
                    optionContainerD.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            answerQuestion(question, pageNumber, "D", optionImageD, optionContentD, type, examId,subject);
                        }
                    });
                }
            }

            // reset does not touch questionPic, so visibility is set on both branches here;
            // otherwise a hidden or shown state would leak from the previous question.
            if (question.pic_type == -1) {
                questionPic.setVisibility(View.GONE);
            } else {
                questionPic.setVisibility(View.VISIBLE);
                // 题目图片
                if (question.pic_type == 0) {
                    String questionPhotoUrl = AppConfig.createQuestionPhotoUrl(question.foreign_q_id + "");
                    // This is the same URL that addContent preloads for neighbours. HIGH priority
                    // puts it ahead of those preloads, and DiskCacheStrategy.SOURCE keeps the
                    // original download on disk.
                    Glide.with(App.INSTANCE).load(questionPhotoUrl).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.SOURCE).fitCenter().into(questionPic);
                } else if (question.pic_type == 1) {
                    Glide.with(App.INSTANCE).load("file:///android_asset/q" + question.foreign_q_id + ".gif").asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(questionPic);
                }
            }

            // A null q_question leaves the topic hidden from reset. For a q_zhonglei other than 1,
            // 2 or 3 the row is made visible but no text is set on this bind.
            if (question.q_question != null) {
                questionTopic.setVisibility(View.VISIBLE);
                if (question.q_zhonglei == 1) {
                    // Builds a three-character label plus two spaces in front of the trimmed text.
                    // Example: " What? " becomes "单选题  What?". The view is passed to
                    // TimeUtils.highlightFirstThree only after the label is set.
                    questionTopic.setText("单选题  " + question.q_question.trim());
                    // 高亮显示题型
                    TimeUtils.highlightFirstThree(questionTopic);
                } else if(question.q_zhonglei == 2){
                    questionTopic.setText("多选题  " + question.q_question.trim());

                    // 高亮显示题型
                    TimeUtils.highlightFirstThree(questionTopic);
                } else if(question.q_zhonglei == 3){
                    questionTopic.setText("判断题  " + question.q_question.trim());

                    // 高亮显示题型
                    TimeUtils.highlightFirstThree(questionTopic);
                }
            }

            // 如果是错题模式，默认显示上次回答结果
            if (type == 9) {
                // Fetches every history entry for this mode, exam and subject on each bind, then
                // scans for the one with this question's q_id. If several entries match, the later
                // ones paint over the earlier ones.
                List<PracticeHistoryEntity> practiceHistoryList = PracticeHistoryHelper.getPracticeHistoryList(type, -1, examId,subject);
                if (practiceHistoryList.size() > 0) {
                    for (PracticeHistoryEntity practiceHistory : practiceHistoryList) {
                        int q_id = practiceHistory.getQ_id();
                        String answer = practiceHistory.getAnswer();
                        if (q_id == question.q_id) {
                            // Each letter falls into one of four states. Picked and right shows
                            // btn_dui; right but not picked shows btn_selected_right with a white
                            // letter; picked but wrong shows btn_cuo; anything else stays
                            // btn_select. Example: right "AB" and stored "AC" gives A dui, B
                            // selected_right, C cuo and D select.
                            if (question.q_zhonglei == 2) { // 多选题
                                btn_confirm.setVisibility(View.GONE);

                                if (question.q_rightanswer.contains("A")) {
                                    if (answer.contains("A")) {
                                        optionImageA.setBackgroundResource(R.drawable.btn_dui);
                                        optionImageA.setText("");
                                    } else {
                                        optionImageA.setBackgroundResource(R.drawable.btn_selected_right);
                                        optionImageA.setText("A");
                                        optionImageA.setTextColor(Color.rgb(255, 255, 255));
                                    }
                                } else {
                                    if (answer.contains("A")) {
                                        optionImageA.setBackgroundResource(R.drawable.btn_cuo);
                                        optionImageA.setText("");
                                    } else {
                                        optionImageA.setBackgroundResource(R.drawable.btn_select);
                                    }
                                }

                                // 选项B
                                if (question.q_rightanswer.contains("B")) {
                                    if (answer.contains("B")) {
                                        optionImageB.setBackgroundResource(R.drawable.btn_dui);
                                        optionImageB.setText("");
                                    } else {
                                        optionImageB.setBackgroundResource(R.drawable.btn_selected_right);
                                        optionImageB.setText("B");
                                        optionImageB.setTextColor(Color.rgb(255, 255, 255));
                                    }
                                } else {
                                    if (answer.contains("B")) {
                                        optionImageB.setBackgroundResource(R.drawable.btn_cuo);
                                        optionImageB.setText("");
                                    } else {
                                        optionImageB.setBackgroundResource(R.drawable.btn_select);
                                    }
                                }

                                // 选项C
                                if (question.q_rightanswer.contains("C")) {
                                    if (answer.contains("C")) {
                                        optionImageC.setBackgroundResource(R.drawable.btn_dui);
                                        optionImageC.setText("");
                                    } else {
                                        optionImageC.setBackgroundResource(R.drawable.btn_selected_right);
                                        optionImageC.setText("C");
                                        optionImageC.setTextColor(Color.rgb(255, 255, 255));
                                    }
                                } else {
                                    if (answer.contains("C")) {
                                        optionImageC.setBackgroundResource(R.drawable.btn_cuo);
                                        optionImageC.setText("");
                                    } else {
                                        optionImageC.setBackgroundResource(R.drawable.btn_select);
                                    }
                                }

                                // 选项D
                                if (question.q_rightanswer.contains("D")) {
                                    if (answer.contains("D")) {
                                        optionImageD.setBackgroundResource(R.drawable.btn_dui);
                                        optionImageD.setText("");
                                    } else {
                                        optionImageD.setBackgroundResource(R.drawable.btn_selected_right);
                                        optionImageD.setText("D");
                                        optionImageD.setTextColor(Color.rgb(255, 255, 255));
                                    }
                                } else {
                                    if (answer.contains("D")) {
                                        optionImageD.setBackgroundResource(R.drawable.btn_cuo);
                                        optionImageD.setText("");
                                    } else {
                                        optionImageD.setBackgroundResource(R.drawable.btn_select);
                                    }
                                }
                            } else { // 单选题
                                // The whole stored answer is compared with the right answer,
                                // ignoring case. When they match, only the chosen letter gets
                                // btn_dui; when they differ, the chosen letter gets btn_cuo.
                                if (answer.equalsIgnoreCase(question.q_rightanswer)) {
                                    // 选项A
                                    if (answer.equalsIgnoreCase("A")) {
                                        optionImageA.setBackgroundResource(R.drawable.btn_dui);
                                        optionImageA.setText("");
                                    }

                                    // 选项B
                                    if (answer.equalsIgnoreCase("B")) {
                                        optionImageB.setBackgroundResource(R.drawable.btn_dui);
                                        optionImageB.setText("");
                                    }

                                    // 选项C
                                    if (answer.equalsIgnoreCase("C")) {
                                        optionImageC.setBackgroundResource(R.drawable.btn_dui);
                                        optionImageC.setText("");
                                    }

                                    // 选项D
                                    if (answer.equalsIgnoreCase("D")) {
                                        optionImageD.setBackgroundResource(R.drawable.btn_dui);
                                        optionImageD.setText("");
                                    }
                                } else {
                                    // 选项A、B
                                    if (answer.equalsIgnoreCase("A")) {
                                        optionImageA.setBackgroundResource(R.drawable.btn_cuo);
                                        optionImageA.setText("");
                                    } else if (answer.equalsIgnoreCase("B")) {
                                        optionImageB.setBackgroundResource(R.drawable.btn_cuo);
                                        optionImageB.setText("");
                                    }

                                    // 选项C
                                    if (answer.equalsIgnoreCase("C")) {
                                        optionImageC.setBackgroundResource(R.drawable.btn_cuo);
                                        optionImageC.setText("");
                                    }

                                    // 选项D
                                    if (answer.equalsIgnoreCase("D")) {
                                        optionImageD.setBackgroundResource(R.drawable.btn_cuo);
                                        optionImageD.setText("");
                                    }
                                }
                                // 选项A、B
                                if ("A".equalsIgnoreCase(question.q_rightanswer)) {
                                    optionImageA.setBackgroundResource(R.drawable.btn_dui);
                                    optionImageA.setText("");
                                } else if ("B".equalsIgnoreCase(question.q_rightanswer)) {
                                    optionImageB.setBackgroundResource(R.drawable.btn_dui);
                                    optionImageB.setText("");
                                }

                                // 选项C
                                if ("C".equalsIgnoreCase(question.q_rightanswer)) {
                                    optionImageC.setBackgroundResource(R.drawable.btn_dui);
                                    optionImageC.setText("");
                                }

                                // 选项D
                                if ("D".equalsIgnoreCase(question.q_rightanswer)) {
                                    optionImageD.setBackgroundResource(R.drawable.btn_dui);
                                    optionImageD.setText("");
                                }
                            }
                        }
                    }
                }
            }

            // 默认显示上次回答结果
            int answered = !TextUtils.isEmpty(question.answer) ? 1 : 0;
            String answer = null;
            if (answered != 0) {
                answer = question.answer;
                btn_confirm.setVisibility(View.GONE);

                // The comparison uses the whole string, so it works for multi-select too; "AC"
                // against "ac" counts as right. A right answer follows the show_analyzer
                // preference, a wrong one always shows the analysis, and type 8 leaves the panel
                // hidden from earlier.
                if (question.q_rightanswer.equalsIgnoreCase(answer)) {
                    if (type != 8) {
                        // 是否显示答案解析
                        boolean showAnalyzer = SharedPrefs.getBoolean(App.INSTANCE, "show_analyzer", false);
                        // 显示答案解析
                        showAnalysis(showAnalyzer, question.q_analyze);
                    }
                } else {
                    // 显示答案解析
                    if (type != 8) {
                        showAnalysis(true, question.q_analyze);
                    }
                }
            }

            // Rows are shown only for options with text, so a question with empty q_C and q_D
            // displays two rows. When answered, each letter is marked by the same four-state rule
            // as the history replay above, but from question.answer.
            if (question.q_zhonglei == 2) { // 多选题
                if (!TextUtils.isEmpty(question.q_A)) {
                    optionContainerA.setVisibility(View.VISIBLE);
                    optionContentA.setText(question.q_A);
                    if (answered != 0) {
                        if (!TextUtils.isEmpty(answer)) {
                            if (question.q_rightanswer.contains("A")) {
                                if (answer.contains("A")) {
                                    optionImageA.setBackgroundResource(R.drawable.btn_dui);
                                    optionImageA.setText("");
                                } else {
                                    optionImageA.setBackgroundResource(R.drawable.btn_selected_right);
                                    optionImageA.setText("A");
                                    optionImageA.setTextColor(Color.rgb(255, 255, 255));
                                }
                            } else {
                                if (answer.contains("A")) {
                                    optionImageA.setBackgroundResource(R.drawable.btn_cuo);
                                    optionImageA.setText("");
                                } else {
                                    optionImageA.setBackgroundResource(R.drawable.btn_select);
                                }
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(question.q_B)) {
                    optionContainerB.setVisibility(View.VISIBLE);
                    optionContentB.setText(question.q_B);
                    if (answered != 0) {
                        if (!TextUtils.isEmpty(answer)) {
                            // 选项B
                            if (question.q_rightanswer.contains("B")) {
                                if (answer.contains("B")) {
                                    optionImageB.setBackgroundResource(R.drawable.btn_dui);
                                    optionImageB.setText("");
                                } else {
                                    optionImageB.setBackgroundResource(R.drawable.btn_selected_right);
                                    optionImageB.setText("B");
                                    optionImageB.setTextColor(Color.rgb(255, 255, 255));
                                }
                            } else {
                                if (answer.contains("B")) {
                                    optionImageB.setBackgroundResource(R.drawable.btn_cuo);
                                    optionImageB.setText("");
                                } else {
                                    optionImageB.setBackgroundResource(R.drawable.btn_select);
                                }
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(question.q_C)) {
                    optionContainerC.setVisibility(View.VISIBLE);
                    optionContentC.setText(question.q_C);
                    if (answered != 0) {
                        if (!TextUtils.isEmpty(answer)) {
                            // 选项C
                            if (question.q_rightanswer.contains("C")) {
                                if (answer.contains("C")) {
                                    optionImageC.setBackgroundResource(R.drawable.btn_dui);
                                    optionImageC.setText("");
                                } else {
                                    optionImageC.setBackgroundResource(R.drawable.btn_selected_right);
                                    optionImageC.setText("C");
                                    optionImageC.setTextColor(Color.rgb(255, 255, 255));
                                }
                            } else {
                                if (answer.contains("C")) {
                                    optionImageC.setBackgroundResource(R.drawable.btn_cuo);
                                    optionImageC.setText("");
                                } else {
                                    optionImageC.setBackgroundResource(R.drawable.btn_select);
                                }
                            }
                        }
                    }

                }
                if (!TextUtils.isEmpty(question.q_D)) {
                    optionContainerD.setVisibility(View.VISIBLE);
                    optionContentD.setText(question.q_D);
                    if (answered != 0) {
                        if (!TextUtils.isEmpty(answer)) {
                            // 选项D
                            if (question.q_rightanswer.contains("D")) {
                                if (answer.contains("D")) {
                                    optionImageD.setBackgroundResource(R.drawable.btn_dui);
                                    optionImageD.setText("");
                                } else {
                                    optionImageD.setBackgroundResource(R.drawable.btn_selected_right);
                                    optionImageD.setText("D");
                                    optionImageD.setTextColor(Color.rgb(255, 255, 255));
                                }
                            } else {
                                if (answer.contains("D")) {
                                    optionImageD.setBackgroundResource(R.drawable.btn_cuo);
                                    optionImageD.setText("");
                                } else {
                                    optionImageD.setBackgroundResource(R.drawable.btn_select);
                                }
                            }
                        }
                    }
                }
            } else {
                // For single-answer questions the tapped letter is compared with answer itself.
                // The chosen row gets btn_dui or btn_cuo, and every other row is btn_dui only if
                // it is the right one.
                if (!TextUtils.isEmpty(question.q_A)) {
                    optionContainerA.setVisibility(View.VISIBLE);
                    optionContentA.setText(question.q_A);
                    if (answered != 0 && !TextUtils.isEmpty(answer)) {
                        if ("A".equalsIgnoreCase(answer)) {
                            if (answer.equalsIgnoreCase(question.q_rightanswer)) {
                                optionImageA.setBackgroundResource(R.drawable.btn_dui);
                                optionImageA.setText("");
                                // The analysis decision from the answered block above is made
                                // again here for the chosen row, using the same rule. Its outcome
                                // is therefore unchanged: the preference decides if the answer was
                                // right, and the panel is shown if it was wrong.
                                if (type != 8) {
                                    // 是否显示答案解析
                                    boolean showAnalyzer = SharedPrefs.getBoolean(App.INSTANCE, "show_analyzer", false);
                                    // 显示答案解析
                                    showAnalysis(showAnalyzer, question.q_analyze);
                                }
                            } else {
                                optionImageA.setBackgroundResource(R.drawable.btn_cuo);
                                optionImageA.setText("");

                                // 显示答案解析
                                if (type != 8) {
                                    showAnalysis(true, question.q_analyze);
                                }
                            }
                        } else {
                            // A row the user did not choose is still marked btn_dui when it is
                            // correct. Example: right "C" and answer "A" gives A btn_cuo, C
                            // btn_dui, and B and D btn_select.
                            if ("A".equalsIgnoreCase(question.q_rightanswer)) {
                                optionImageA.setBackgroundResource(R.drawable.btn_dui);
                                optionImageA.setText("");
                            } else {
                                optionImageA.setBackgroundResource(R.drawable.btn_select);
                            }
                        }
                    }
                }

                if (!TextUtils.isEmpty(question.q_B)) {
                    optionContainerB.setVisibility(View.VISIBLE);
                    optionContentB.setText(question.q_B);
                    if (answered != 0 && !TextUtils.isEmpty(answer)) {
                        if ("B".equalsIgnoreCase(answer)) {
                            if (answer.equalsIgnoreCase(question.q_rightanswer)) {
                                optionImageB.setBackgroundResource(R.drawable.btn_dui);
                                // Same rule as the A row. Here setText("") comes after the
                                // analysis call, which does not change the result.
                                if (type != 8) {
                                    // 是否显示答案解析
                                    boolean showAnalyzer = SharedPrefs.getBoolean(App.INSTANCE, "show_analyzer", false);
                                    // 显示答案解析
                                    showAnalysis(showAnalyzer, question.q_analyze);
                                }
                                optionImageB.setText("");
                            } else {
                                optionImageB.setBackgroundResource(R.drawable.btn_cuo);
                                optionImageB.setText("");

                                // 显示答案解析
                                if (type != 8) {
                                    showAnalysis(true, question.q_analyze);
                                }
                            }
                        } else {
                            if ("B".equalsIgnoreCase(question.q_rightanswer)) {
                                optionImageB.setBackgroundResource(R.drawable.btn_dui);
                                optionImageB.setText("");
                            } else {
                                optionImageB.setBackgroundResource(R.drawable.btn_select);
                            }
                        }
                    }
                }

                if (!TextUtils.isEmpty(question.q_C)) {
                    optionContainerC.setVisibility(View.VISIBLE);
                    optionContentC.setText(question.q_C);
                    if (answered != 0 && !TextUtils.isEmpty(answer)) {
                        if ("C".equalsIgnoreCase(answer)) {
                            if (answer.equalsIgnoreCase(question.q_rightanswer)) {
                                optionImageC.setBackgroundResource(R.drawable.btn_dui);
                                optionImageC.setText("");
                                if (type != 8) {
                                    // 是否显示答案解析
                                    boolean showAnalyzer = SharedPrefs.getBoolean(App.INSTANCE, "show_analyzer", false);
                                    // 显示答案解析
                                    showAnalysis(showAnalyzer, question.q_analyze);
                                }
                            } else {
                                optionImageC.setBackgroundResource(R.drawable.btn_cuo);
                                optionImageC.setText("");

                                // 显示答案解析
                                if (type != 8) {
                                    showAnalysis(true, question.q_analyze);
                                }
                            }
                        } else {
                            if ("C".equalsIgnoreCase(question.q_rightanswer)) {
                                optionImageC.setBackgroundResource(R.drawable.btn_dui);
                                optionImageC.setText("");
                            } else {
                                optionImageC.setBackgroundResource(R.drawable.btn_select);
                            }
                        }
                    }
                }

                if (!TextUtils.isEmpty(question.q_D)) {
                    optionContainerD.setVisibility(View.VISIBLE);
                    optionContentD.setText(question.q_D);
                    if (answered != 0 && !TextUtils.isEmpty(answer)) {
                        if ("D".equalsIgnoreCase(answer)) {
                            if (answer.equalsIgnoreCase(question.q_rightanswer)) {
                                optionImageD.setBackgroundResource(R.drawable.btn_dui);
                                optionImageD.setText("");
                                if (type != 8) {
                                    // 是否显示答案解析
                                    boolean showAnalyzer = SharedPrefs.getBoolean(App.INSTANCE, "show_analyzer", false);
                                    // 显示答案解析
                                    showAnalysis(showAnalyzer, question.q_analyze);
                                }
                            } else {
                                optionImageD.setBackgroundResource(R.drawable.btn_cuo);
                                optionImageD.setText("");

                                // 显示答案解析
                                if (type != 8) {
                                    showAnalysis(true, question.q_analyze);
                                }
                            }
                        } else {
                            if ("D".equalsIgnoreCase(question.q_rightanswer)) {
                                optionImageD.setBackgroundResource(R.drawable.btn_dui);
                                optionImageD.setText("");
                            } else {
                                optionImageD.setBackgroundResource(R.drawable.btn_select);
                            }
                        }
                    }
                }
            }

        }

        /**
         * The text is set even when the panel is hidden. Visibility is overwritten on every call,
         * so within update the last call wins.
         */
        public void showAnalysis(boolean show, String analysis) {
            detail_content.setText(analysis);
            if (show) {
                ll_answer_detail.setVisibility(View.VISIBLE);
            } else {
                ll_answer_detail.setVisibility(View.GONE);
            }
        }

        /**
         * Handles one tap on a single-answer question: it judges the answer, marks the views,
         * records it in the database and history, and schedules events. Only the first allowed tap
         * does anything, because question.answer is set straight away.
         */
        private void answerQuestion(final Question question, final int pageNumber, String answer, TextView optionImage, TextView option, final int type, int examId, int subject) {
            // A null question, or one that already has an answer, makes the tap a no-op; this
            // check is what locks the question after the first answer.
            if (question != null && TextUtils.isEmpty(question.answer)) {
                // Inside this branch question.answer is empty, so answered is always false here,
                // and saveAnswerQuestion below always takes its insert path.
                boolean answered = !TextUtils.isEmpty(question.answer) ? true : false;
                boolean canTest = true;
                canTest = SharedPrefs.getBoolean(App.INSTANCE, "can_answer_question", true);
                if (type == 8) {
                    canTest = true;
                }

                if (canTest && !answered) {
                    // Written before any marking or database work, so even a repeated tap in the
                    // same frame returns at the guard above.
                    question.answer = answer;
                    boolean isRight = false;
                    // Case-insensitive, so a stored right answer "b" accepts a tap on "B".
                    if (question.q_rightanswer.equalsIgnoreCase(answer)) { // 答案正确
                        isRight = true;
                        optionImage.setBackgroundResource(R.drawable.btn_dui);
                        optionImage.setText("");
                        // Only a correct answer advances automatically. The 500 ms delay lets the
                        // btn_dui mark be seen first; a wrong answer stays on the page so that
                        // both marks and the analysis remain visible.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bundle data = new Bundle();
                                EventBus.getDefault().post(new GoToNextEvent(data));
                            }
                        }, 500);

                        // 显示答案解析
                        if (type != 8) {
                            // 是否显示答案解析
                            boolean showAnalyzer = SharedPrefs.getBoolean(App.INSTANCE, "show_analyzer", false);
                            // 显示答案解析
                            showAnalysis(showAnalyzer, question.q_analyze);
                        }
                    } else { // 答案错误
                        // The tapped option becomes btn_cuo, then the right letter is found among
                        // A to D and set to btn_dui. A right answer outside A to D marks nothing.
                        optionImage.setBackgroundResource(R.drawable.btn_cuo);
                        optionImage.setText("");
                        // 选项A
                        if (question.q_rightanswer.equalsIgnoreCase("A")) {
                            optionImageA.setBackgroundResource(R.drawable.btn_dui);
                            optionImageA.setText("");
                        }

                        // 选项B
                        if (question.q_rightanswer.equalsIgnoreCase("B")) {
                            optionImageB.setBackgroundResource(R.drawable.btn_dui);
                            optionImageB.setText("");
                        }

                        // 选项C
                        if (question.q_rightanswer.equalsIgnoreCase("C")) {
                            optionImageC.setBackgroundResource(R.drawable.btn_dui);
                            optionImageC.setText("");
                        }

                        // 选项D
                        if (question.q_rightanswer.equalsIgnoreCase("D")) {
                            optionImageD.setBackgroundResource(R.drawable.btn_dui);
                            optionImageD.setText("");
                        }

                        // Every wrong single answer is also stored in the type 6 practice-question
                        // table through addErrorQuestion.
                        addErrorQuestion(question, answer,subject);

                        // 显示答案解析
                        if (type != 8) {
                            showAnalysis(true, question.q_analyze);
                        }
                    }

                    // type 为 3 时保存答题记录和当前题号
                    if (type == 3) {
                        // Only mode 3 keeps its own answer record and the current page index; the
                        // state passed is always "0" from both answer methods.
                        saveAnswerQuestion("0", question, answer, pageNumber, answered,subject);
                    }

                    // 记录做题历史
                    PracticeHistoryEntity practiceHistory = PracticeHistoryHelper.getPracticeHistory(type, question.q_id,subject);
                    // An existing record has its right-answer counter adjusted: plus one when
                    // right, minus one when wrong but never below zero. Example: 2 becomes 1 after
                    // a miss, and 0 stays 0.
                    if (practiceHistory != null) {
                        if (isRight) {
                            practiceHistory.setRightTimes(practiceHistory.getRightTimes() + 1);
                        } else {
                            int x = practiceHistory.getRightTimes() - 1;
                            if (x < 0) {
                                x = 0;
                            }
                            practiceHistory.setRightTimes(x);
                        }
                        // Type 8 writes exam history keyed by examId; every other mode writes
                        // practice history. The same split applies when no record exists yet.
                        if (type == 8) {
                            PracticeHistoryHelper.updateExamHistory(practiceHistory, answer, isRight,examId,subject);
                        } else {
                            PracticeHistoryHelper.updatePracticeHistory(practiceHistory, answer, isRight,subject);
                        }
                    } else {
                        if (type == 8) {
                            PracticeHistoryHelper.addExamHistory(question, answer, isRight, type, examId,subject);
                        } else {
                            PracticeHistoryHelper.addPracticeHistory(question, answer, isRight, type,subject);
                        }
                    }

                    // 延时发布事件
                    new Handler().postDelayed(new Runnable() {
                        // Posted on both outcomes. On a correct answer it is scheduled just after
                        // GoToNextEvent with the same 500 ms delay, so the page-advance event is
                        // queued first.
                        @Override
                        public void run() {
                            Bundle data = new Bundle();
                            data.putInt("q_id", question.q_id);
                            data.putInt("pageNumber", pageNumber);
                            EventBus.getDefault().post(new QuestionAnsweredEvent(data));
                        }
                    }, 500);
                }
            }
        }

        /**
         * Submits the letters ticked through the toggle listeners. It builds the answer string,
         * rejects fewer than two letters, then judges, marks, stores and posts events in the same
         * way as answerQuestion.
         */
        private void answerMultQuestion(final Question question, final int pageNumber, StringBuffer strBuffer, int examId,int subject,int type) {
            // Letters are appended in a fixed A, B, C, D order whatever the tap order was, so
            // ticking D then B yields "BD".
            if (question.isCheckedA) {
                strBuffer.append("A");
            }
            if (question.isCheckedB) {
                strBuffer.append("B");
            }
            if (question.isCheckedC) {
                strBuffer.append("C");
            }
            if (question.isCheckedD) {
                strBuffer.append("D");
            }
            // One letter or none shows a toast and empties the buffer, so the next confirm
            // rebuilds the string from the flags. Example: only A ticked gives "A", length 1, and
            // is rejected.
            if (strBuffer.toString().length() < 2) {
                Toast.makeText(App.INSTANCE, "请至少选择两个答案！", Toast.LENGTH_LONG).show();
                strBuffer.delete(0, strBuffer.length());
            } else if (question != null && TextUtils.isEmpty(question.answer)) {
                boolean answered = !TextUtils.isEmpty(question.answer) ? true : false;
                boolean canTest = true;
                canTest = SharedPrefs.getBoolean(App.INSTANCE, "can_answer_question", true);
                if (type == 8) {
                    canTest = true;
                }

                // When answering is blocked, the buffer is emptied so the next allowed confirm
                // does not see these letters twice.
                if (!canTest) {
                    strBuffer.delete(0, strBuffer.length());
                }

                if (canTest && !answered) {
                    question.answer = strBuffer.toString();
                    boolean isRight = false;
                    // This is an exact string match, ignoring case. Because the buffer is always
                    // in A to D order, it matches only if q_rightanswer uses that order too: "BD"
                    // matches "bd" but not "DB".
                    if (question.q_rightanswer.equalsIgnoreCase(strBuffer.toString())) { // 答案正确
                        isRight = true;
                        // When correct, the ticked letters are exactly the right ones, so each
                        // ticked option gets btn_dui and the confirm button goes away.
                        btn_confirm.setVisibility(View.GONE);
                        if (strBuffer.toString().contains("A")) {
                            optionImageA.setBackgroundResource(R.drawable.btn_dui);
                            optionImageA.setText("");
                        }
                        if (strBuffer.toString().contains("B")) {
                            optionImageB.setBackgroundResource(R.drawable.btn_dui);
                            optionImageB.setText("");
                        }
                        if (strBuffer.toString().contains("C")) {
                            optionImageC.setBackgroundResource(R.drawable.btn_dui);
                            optionImageC.setText("");
                        }
                        if (strBuffer.toString().contains("D")) {
                            optionImageD.setBackgroundResource(R.drawable.btn_dui);
                            optionImageD.setText("");
                        }

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bundle data = new Bundle();
                                EventBus.getDefault().post(new GoToNextEvent(data));
                            }
                        }, 500);

                        // 显示答案解析
                        if (type != 8) {
                            // 是否显示答案解析
                            boolean showAnalyzer = SharedPrefs.getBoolean(App.INSTANCE, "show_analyzer", false);
                            // 显示答案解析
                            showAnalysis(showAnalyzer, question.q_analyze);
                        }
                    } else { // 答案错误
                        btn_confirm.setVisibility(View.GONE);

                        // 显示答案解析
                        if (type != 8) {
                            showAnalysis(true, question.q_analyze);
                        }

                        // First every right letter is painted btn_selected_right with a white
                        // letter, then the ticked letters are drawn over it. Example: right "ABD"
                        // and ticked "AC" ends with A dui, B selected_right, C cuo and D
                        // selected_right.
                        if (question.q_rightanswer.contains("A")) {
                            optionImageA.setBackgroundResource(R.drawable.btn_selected_right);
                            optionImageA.setText("A");
                            optionImageA.setTextColor(Color.rgb(255, 255, 255));
                        }
                        if (question.q_rightanswer.contains("B")) {
                            optionImageB.setBackgroundResource(R.drawable.btn_selected_right);
                            optionImageB.setText("B");
                            optionImageB.setTextColor(Color.rgb(255, 255, 255));
                        }
                        if (question.q_rightanswer.contains("C")) {
                            optionImageC.setBackgroundResource(R.drawable.btn_selected_right);
                            optionImageC.setText("C");
                            optionImageC.setTextColor(Color.rgb(255, 255, 255));
                        }
                        if (question.q_rightanswer.contains("D")) {
                            optionImageD.setBackgroundResource(R.drawable.btn_selected_right);
                            optionImageD.setText("D");
                            optionImageD.setTextColor(Color.rgb(255, 255, 255));
                        }

                        if (strBuffer.toString().contains("A")) {
                            if (question.q_rightanswer.contains("A")) {
                                optionImageA.setBackgroundResource(R.drawable.btn_dui);
                                optionImageA.setText("");
                            } else {
                                optionImageA.setBackgroundResource(R.drawable.btn_cuo);
                                optionImageA.setText("");
                            }
                        }
                        if (strBuffer.toString().contains("B")) {
                            if (question.q_rightanswer.contains("B")) {
                                optionImageB.setBackgroundResource(R.drawable.btn_dui);
                                optionImageB.setText("");
                            } else {
                                optionImageB.setBackgroundResource(R.drawable.btn_cuo);
                                optionImageB.setText("");
                            }
                        }
                        if (strBuffer.toString().contains("C")) {
                            if (question.q_rightanswer.contains("C")) {
                                optionImageC.setBackgroundResource(R.drawable.btn_dui);
                                optionImageC.setText("");
                            } else {
                                optionImageC.setBackgroundResource(R.drawable.btn_cuo);
                                optionImageC.setText("");
                            }
                        }
                        if (strBuffer.toString().contains("D")) {
                            if (question.q_rightanswer.contains("D")) {
                                optionImageD.setBackgroundResource(R.drawable.btn_dui);
                                optionImageD.setText("");
                            } else {
                                optionImageD.setBackgroundResource(R.drawable.btn_cuo);
                                optionImageD.setText("");
                            }
                        }


                        // The wrong multi-select answer is logged in the same way as a wrong
                        // single answer, with the letter string the user submitted.
                        addErrorQuestion(question, strBuffer.toString(),subject);

                        // 显示答案解析
                        if (type != 8) {
                            showAnalysis(true, question.q_analyze);
                        }
                    }

                    // type 为 3 时保存答题记录和当前题号
                    if (type == 3) {
                        // Same type 3 bookkeeping as in answerQuestion; answered is false here, so
                        // it inserts.
                        saveAnswerQuestion("0", question, strBuffer.toString(), pageNumber, answered,subject);
                    }

                    // 记录做题历史
                    PracticeHistoryEntity practiceHistory = PracticeHistoryHelper.getPracticeHistory(type, question.q_id,subject);
                    // The same counter rule applies: plus one when right, minus one when wrong,
                    // floored at zero.
                    if (practiceHistory != null) {
                        if (isRight) {
                            practiceHistory.setRightTimes(practiceHistory.getRightTimes() + 1);
                        } else {
                            int x = practiceHistory.getRightTimes() - 1;
                            if (x < 0) {
                                x = 0;
                            }
                            practiceHistory.setRightTimes(x);
                        }
                        if (type == 8) {
                            PracticeHistoryHelper.updateExamHistory(practiceHistory, strBuffer.toString(), isRight,examId,subject);
                        } else {
                            PracticeHistoryHelper.updatePracticeHistory(practiceHistory, strBuffer.toString(), isRight,subject);
                        }
                    } else {
                        if (type == 8) {
                            PracticeHistoryHelper.addExamHistory(question, strBuffer.toString(), isRight, type, examId,subject);
                        } else {
                            PracticeHistoryHelper.addPracticeHistory(question, strBuffer.toString(), isRight, type,subject);
                        }
                    }

                    // 延时发布事件,答题事件
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Bundle data = new Bundle();
                            // Receivers get the question id and the 1-based page number under
                            // these keys, after 500 ms on both outcomes.
                            data.putInt("q_id", question.q_id);
                            data.putInt("pageNumber", pageNumber);
                            EventBus.getDefault().post(new QuestionAnsweredEvent(data));
                        }
                    }, 500);
                }
            }

        }

        /**
         * Writes question.answer again and then persists it. If answered is false, it inserts a
         * row with the given state, ids, answer and subject, and records the page. If answered is
         * true, it only updates the stored answer for that q_id.
         */
        private void saveAnswerQuestion(String state, Question question, String answer, int pageNumber, boolean answered, int subject) {
            question.answer = answer;
            if (!answered) {
                DatabaseManager.getInstance(context).addAnswerQuestion(state, String.valueOf(question.q_id), String.valueOf(question.q_mid), answer,subject);
                // Stores the 1-based page number in SharedPrefs under the key
                // ExamService.getChapterIndexPrefKey returns for q_mid. Example: answering on page
                // 12 stores 12.
                SharedPrefs.putInt(App.INSTANCE, ExamService.getChapterIndexPrefKey(question.q_mid), pageNumber);
            } else {
                DatabaseManager.getInstance(context).updateAnswerQuestion(state, String.valueOf(question.q_id), answer);
            }
        }

        /**
         * 记录答错的题目
         */
        private void addErrorQuestion(Question currQuestion, String answer, int subject) {
            // Looks up an entry of type 6 for this q_id and subject. If none exists, it creates
            // one that copies q_id and q_mid and stores the answer, type 6 and the subject.
            PracticeQuestionEntity tQuestion = PracticeQuestionHelper.getPracticeQuestion(6, currQuestion.q_id,subject);
            if (tQuestion == null) { // 查询数据库没有
                tQuestion = new PracticeQuestionEntity();
                tQuestion.setQ_id(currQuestion.q_id);
                tQuestion.setQ_mid(currQuestion.q_mid);
                tQuestion.setType(6);
                tQuestion.setAnswer(answer);
                tQuestion.setM_subject(subject);
                tQuestion.save();
            } else {
                // An existing entry is written only when its stored answer is null or differs.
                // Example: "A" followed by "C" updates it, while "C" again leaves the row alone.
                if (tQuestion.getAnswer() != null) {
                    if (!tQuestion.getAnswer().equals(answer)) { // 存储答案与上次回答的不一样才更新
                        tQuestion.setAnswer(answer);
                        tQuestion.update();
                    }
                } else {
                    tQuestion.setAnswer(answer);
                    tQuestion.update();
                }
            }
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, which matches the constructor's clamp and the range check
        // in addContent.
        return questions == null ? 0 : questions.size();
    }

    @Override
    public void setPageNumber(int pageNumber) {
        // Replaces the stored number as given, with no clamp against the question count.
        this.pageNumber = pageNumber;
    }

    @Override
    public View getView() {
        // Inflates with a null parent, so the view is returned unattached. Its tag starts empty,
        // so the first addContent on it creates the ViewHolder.
        return LayoutInflater.from(context).inflate(R.layout.question_content, null);
    }
}
