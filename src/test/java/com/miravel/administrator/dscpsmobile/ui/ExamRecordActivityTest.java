/*
 * Checks the exam-record screen of subject 4 against two seeded records and one mock exam taken
 * through the app. It checks the summary counts and average, then the list rows. A short touch on
 * the first row opens that exam's review, and a long touch deletes the exam after confirmation.
 * touchFirstRow builds the touches itself, so it decides whether a touch counts as a tap or a long
 * press by how far it moves the main looper's clock.
 */
package com.miravel.administrator.dscpsmobile.ui;

import static com.miravel.administrator.dscpsmobile.ui.ChapterQuestionTestActivityTest.hub;
import static com.miravel.administrator.dscpsmobile.ui.ChapterQuestionTestActivityTest.open;
import static com.miravel.administrator.dscpsmobile.ui.ChapterQuestionTestActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.db.update.ExamHelper;

import java.time.Duration;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class ExamRecordActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    /** Touches the first row of the record list, holding it for that long. */
    private static void touchFirstRow(Activity records, long holdMillis) {
        // Row 0 is the newest record, here the mock exam taken below, so both touches act on it.
        RecyclerView list = records.findViewById(R.id.recycler_view);
        View row = list.getChildAt(0);
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        // Both events share this down time, so the list treats them as one gesture.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling the paused main looper for the hold time also advances SystemClock. If the hold
        // runs past the long-press timeout, the long-press callback posted on DOWN fires here;
        // with 0 it stays pending and UP produces a click instead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        long up = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0));
        // Runs what UP posted, such as the click that starts the next screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recordsCountThePassesAndAverageOfTheSubjectAndOpenOrDeleteAnExam() throws Exception {
        // The seeded exams start an hour ago and end 1,500,000 ms, or 25 minutes, later, so they
        // sort before the exam taken now.
        Date start = new Date(System.currentTimeMillis() - 3_600_000L);
        // The trailing comments show that the last argument is the subject. Only the score-94
        // record counts for subject 4; the score-99 one must be left out of every figure below.
        ExamHelper.addExamRecord("", start, new Date(start.getTime() + 1_500_000L), 94, 1500, 1, 4); // passed earlier
        ExamHelper.addExamRecord("", start, new Date(start.getTime() + 1_500_000L), 99, 1500, 1, 1); // another subject
        MockExamTest.takeExam(); // scores 2 in subject 4

        Activity records = open(hub(4), R.id.exam_record);
        assertEquals("2次", text(records, R.id.tv_exam_number));
        assertEquals("1次", text(records, R.id.tv_pass_num));
        // The average is (94 + 2) / 2 = 48, over subject 4's two exams only.
        assertEquals("48分", text(records, R.id.tv_pre_score));
        assertEquals("2", text(records, R.id.tv_question_number)); // answers given in subject 4's exams
        assertEquals("2", text(((RecyclerView) records.findViewById(R.id.recycler_view)).getChildAt(0), R.id.tv_score));

        touchFirstRow(records, 0);
        Activity review = Screens.next(records);
        assertEquals("考试记录", text(review, R.id.title));
        assertEquals("1", text(review, R.id.wrong_num));

        // A hold of 1000 ms is well past the long-press timeout, so this touch raises the delete
        // dialog rather than a review.
        touchFirstRow(records, 1000);
        AlertDialog delete = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("删除该条记录？", shadowOf(delete).getMessage());
        Screens.click(delete.getButton(DialogInterface.BUTTON_POSITIVE));
        // The summary is updated at once when the deletion is confirmed. Only the 94 exam is left,
        // so its score is also the average.
        assertEquals("1次", text(records, R.id.tv_exam_number));
        assertEquals("94分", text(records, R.id.tv_pre_score));
        assertEquals("0", text(records, R.id.tv_question_number));
        // The rows are read only after another looper pass, because the list re-binds its rows
        // later than the summary changes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("94", text(((RecyclerView) records.findViewById(R.id.recycler_view)).getChildAt(0), R.id.tv_score));
    }
}
