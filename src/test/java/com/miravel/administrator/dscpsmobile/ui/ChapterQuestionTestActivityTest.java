/*
 * Drives the theory practice screens from the home grid: practice in order, chapter practice, the
 * wrong-answer book, favourites, multiple choice, leaving a mock exam and random practice. The
 * static helpers are shared with other screen tests. hub opens a subject's hub, and inOrder and
 * open start screens from it. answer and swipeToNext act on the ScanView's current page, while
 * jump and cell use the question-number panel. Page turns, answer feedback and list setup happen
 * with delays, so most steps end by idling the main looper for a set time before asserting.
 */
package com.miravel.administrator.dscpsmobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.widget.slidepager.ScanView;

import java.util.ArrayList;
import java.util.List;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.MainLooper;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class ChapterQuestionTestActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @After
    public void tearDown() {
        Screens.closeAll(); // their timers and countdowns stop with them
    }

    /** The theory hub of a subject (1 or 4), as the home grid opens it. */
    static Activity hub(int subject) throws Exception {
        MainActivity main = Screens.start(new Intent(App.INSTANCE, MainActivity.class));
        // Subject 1 uses main_drivingExam; any other value opens main_drivingExam_uyghur, which
        // these tests use for subject 4.
        Screens.click(main.findViewById(subject == 1 ? R.id.main_drivingExam : R.id.main_drivingExam_uyghur));
        return Screens.next(main);
    }

    static Activity open(Activity from, int entry) throws Exception {
        Screens.click(from.findViewById(entry));
        return Screens.next(from);
    }

    /** Practice in order, which the hub starts once its button's animation ended. */
    static Activity inOrder(Activity hub) throws Exception {
        Screens.click(hub.findViewById(R.id.iv_order_practice));
        // Without this idle, no practice screen would have been started yet for Screens.next to
        // pick up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return Screens.next(hub);
    }

    /** Taps a cell of the question-number panel (0-based). */
    static void jump(Activity practice, int index) {
        // findViewHolderForAdapterPosition returns null for a cell that is not laid out, so only
        // cells on screen can be tapped.
        Screens.click(((RecyclerView) practice.findViewById(R.id.list)).findViewHolderForAdapterPosition(index).itemView);
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The question on the page shown now. */
    static String question(Activity practice) {
        return ((TextView) ((ScanView) practice.findViewById(R.id.scanview)).getCurrPage()
                .findViewById(R.id.questionContent_topic)).getText().toString();
    }

    /** Taps an option (A–D) on the page shown, and waits for the answer's events. */
    static void answer(Activity practice, int option) throws InterruptedException {
        // Options 0 to 3 map to rows A to D.
        int[] rows = {R.id.rl_option_A, R.id.rl_option_B, R.id.rl_option_C, R.id.rl_option_D};
        ((ScanView) practice.findViewById(R.id.scanview)).getCurrPage().findViewById(rows[option]).performClick();
        // The 600 ms cover the answer's delayed events, such as the automatic page turn after a
        // right answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Drags the pages from right to left across most of the screen, as a finger turns to the next page. */
    static void swipeToNext(Activity practice) {
        ScanView pages = practice.findViewById(R.id.scanview);
        // The drag starts at 90% of the width and ends at 10%; for a 480-pixel view that is from
        // 432 to 48, in four moves of 96 each.
        float from = pages.getWidth() * 0.9f;
        float to = pages.getWidth() * 0.1f;
        float y = pages.getHeight() / 2f;
        // All events share the same down time. The moves come 10 ms apart and the up comes at 50
        // ms.
        long down = SystemClock.uptimeMillis();
        pages.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 4; step++) {
            float x = from + (to - from) * step / 4;
            pages.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pages.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, to, y, 0));
        // Allows 300 ms for the page turn to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The state drawn in the question-number panel's cell of a question (0-based). */
    static int cell(Activity practice, int index) {
        RecyclerView list = practice.findViewById(R.id.list);
        ImageView state = list.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.examUndoneItem_bg);
        // getCreatedFromResId gives the resource the cell's image was loaded from, which tells
        // right, wrong, undone and current cells apart.
        return shadowOf(state.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void practiceInOrderMarksAnswersInThePanelAndTheWrongOneGoesToTheBook() throws Exception {
        Activity hub = hub(1);
        Activity practice = inOrder(hub);
        assertEquals("顺序练习", text(practice, R.id.title));
        assertEquals("1/100", text(practice, R.id.prog_num));
        String first = question(practice);

        answer(practice, 1); // right: the page turns by itself
        assertEquals("2/100", text(practice, R.id.prog_num));
        String second = question(practice);
        assertNotEquals(first, second);
        answer(practice, 0); // wrong: the page stays
        assertEquals("2/100", text(practice, R.id.prog_num));
        // One answer is right and one is wrong.
        assertEquals("1", text(practice, R.id.right_num));
        assertEquals("1", text(practice, R.id.wrong_num));

        // Jumps to the fourth question, at index 3.
        jump(practice, 3);
        assertEquals("4/100", text(practice, R.id.prog_num));
        ImageView picture = ((ScanView) practice.findViewById(R.id.scanview)).getCurrPage().findViewById(R.id.questionContent_pic);
        MainLooper.idleUntil(() -> picture.getDrawable() != null); // this question's picture, from the photo endpoint
        // Cells 0 and 1 show right and wrong, cell 2 is untouched, and cell 3 has the border of
        // the current question.
        assertEquals(R.drawable.exam_right, cell(practice, 0));
        assertEquals(R.drawable.exam_wrong, cell(practice, 1));
        assertEquals(R.drawable.exam_undone, cell(practice, 2));
        assertEquals(R.drawable.grid_item_orange_border, cell(practice, 3));

        // Tapping the favourite button flips its label to the remove wording.
        Screens.click(practice.findViewById(R.id.fav));
        assertEquals("取消收藏", text(practice, R.id.tv_fav));
        String favourite = question(practice);

        // The book holds only the question answered wrong, which is the second one.
        Activity book = open(hub, R.id.examSelect_error);
        assertEquals("我的错题", text(book, R.id.title));
        assertEquals("1/1", text(book, R.id.prog_num));
        assertEquals(second, question(book));
        Activity favourites = open(hub, R.id.my_collect);
        assertEquals("1/1", text(favourites, R.id.prog_num));
        assertEquals(favourite, question(favourites));
    }

    /** Taps the row of the chapter list at a position, and answers the continue-or-restart dialog if one comes. */
    static Activity chapter(Activity chapters, int position, int dialogButton) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the list's adapter is set 50 ms after the view
        RecyclerView list = chapters.findViewById(R.id.recycler_view);
        Screens.click(list.findViewHolderForAdapterPosition(position).itemView);
        // 0 means no dialog is expected; otherwise the button constant picks continue or restart.
        if (dialogButton != 0) {
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals("是否继续上一次练习?", shadowOf(dialog).getMessage());
            Screens.click(dialog.getButton(dialogButton));
        }
        return Screens.next(chapters);
    }

    @Test
    public void chapterPracticeContinuesWhereItStoppedOrStartsAgain() throws Exception {
        Activity chapters = open(hub(1), R.id.examSelect_chapter);
        RecyclerView list = chapters.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(6, list.getAdapter().getItemCount()); // three chapters, each opened on its section
        // Row 1 opens a practice of three questions.
        Activity practice = chapter(chapters, 1, 0);
        assertEquals("专项练习", text(practice, R.id.title));
        assertEquals("1/3", text(practice, R.id.prog_num));
        answer(practice, 1);
        answer(practice, 0);
        // A right answer and then a wrong one leave the practice on page 2 of 3.
        assertEquals("2/3", text(practice, R.id.prog_num));

        // The positive button continues, and the earlier progress and counts come back.
        Activity again = chapter(chapters, 1, DialogInterface.BUTTON_POSITIVE);
        assertEquals("2/3", text(again, R.id.prog_num));
        assertEquals("1", text(again, R.id.right_num));
        assertEquals("1", text(again, R.id.wrong_num));

        // The negative button starts over, with both counts at zero.
        Activity anew = chapter(chapters, 1, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("1/3", text(anew, R.id.prog_num));
        assertEquals("0", text(anew, R.id.right_num));
        assertEquals("0", text(anew, R.id.wrong_num));

        Activity subjectFour = open(hub(4), R.id.examSelect_chapter); // its chapters hold the questions themselves
        Activity second = chapter(subjectFour, 1, 0);
        assertEquals("1/25", text(second, R.id.prog_num));
        // The subject reaches the practice screen as the subject extra.
        assertEquals(4, second.getIntent().getIntExtra("subject", 0));
    }

    @Test
    public void deletingFromTheWrongAnswerBookRemovesTheQuestionAndItsHistoryUntilTheBookIsEmpty() throws Exception {
        Activity hub = hub(1);
        Activity practice = inOrder(hub);
        answer(practice, 0); // both first questions have B right
        // Jumps straight to the second question, since a wrong answer does not turn the page.
        jump(practice, 1);
        String second = question(practice);
        answer(practice, 0);
        Screens.click(practice.findViewById(R.id.fav));

        Activity book = open(hub, R.id.examSelect_error);
        // Both questions answered wrong are in the book.
        assertEquals("1/2", text(book, R.id.prog_num));
        // A wrong answer given in the book counts as 1 there.
        answer(book, 0);
        assertEquals("1", text(book, R.id.wrong_num));
        // Deleting moves to the remaining question and resets the book's wrong count to 0.
        Screens.click(book.findViewById(R.id.del));
        assertEquals("1/1", text(book, R.id.prog_num));
        assertEquals(second, question(book));
        assertEquals("0", text(book, R.id.wrong_num));
        Screens.click(book.findViewById(R.id.del));
        // Deleting the last question closes the book.
        assertTrue(book.isFinishing());
        Screens.click(hub.findViewById(R.id.examSelect_error));
        assertNull(shadowOf(hub).getNextStartedActivity()); // the book is empty now: not opened

        // The favourite stays after the same question has left the wrong-answer book.
        Activity favourites = open(hub, R.id.my_collect);
        assertEquals(second, question(favourites));
        Screens.click(favourites.findViewById(R.id.del));
        assertTrue(favourites.isFinishing());
    }

    @Test
    public void aMultipleChoiceNeedsTwoPicksAndLeavingAnAnsweredExamAsksToSubmit() throws Exception {
        Activity practice = inOrder(hub(4)); // subject 4 begins with a multiple choice
        View page = ((ScanView) practice.findViewById(R.id.scanview)).getCurrPage();
        Screens.click(page.findViewById(R.id.rl_option_A));
        // A single pick is refused with a toast and not scored, so the wrong count stays 0 below.
        Screens.click(page.findViewById(R.id.btn_confirm));
        assertEquals("请至少选择两个答案！", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("0", text(practice, R.id.wrong_num));
        Screens.click(page.findViewById(R.id.rl_option_B));
        Screens.click(page.findViewById(R.id.rl_option_A)); // unpicked again
        Screens.click(page.findViewById(R.id.rl_option_C));
        Screens.click(page.findViewById(R.id.btn_confirm)); // B and C: wrong, A B C is right
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("1", text(practice, R.id.wrong_num));
        // The answer details are shown after the wrong multiple choice.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_answer_detail).getVisibility());

        Activity empty = MockExamTest.exam(4);
        Screens.click(empty.findViewById(R.id.iv_back)); // nothing answered: it just closes
        assertTrue(empty.isFinishing());
        // An exam with one answer given asks before leaving, unlike the empty one above.
        Activity exam = MockExamTest.exam(4);
        MockExamTest.answer(exam, MockExamTest.rightAnswer(exam, 4));
        Screens.click(exam.findViewById(R.id.iv_back));
        AlertDialog submit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定交卷？", shadowOf(submit).getMessage());
        Screens.click(submit.getButton(DialogInterface.BUTTON_POSITIVE)); // go on answering
        assertFalse(exam.isFinishing());
    }

    @Test
    public void randomPracticeKeepsItsOrder() throws Exception {
        Activity hub = hub(4);
        List<String> orders = new ArrayList<>();
        // Random practice is opened twice from the same hub. The first six questions, collected by
        // swiping, must come in the same order both times.
        for (int i = 0; i < 2; i++) {
            Activity practice = open(hub, R.id.random_practice);
            assertEquals("随机练习", text(practice, R.id.title));
            StringBuilder order = new StringBuilder();
            for (int page = 1; page <= 6; page++) {
                assertEquals(page + "/50", text(practice, R.id.prog_num));
                order.append(question(practice)).append('\n');
                swipeToNext(practice);
            }
            orders.add(order.toString());
        }
        assertEquals(orders.get(0), orders.get(1));
    }
}
