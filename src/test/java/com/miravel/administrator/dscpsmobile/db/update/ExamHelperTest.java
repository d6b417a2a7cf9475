/*
 * Checks the exam records kept by ExamHelper and the rows that point at them by exam id. The first
 * test stores two exams, attaches one practice-question row to each, and deletes one exam by id.
 * The second test stores one exam with a 0 flag and one with a 1 flag, each with an exam answer,
 * and then deletes by the 0 flag. The private helpers read and write the DBFlow tables directly,
 * so each assertion sees the stored rows without going through ExamHelper.
 */
package com.miravel.administrator.dscpsmobile.db.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.miravel.administrator.dscpsmobile.db.PracticeHistoryHelper;
import com.miravel.administrator.dscpsmobile.db.entity.ExamEntity;
import com.miravel.administrator.dscpsmobile.db.entity.ExamEntity_Table;
import com.miravel.administrator.dscpsmobile.db.entity.PracticeQuestionEntity;
import com.miravel.administrator.dscpsmobile.db.entity.PracticeQuestionEntity_Table;
import com.miravel.administrator.dscpsmobile.model.common.Question;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExamHelperTest {

    private static ExamEntity exam(int id) {
        // querySingle yields null when no row has the id, and the deletion checks rely on that.
        return SQLite.select().from(ExamEntity.class).where(ExamEntity_Table.id.is(id)).querySingle();
    }

    private static long examQuestions(int id) {
        // Counts the practice-question rows tied to one exam; the count is 0 once they are deleted
        // with it.
        return SQLite.selectCountOf().from(PracticeQuestionEntity.class)
                .where(PracticeQuestionEntity_Table.exam_id.is(id)).count();
    }

    /**
     * Type 8 and subject 4 are fixed, so the exam id is the only field that tells the two saved
     * rows apart.
     */
    private static void saveExamQuestion(int examId, int questionId) {
        PracticeQuestionEntity entity = new PracticeQuestionEntity();
        entity.setExamId(examId);
        entity.setQ_id(questionId);
        entity.setType(8);
        entity.setM_subject(4);
        entity.save();
    }

    @Test
    public void examRecordIsFoundAndDeletedWithItsQuestions() {
        Date start = new Date(1_700_000_000_000L);
        // The start and end times are one minute apart; the start time and the score of 92 are
        // read back below.
        int id = ExamHelper.addExamRecord("", start, new Date(start.getTime() + 60_000), 92, 60, 1, 4);
        // A second record with null times and zero values checks that a missing start time is
        // stored as null and that each insert gets its own id.
        int other = ExamHelper.addExamRecord("", null, null, 0, 0, 1, 4);
        assertTrue(id > 0 && other != id);
        ExamEntity saved = exam(id);
        assertEquals(92, saved.getScore());
        assertEquals(start, saved.getStartTime());
        assertNull(exam(other).getStartTime());
        saveExamQuestion(id, 7);
        saveExamQuestion(other, 8);

        // Deleting one exam must remove its question row too, and must leave the other exam and
        // its row in place.
        ExamHelper.delOneExamRecord(id);
        assertNull(exam(id));
        assertEquals(0, examQuestions(id));
        assertNotNull(exam(other));
        assertEquals(1, examQuestions(other));
    }

    @Test
    public void unsubmittedExamsAreDeletedWithTheirAnswers() {
        // The sixth argument is 0 for the left exam and 1 for the submitted one; delExamRecord(0)
        // below removes only the exam with 0.
        int left = ExamHelper.addExamRecord("", null, null, 0, 0, 0, 1);
        int submitted = ExamHelper.addExamRecord("", null, null, 90, 600, 1, 1);
        Question question = new Question();
        question.q_id = 1;
        // Both answers are stored as type 8 against their own exam id, so the lists below can be
        // filtered by exam.
        PracticeHistoryHelper.addExamHistory(question, "B", true, 8, left, 1);
        question.q_id = 2;
        PracticeHistoryHelper.addExamHistory(question, "B", true, 8, submitted, 1);

        ExamHelper.delExamRecord(0);
        assertNull(exam(left));
        // The answer of the deleted exam goes with it, while the submitted exam keeps its one
        // answer.
        assertTrue(PracticeHistoryHelper.getPracticeHistoryList(8, -1, left, 1).isEmpty());
        assertNotNull(exam(submitted));
        assertEquals(1, PracticeHistoryHelper.getPracticeHistoryList(8, -1, submitted, 1).size());
    }
}
