/*
 * Stores which questions belong to a practice set or exam as PracticeQuestionEntity rows, and
 * turns a type code back into a list of Question objects. The add methods save one row per
 * question. getPracticeQuestionList either hands types 1, 2, 3 and 8 straight to QuestionHelper,
 * or reads stored rows and resolves each q_id with QuestionHelper.getQuestionByLanguage. Those
 * lookups run inside a transaction on the AppDatabase obtained from FlowManager.
 */
package com.miravel.administrator.dscpsmobile.db;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.miravel.administrator.dscpsmobile.db.entity.PracticeQuestionEntity;
import com.miravel.administrator.dscpsmobile.db.entity.PracticeQuestionEntity_Table;
import com.miravel.administrator.dscpsmobile.model.common.Question;

import java.util.ArrayList;
import java.util.List;

public class PracticeQuestionHelper {

    /**
     * Saves one row per call with no exam id set; the method does not check for an existing row
     * with the same q_id, type and m_subject.
     */
    public static void addPracticeQuestion(int q_id, int q_mid, int type, int m_subject) {
        PracticeQuestionEntity entity = new PracticeQuestionEntity();
        entity.setQ_id(q_id);
        entity.setQ_mid(q_mid);
        entity.setType(type);
        entity.setM_subject(m_subject);
        entity.save();
    }

    /**
     * Saves one row per Question in list order, all sharing examId, type and m_subject; an empty
     * list writes nothing, and a null list throws from the for-each.
     */
    public static void addExamQuestions(List<Question> questionList, int type, int examId, int m_subject) {
        for (Question question : questionList) {
            PracticeQuestionEntity entity = new PracticeQuestionEntity();
            entity.setExamId(examId);
            entity.setQ_id(question.q_id);
            entity.setQ_mid(question.q_mid);
            entity.setType(type);
            entity.setM_subject(m_subject);
            entity.save();
        }
    }

    /**
     * Returns null when no row matches the three values.
     */
    public static PracticeQuestionEntity getPracticeQuestion(int type, int q_id, int m_subject) {
        PracticeQuestionEntity entity = SQLite.select().from(PracticeQuestionEntity.class)
                .where(PracticeQuestionEntity_Table.q_id.is(q_id))
                .and(PracticeQuestionEntity_Table.type.is(type))
                .and(PracticeQuestionEntity_Table.m_subject.is(m_subject))
                .querySingle();
        return entity;
    }

    /**
     * Deletes every matching row; errors are printed and swallowed.
     */
    public static void delPracticeQuestion(int type, int q_id, int m_subject) {
        try {
            SQLite.delete().from(PracticeQuestionEntity.class)
                    .where(PracticeQuestionEntity_Table.q_id.eq(q_id))
                    .and(PracticeQuestionEntity_Table.type.is(type))
                    .and(PracticeQuestionEntity_Table.m_subject.is(m_subject))
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<Question> getPracticeQuestionList(int type, int q_mid,int examId, int m_subject) {
        List<Question> mQuestionList = new ArrayList<>(0);
        // Types 1, 2, 3 and 8 never read PracticeQuestionEntity: type 3 asks QuestionHelper by
        // q_mid, the others by m_subject, and examId is ignored.
        if (type == 3) {
            mQuestionList = QuestionHelper.getChapterQuestion(q_mid);
        } else if (type == 1) {
            mQuestionList = QuestionHelper.getOrderQuestions(m_subject);
        } else if (type == 2) {
            mQuestionList = QuestionHelper.getRandomQuestions(m_subject);
        } else if (type == 8) {
            mQuestionList = QuestionHelper.getExamQuestions(m_subject);
        }else if(type == 9){
            // questions of a finished exam are stored under type 8
            List<PracticeQuestionEntity> list = SQLite.select().from(PracticeQuestionEntity.class)
                    .where(PracticeQuestionEntity_Table.type.is(8))
                    .and(PracticeQuestionEntity_Table.exam_id.is(examId))
                    .and(PracticeQuestionEntity_Table.m_subject.is(m_subject))
                    .queryList();
            mQuestionList = new ArrayList<>();
            if (list != null) {
                try {
                    // The transaction brackets the per-row lookups; endTransaction in finally
                    // always runs, and if a lookup throws, setTransactionSuccessful is never
                    // reached.
                    FlowManager.getDatabase(AppDatabase.class).getHelper().getDatabase().beginTransaction();
                    for (PracticeQuestionEntity element : list) {
                        Question question = QuestionHelper.getQuestionByLanguage(element.getQ_id(),m_subject);
                        // A stored q_id that getQuestionByLanguage cannot resolve is skipped, so
                        // the result can be shorter than the stored row list.
                        if (question != null) {
                            mQuestionList.add(question);
                        }
                    }
                    FlowManager.getDatabase(AppDatabase.class).getHelper().getDatabase().setTransactionSuccessful();
                } finally {
                    FlowManager.getDatabase(AppDatabase.class).getHelper().getDatabase().endTransaction();
                }
            }
        } else {
            // Any other type returns the stored rows of that type and m_subject, resolved to
            // Questions the same way as type 9.
            List<PracticeQuestionEntity> list = SQLite.select().from(PracticeQuestionEntity.class)
                    .where(PracticeQuestionEntity_Table.type.is(type))
                    .and(PracticeQuestionEntity_Table.m_subject.is(m_subject))
                    .queryList();
            mQuestionList = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            if (list != null) {
                try {
                    FlowManager.getDatabase(AppDatabase.class).getHelper().getDatabase().beginTransaction();
                    for (PracticeQuestionEntity element : list) {
                        Question question = QuestionHelper.getQuestionByLanguage(element.getQ_id(),m_subject);
                        if(question != null){
                            mQuestionList.add(question);
                        }
                    }
                    FlowManager.getDatabase(AppDatabase.class).getHelper().getDatabase().setTransactionSuccessful();
                } finally {
                    FlowManager.getDatabase(AppDatabase.class).getHelper().getDatabase().endTransaction();
                }
            }
        }
        // Result is never null; it is empty when no branch finds questions.
        return mQuestionList;
    }

}
