/*
 * Static state for a timed exam and for chapter practice. It keeps a fixed 100-slot list of
 * per-question statuses, a begin timestamp, the time used, and shared chapter lists and indexes.
 * Slots start as UNDONE; answerExamQuestion overwrites one slot, and the counters scan every slot.
 * resetExam restores all slots and zeroes examUseTime, while beginExam only records the start
 * time.
 */
package com.miravel.administrator.dscpsmobile.service;

import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.config.QuestionStatus;
import com.miravel.administrator.dscpsmobile.model.Level0Item;
import com.miravel.administrator.dscpsmobile.model.Level1Item;
import com.miravel.administrator.dscpsmobile.model.common.Catalog;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试服务
 */
public class ExamService {


    /**
     * 45 * 60 * 1000 = 2,700,000 ms; it is computed in int without overflow and then widened to
     * long.
     */
    public static final long EXAM_TOTAL_TIME = 45 * 60 * 1000;// 考试时长(ms)
    public static final int EXAM_QUESTION_NUM = 100;// 考试题目数量

    public static volatile int chapterIndex = 0;
    public static volatile int chapterParentID = 0;

    public static volatile List<Catalog> catalogs = null;//目录列表
    public static volatile List<Level0Item> lv0Data;//一级列表
    public static volatile List<Level1Item> lv1Data;//二级列表


    /**
     * Indexed 0 to EXAM_QUESTION_NUM - 1; any qId outside that range throws
     * IndexOutOfBoundsException.
     */
    private static volatile List<QuestionStatus> examQuestionsState = null;// 考试题目状态

    public static int examUseTime = 0;

    static {
        examQuestionsState = new ArrayList<>(EXAM_QUESTION_NUM);
        for (int i = 0; i < EXAM_QUESTION_NUM; ++i)
            examQuestionsState.add(QuestionStatus.UNDONE);
    }

    public static boolean isExamQuestionAnswered(int qId) {
        // Any status other than UNDONE counts as answered.
        return examQuestionsState.get(qId) != QuestionStatus.UNDONE;
    }

    public static QuestionStatus getExamQuestionStates(int qId) {
        return examQuestionsState.get(qId);
    }

    public static void answerExamQuestion(int qId, QuestionStatus state) {
        examQuestionsState.set(qId, state);
    }

    public static int getAnsweredExamQuestionNum() {
        int result = 0;

        for (int i = 0; i < EXAM_QUESTION_NUM; ++i) {
            if (isExamQuestionAnswered(i))
                ++result;
        }

        return result;
    }

    public static int getQuestionNumByStatus(QuestionStatus status) {
        int result = 0;

        // Counts exact matches: with 3 slots set to one status and the rest UNDONE, that status
        // gives 3 and UNDONE gives 97.
        for (QuestionStatus e : examQuestionsState) {
            if (e == status)
                result += 1;
        }

        return result;
    }

    public static void resetExam() {
        // Refills the same list object in place instead of replacing it with a new one.
        examQuestionsState.clear();
        for (int i = 0; i < EXAM_QUESTION_NUM; ++i)
            examQuestionsState.add(QuestionStatus.UNDONE);
        examUseTime = 0;
    }

    private static long examBeginTime = 0;

    public static void beginExam() {
        // Does not touch the question states; call resetExam separately to clear them.
        examBeginTime = System.currentTimeMillis();
    }

    public static long getExamBeginTime() {
        return examBeginTime;
    }

    /**
     * 获取章节练习题目索引存储key
     * @param parentId
     * @return
     */
    public static String getChapterIndexPrefKey(int parentId) {
        // Parent 12 gives "useUyghur_ChapterQuestionIndex_12" when the flag is set and
        // "_ChapterQuestionIndex_12" otherwise, so each language keeps its own saved index.
        String prifix = "";
        if(AppContext.useUyghur) {
            prifix = "useUyghur";
        }

        return prifix + "_ChapterQuestionIndex_" + parentId;
    }
}
