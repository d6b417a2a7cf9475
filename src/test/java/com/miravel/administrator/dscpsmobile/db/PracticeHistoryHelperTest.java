/*
 * Exercises the practice-history store through PracticeHistoryHelper. Three answers are added,
 * then read back one by one, listed and counted. One answer is then updated in place and one is
 * deleted. As the calls here use them, the add methods take the answer, the right flag, a type and
 * a subject. The lookups take the type, the question or chapter, and the subject, and the list and
 * count calls also take -1.
 */
package com.miravel.administrator.dscpsmobile.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.miravel.administrator.dscpsmobile.db.entity.PracticeHistoryEntity;
import com.miravel.administrator.dscpsmobile.model.common.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PracticeHistoryHelperTest {

    /**
     * Only the id and the chapter are filled in, because the lookups below are keyed on these two
     * fields.
     */
    private static Question question(int id, int chapter) {
        Question question = new Question();
        question.q_id = id;
        question.q_mid = chapter;
        return question;
    }

    @Test
    public void answeredQuestionsAreReadBackWithTheirStateAndCounted() {
        PracticeHistoryHelper.addPracticeHistory(question(7, 3), "ABC", true, 3, 4);
        PracticeHistoryHelper.addPracticeHistory(question(8, 3), "A", false, 3, 4);
        // Question 9 is stored with type 1 instead of 3, so the type-3 list and counts of chapter
        // 3 must skip it: they see 2 rows, not 3.
        PracticeHistoryHelper.addPracticeHistory(question(9, 3), "B", true, 1, 4);

        PracticeHistoryEntity wrong = PracticeHistoryHelper.getPracticeHistory(3, 8, 4);
        assertFalse(wrong.isRight());
        assertEquals("A", wrong.getAnswer());
        assertTrue(PracticeHistoryHelper.getPracticeHistory(3, 7, 4).isRight());
        // This uses the same type and question as the lookup above but subject 1 instead of 4, and
        // finds no row, so the subject is part of the key.
        assertNull(PracticeHistoryHelper.getPracticeHistory(3, 8, 1));
        assertEquals(2, PracticeHistoryHelper.getPracticeHistoryList(3, 3, -1, 4).size());
        // Of the two type-3 rows in chapter 3, question 7 is right and question 8 is wrong, giving
        // one of each.
        assertEquals(1, PracticeHistoryHelper.getPracticeHistoryRightNumber(3, 3, -1, 4));
        assertEquals(1, PracticeHistoryHelper.getPracticeHistoryWrongNumber(3, 3, -1, 4));

        // answered again: the same row is updated, not a second one added
        PracticeHistoryHelper.updatePracticeHistory(wrong, "C", true, 4);
        // Updating the fetched entity turns question 8 right, so the right count goes from 1 to 2
        // and the wrong count from 1 to 0.
        assertEquals(2, PracticeHistoryHelper.getPracticeHistoryRightNumber(3, 3, -1, 4));
        assertEquals(0, PracticeHistoryHelper.getPracticeHistoryWrongNumber(3, 3, -1, 4));
        assertEquals("C", PracticeHistoryHelper.getPracticeHistory(3, 8, 4).getAnswer());

        PracticeHistoryHelper.delPracticeHistory(3, 8, 4);
        assertNull(PracticeHistoryHelper.getPracticeHistory(3, 8, 4));
        // Only question 7 remains in the type-3 list of chapter 3.
        assertEquals(1, PracticeHistoryHelper.getPracticeHistoryList(3, 3, -1, 4).size());
    }
}
