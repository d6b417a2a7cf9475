package com.miravel.administrator.dscpsmobile.db.update;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.miravel.administrator.dscpsmobile.db.PracticeHistoryHelper;
import com.miravel.administrator.dscpsmobile.db.entity.ExamEntity;
import com.miravel.administrator.dscpsmobile.db.entity.ExamEntity_Table;
import com.miravel.administrator.dscpsmobile.db.entity.PracticeQuestionEntity;
import com.miravel.administrator.dscpsmobile.db.entity.PracticeQuestionEntity_Table;

import java.util.Date;
import java.util.List;

/**
 * Exam records. A mock exam starts as a record in status 0 and is set to status 1, with its times
 * and score, when it is submitted.
 */
public class ExamHelper {

    /**
     * Saves a new exam record and returns the id it was given.
     */
    public static int addExamRecord(String title, Date startTime, Date endTime, int score, int costTime, int status, int m_subject) {
        ExamEntity entity = new ExamEntity();
        entity.setTitle(title);
        entity.setStartTime(startTime);
        entity.setEndTime(endTime);
        entity.setScore(score);
        entity.setCostTime(costTime);
        entity.setStatus(status);
        entity.setM_subject(m_subject);
        entity.save();
        return entity.getId();
    }

    /**
     * Deletes every exam in this status, with the answers given in it. With 0 these are the exams
     * left without submitting, so a new attempt starts with no answers of theirs.
     */
    public static void delExamRecord(int status) {
        List<ExamEntity> exams = SQLite.select().from(ExamEntity.class)
                .where(ExamEntity_Table.status.is(status))
                .queryList();
        for (ExamEntity exam : exams) {
            PracticeHistoryHelper.delExamHistory(exam.getId(), exam.getM_subject());
            delOneExamRecord(exam.getId());
        }
    }

    /**
     * Deletes one exam record and the question list stored for it. Its answers are deleted by
     * PracticeHistoryHelper.delExamHistory.
     */
    public static void delOneExamRecord(int examId) {
        SQLite.delete().from(ExamEntity.class)
                .where(ExamEntity_Table.id.is(examId))
                .execute();
        SQLite.delete().from(PracticeQuestionEntity.class)
                .where(PracticeQuestionEntity_Table.exam_id.is(examId))
                .execute();
    }
}
