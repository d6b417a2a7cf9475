/*
 * Checks the question bank that ships with the app through QuestionHelper, and the wrong-question
 * list through PracticeQuestionHelper. Subject 4 holds 50 questions in order, its first chapter
 * holds 25, and subject 1 holds 100. Random practice of subject 1 must return all 100 questions
 * whichever language the static AppContext.useUyghur selects. The last test adds one wrong
 * question, finds it only under its own subject, and removes it.
 */
package com.miravel.administrator.dscpsmobile.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.model.common.Question;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StaticDatabaseTest {

    @Test
    public void chaptersAndQuestionsOfASubjectComeFromTheShippedBank() {
        List<Question> subjectFour = QuestionHelper.getOrderQuestions(4);
        assertEquals(50, subjectFour.size());
        for (Question question : subjectFour) {
            assertEquals(4, question.m_subject);
        }
        // The chapter id is taken from the first ordered question, so the test does not rely on a
        // fixed chapter number.
        List<Question> chapter = QuestionHelper.getChapterQuestion(subjectFour.get(0).q_mid);
        assertEquals(25, chapter.size());
        Question multiple = chapter.get(0);
        // The first question of that chapter is expected to be of kind 2, with a three-letter
        // right answer.
        assertEquals(2, multiple.q_zhonglei);
        assertEquals("ABC", multiple.q_rightanswer);
        assertEquals("开启雾灯", multiple.q_A);
        assertEquals(100, QuestionHelper.getOrderQuestions(1).size());
    }

    @Test
    public void randomPracticeKeepsEveryQuestionWhenTheLanguageChanges() {
        // both banks hold 100 questions, but not all under the same ids
        try {
            // Switching true, false, true checks both banks, and checks that returning to the
            // first bank after the other one still yields 100 questions.
            for (boolean uyghur : new boolean[] {true, false, true}) {
                AppContext.useUyghur = uyghur;
                assertEquals(100, QuestionHelper.getRandomQuestions(1).size());
            }
        } finally {
            // The flag is static, so it is reset in finally; otherwise a failed assertion would
            // leave Uyghur switched on for later tests.
            AppContext.useUyghur = false;
        }
    }

    @Test
    public void aWrongQuestionIsListedUntilItIsRemoved() {
        Question question = QuestionHelper.getOrderQuestions(1).get(2);
        // Records the third ordered question of subject 1 under type 6.
        PracticeQuestionHelper.addPracticeQuestion(question.q_id, question.q_mid, 6, 1);

        List<Question> wrong = PracticeQuestionHelper.getPracticeQuestionList(6, 0, 0, 1);
        assertEquals(1, wrong.size());
        assertEquals(question.q_question, wrong.get(0).q_question);
        // The same query for subject 4 is empty, because wrong questions are kept apart by
        // subject.
        assertTrue(PracticeQuestionHelper.getPracticeQuestionList(6, 0, 0, 4).isEmpty());

        PracticeQuestionHelper.delPracticeQuestion(6, question.q_id, 1);
        assertTrue(PracticeQuestionHelper.getPracticeQuestionList(6, 0, 0, 1).isEmpty());
    }
}
