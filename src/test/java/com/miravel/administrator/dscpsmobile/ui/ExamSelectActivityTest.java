/*
 * Drives the older theory screens reached from ExamSelectActivity: the online-study timer, chapter
 * practice with its error book, and a full 100-question exam. Helpers start the menu, tap list
 * rows, and read the drawable resource an ImageView was created from, for option marks and grid
 * cells. rightAnswer looks a question's text up in the bank, so the exam test can answer one
 * question correctly whatever order the questions come in. Each test starts from Screens.reset()
 * and closes every screen afterwards, so no timer keeps running into the next test.
 */
package com.miravel.administrator.dscpsmobile.ui;

import static com.miravel.administrator.dscpsmobile.ui.ChapterQuestionTestActivityTest.open;
import static com.miravel.administrator.dscpsmobile.ui.ChapterQuestionTestActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.db.QuestionHelper;
import com.miravel.administrator.dscpsmobile.model.common.Question;
import com.miravel.administrator.dscpsmobile.service.OnlineQuestionService;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.MainLooper;
import testsupport.Screens;

/** The older theory screens, from ExamSelectActivity, which the host starts. */
@RunWith(RobolectricTestRunner.class)
public class ExamSelectActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @After
    public void tearDown() {
        Screens.closeAll(); // their timers and countdowns stop with them
    }

    static Activity select() throws Exception {
        return Screens.start(new Intent(App.INSTANCE, ExamSelectActivity.class));
    }

    static void tapRow(ListActivity list, int position) {
        ListView rows = list.getListView();
        // The row view passed in is freshly inflated from the adapter, and the position also
        // serves as the item id. The idle then runs whatever the click posted, such as a list
        // change or a new screen.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int mark(Activity screen, int option) {
        // Compares by source resource id, because Robolectric records the id each drawable was
        // created from.
        return shadowOf(((ImageView) screen.findViewById(option)).getDrawable()).getCreatedFromResId();
    }

    /** The state image of a cell of an answer-state grid. */
    static int cell(GridView grid, int position) {
        // Inflates a fresh cell rather than reading an on-screen child, so it works for positions
        // scrolled out of view.
        View cell = grid.getAdapter().getView(position, null, grid);
        return shadowOf(((ImageView) cell.findViewById(R.id.examUndoneItem_bg)).getDrawable()).getCreatedFromResId();
    }

    /** The right answer of a question, from the bank (both subjects). */
    static String rightAnswer(String question) {
        // Searches the order lists of subjects 1 and 4, since the question screens may draw from
        // either. An exact text match returns the answer letters, for example "B", or several
        // letters for a multi-answer question.
        for (int subject : new int[] {1, 4}) {
            for (Question q : QuestionHelper.getOrderQuestions(subject)) {
                if (q.q_question.equals(question)) return q.q_rightanswer;
            }
        }
        throw new AssertionError("not in the bank: " + question);
    }

    @Test
    public void aRunningOnlineStudyClockShowsWhenTheMenuOpens() throws Exception {
        // The study clock must already be running when the menu is created. The finally block
        // stops it so the running state does not leak into other tests.
        OnlineQuestionService.enterOnlineQuestion();
        try {
            Activity select = select();
            assertEquals(View.VISIBLE, select.findViewById(R.id.timer).getVisibility());
            assertEquals("结束计时", text(select, R.id.online));
        } finally {
            OnlineQuestionService.exitOnlineQuestion();
        }
    }

    @Test
    public void chapterPracticeAnswersMovesJumpsAndFillsTheErrorBook() throws Exception {
        Activity select = select();
        ListActivity chapters = (ListActivity) open(select, R.id.examSelect_chapter);
        // The list first shows 5 chapters. Tapping a chapter refills the same activity with its
        // sections, and tapping the section opens the questions.
        assertEquals(5, chapters.getListAdapter().getCount()); // the chapters of both subjects
        tapRow(chapters, 0);
        assertEquals(1, chapters.getListAdapter().getCount()); // its section
        tapRow(chapters, 0);
        Activity questions = Screens.next(chapters);
        assertEquals("机动车驾驶证申领和使用规定", text(questions, R.id.chapterQuestion_title));
        assertEquals("1/3", text(questions, R.id.chapterQuestion_order));

        Screens.click(questions.findViewById(R.id.questionContent_optionB)); // right: on to the next
        // After a right answer the screen moves on by itself; 200 ms of looper time lets that
        // delayed move run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("2/3", text(questions, R.id.chapterQuestion_order));
        // A wrong answer stays on the question, marks the chosen option wrong and the right one
        // right, and shows the analysis.
        Screens.click(questions.findViewById(R.id.questionContent_A)); // wrong: marked, analysis shown
        assertEquals(R.drawable.checkbox_wrong, mark(questions, R.id.questionContent_optionA));
        assertEquals(R.drawable.checkbox_right, mark(questions, R.id.questionContent_optionB));
        assertEquals(View.VISIBLE, questions.findViewById(R.id.chapterQuestion_scroll).getVisibility());
        Screens.click(questions.findViewById(R.id.chapterQuestion_previous));
        assertEquals("1/3", text(questions, R.id.chapterQuestion_order));
        Screens.click(questions.findViewById(R.id.chapterQuestion_next));
        assertEquals("2/3", text(questions, R.id.chapterQuestion_order));

        Screens.click(questions.findViewById(R.id.chapterQuestion_jump));
        Dialog jump = ShadowDialog.getLatestDialog();
        ((EditText) jump.findViewById(R.id.index)).setText("4");
        Screens.click(jump.findViewById(R.id.jump));
        assertEquals("题目编号错误", ShadowToast.getTextOfLatestToast());
        ((EditText) jump.findViewById(R.id.index)).setText("3");
        Screens.click(jump.findViewById(R.id.jump));
        assertEquals("3/3", text(questions, R.id.chapterQuestion_order));

        // Opening the section again offers to resume. Confirming resumes at question 2, the last
        // one answered, with its wrong mark restored.
        tapRow(chapters, 0); // the section again: continue at the last question answered, its answer kept
        AlertDialog resume = (AlertDialog) ShadowDialog.getLatestDialog();
        Screens.click(resume.getButton(DialogInterface.BUTTON_POSITIVE));
        Activity resumed = Screens.next(chapters);
        assertEquals("2/3", text(resumed, R.id.chapterQuestion_order));
        assertEquals(R.drawable.checkbox_wrong, mark(resumed, R.id.questionContent_optionA));

        Activity book = open(select, R.id.examSelect_error);
        // The book holds just the one question answered wrongly above.
        assertEquals("1/1", text(book, R.id.errorQuestion_order));
        Screens.click(book.findViewById(R.id.errorQuestion_remove));
        // Removing the only question empties the book, so the book screen closes.
        assertTrue(book.isFinishing());
        Screens.click(select.findViewById(R.id.examSelect_error));
        // With the book empty, the menu's error entry starts no activity.
        assertNull(shadowOf(select).getNextStartedActivity()); // an empty book is not opened
    }

    @Test
    public void anExamIsAnsweredHandedInAndItsAnswersShown() throws Exception {
        Activity start = open(select(), R.id.examSelect_exam);
        Activity exam = open(start, R.id.examStart_begin);
        assertEquals("1/100", text(exam, R.id.examQuestion_order));
        shadowOf(Looper.getMainLooper()).idle();
        // The countdown starts at 45:00. It may still show that or may already have ticked into
        // minute 44, depending on when the first tick runs.
        assertTrue(text(exam, R.id.examQuestion_time).startsWith("剩余时间：44:") || text(exam, R.id.examQuestion_time).equals("剩余时间：45:00"));
        // The loop skips multi-letter questions because one tap on this screen picks one option.
        // index ends as the 0-based position of the first single-letter question.
        int index = 0; // the first question that one option answers (this screen takes one letter)
        while (rightAnswer(text(exam, R.id.questionContent_topic)).length() > 1) {
            Screens.click(exam.findViewById(R.id.examQuestion_next));
            index++;
        }
        int[] options = {R.id.questionContent_optionA, R.id.questionContent_optionB, R.id.questionContent_optionC, R.id.questionContent_optionD};
        // The answer letter minus 'A' picks the option view, for example "C" gives 2 and so
        // optionC.
        Screens.click(exam.findViewById(options[rightAnswer(text(exam, R.id.questionContent_topic)).charAt(0) - 'A']));
        String next = (index + 2) + "/100";
        // The move to the next question is posted from another thread, so the test waits for it.
        // If index is 0, next is "2/100".
        MainLooper.idleUntil(() -> text(exam, R.id.examQuestion_order).equals(next)); // posted from a thread

        Screens.click(exam.findViewById(R.id.examQuestion_undone));
        // The grid is started for a result, so the test starts it itself and later hands its
        // result back by hand.
        Intent undone = shadowOf(exam).getNextStartedActivityForResult().intent;
        Activity grid = Screens.start(undone);
        GridView cells = grid.findViewById(R.id.examUndone_grid);
        assertEquals(100, cells.getAdapter().getCount());
        // Only the answered question is marked done; the one after it is still undone.
        assertEquals(R.drawable.exam_done, cell(cells, index));
        assertEquals(R.drawable.exam_undone, cell(cells, index + 1));
        // Picking a cell finishes the grid with that position as its result.
        cells.performItemClick(null, index, index);
        assertTrue(grid.isFinishing());
        shadowOf(exam).receiveResult(undone, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        // The exam jumps to the picked question, shown 1-based: index 0 gives "1/100".
        assertEquals((index + 1) + "/100", text(exam, R.id.examQuestion_order));

        Screens.click(exam.findViewById(R.id.examQuestion_handin));
        android.app.AlertDialog handIn = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // One of the 100 questions was answered, which leaves 99 unanswered for the hand-in
        // prompt.
        assertEquals("你还有99题未作答，确定交卷？", shadowOf(handIn).getMessage());
        Screens.click(handIn.getButton(DialogInterface.BUTTON_POSITIVE));
        Activity result = Screens.next(exam);
        // The single right answer scores 1 point.
        assertEquals("1", text(result, R.id.examResult_score));
        assertEquals("马路杀手", text(result, R.id.examResult_result));
        Activity answers = open(result, R.id.examResult_answer);
        GridView states = answers.findViewById(R.id.examAnswer_grid);
        assertEquals(100, states.getAdapter().getCount());
        assertEquals(R.drawable.exam_right, cell(states, index));
    }
}
