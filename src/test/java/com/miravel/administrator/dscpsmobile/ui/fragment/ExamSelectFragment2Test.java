/*
 * Robolectric tests of the theory hub opened from the main screen's grid. The first checks that
 * two grid entries open hubs titled for subjects one and four. On the subject-four hub, each entry
 * starts its screen with that subject, and the ordered and random practice also carry a practice
 * type. The second checks that the wrong-answer book and favourites open nothing while empty and
 * show a message dialog instead. Screens are reset before each test and all closed after it.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.ui.ChapterQuestionTestActivity;
import com.miravel.administrator.dscpsmobile.ui.ExamRecordActivity;
import com.miravel.administrator.dscpsmobile.ui.ExamStartActivity2;
import com.miravel.administrator.dscpsmobile.ui.MainActivity;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class ExamSelectFragment2Test {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @After
    public void tearDown() {
        Screens.closeAll(); // their timers and countdowns stop with them
    }

    /** The theory hub as the home grid opens it, for the subject of the entry tapped. */
    private static Activity hub(int entry) throws Exception {
        // Each call starts a new main screen, so the two hubs in the first test come from separate
        // main activities.
        MainActivity main = Screens.start(new Intent(App.INSTANCE, MainActivity.class));
        Screens.click(main.findViewById(entry));
        return Screens.next(main);
    }

    /**
     * Returns null when the tap started nothing, which the second test relies on.
     */
    private static Intent opened(Activity hub, int entry) {
        Screens.click(hub.findViewById(entry));
        // getNextStartedActivity consumes the intent, so consecutive calls on one hub each see
        // only their own tap.
        return shadowOf(hub).getNextStartedActivity();
    }

    @Test
    public void eachHomeEntryOpensTheHubOfItsSubjectWhoseEntriesCarryIt() throws Exception {
        Activity one = hub(R.id.main_drivingExam);
        assertEquals("理论培训 科目一", ((TextView) one.findViewById(R.id.thTitle)).getText().toString());
        Activity four = hub(R.id.main_drivingExam_uyghur);
        assertEquals("理论培训 科目四", ((TextView) four.findViewById(R.id.thTitle)).getText().toString());

        Screens.click(four.findViewById(R.id.iv_order_practice));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); // the button's animation, then the practice in order
        Intent order = shadowOf(four).getNextStartedActivity();
        assertEquals(ChapterQuestionTestActivity.class.getName(), order.getComponent().getClassName());
        // Ordered practice carries type 1 and random practice type 2 below, and both use
        // ChapterQuestionTestActivity.
        assertEquals(1, order.getIntExtra("type", 0));
        assertEquals(4, order.getIntExtra("subject", 0));

        Intent random = opened(four, R.id.random_practice);
        assertEquals(ChapterQuestionTestActivity.class.getName(), random.getComponent().getClassName());
        assertEquals(2, random.getIntExtra("type", 0));
        Intent chapters = opened(four, R.id.examSelect_chapter);
        assertEquals(SingleFragmentActivity.class.getName(), chapters.getComponent().getClassName());
        // Chapter practice is a fragment hosted by SingleFragmentActivity, named by its class in
        // the "fragment" extra.
        assertEquals(SpecialPracticeFragment.class.getName(), chapters.getStringExtra("fragment"));
        assertEquals(4, chapters.getIntExtra("subject", 0));
        Intent exam = opened(four, R.id.examSelect_exam);
        assertEquals(ExamStartActivity2.class.getName(), exam.getComponent().getClassName());
        assertEquals(4, exam.getIntExtra("subject", 0));
        Intent records = opened(four, R.id.exam_record);
        assertEquals(ExamRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(4, records.getIntExtra("subject", 0));
    }

    @Test
    public void anEmptyWrongAnswerBookOrFavouriteListIsNotOpened() throws Exception {
        Activity hub = hub(R.id.main_drivingExam);
        // Each message is checked right after its tap, before the next tap can replace the latest
        // dialog.
        assertNull(opened(hub, R.id.examSelect_error));
        assertEquals("当前没有错题", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage());
        assertNull(opened(hub, R.id.my_collect));
        assertEquals("当前没有收藏", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage());
    }
}
