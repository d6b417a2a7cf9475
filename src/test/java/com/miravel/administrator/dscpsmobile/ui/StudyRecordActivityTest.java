/*
 * Robolectric test that reaches the study-record screen the way a user does: it logs in, opens the
 * subject list from the main screen, taps a subject row, and checks the list that the new activity
 * loads from the in-process server. The records helper is static and package-visible so other
 * tests in the package can use it. It expects Screens.reset to have run first, as setUp does here.
 */
package com.miravel.administrator.dscpsmobile.ui;

import static com.miravel.administrator.dscpsmobile.ui.fragment.SubjectInfoFragmentTest.row;
import static com.miravel.administrator.dscpsmobile.ui.fragment.SubjectInfoFragmentTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.ui.fragment.SubjectInfoFragmentTest;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.DscpsServer;
import testsupport.MainLooper;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class StudyRecordActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @Test
    public void tappingSubjectOneListsItsTheoryRecordsWithCoachTimesAndMinutes() throws Exception {
        // Row 0 of the subject list is subject one, so the title must be the theory-subject text.
        StudyRecordActivity records = records(0);
        assertEquals("科目一理论", ((TextView) records.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = records.findViewById(R.id.pull_refresh_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The records arrive asynchronously. The main looper runs until the adapter holds data,
        // because an assertion made right away would see an empty list.
        MainLooper.idleUntil(() -> !adapter.getData().isEmpty());
        // student 1's theory records (101, and 201/301 as the app matches them), not its 203 ones
        int theory = 0;
        // The expected count comes from the server's store rather than a fixed number, so adding
        // seed rows keeps the test valid. A record counts only when its studentId is 1 and its
        // subject code is one of the three listed.
        for (Object record : DscpsServer.start().list("studyRecords")) {
            JSONObject r = (JSONObject) record;
            theory += r.getIntValue("studentId") == 1 && List.of("101", "201", "301").contains(r.getString("subject")) ? 1 : 0;
        }
        assertEquals(theory, adapter.getData().size());
        // The first row must match the seed's first theory record: coach, start, end, and a
        // two-hour span shown as 120 minutes.
        View first = row(list, 0);
        assertEquals("张建国", text(first, R.id.studyRecordItem_coach));
        assertEquals("2026-09-01 09:00:00", text(first, R.id.studyRecordItem_startTime));
        assertEquals("2026-09-01 11:00:00", text(first, R.id.studyRecordItem_endTime));
        assertEquals("120分钟", text(first, R.id.studyRecordItem_time));
    }

    /** Logs student 1 in, opens the study hours from the home grid and taps the subject's row. */
    static StudyRecordActivity records(int subjectRow) throws Exception {
        // The seeded student logs in before the main screen starts, so the screens below act for
        // that student.
        Screens.login("110101199003070011", "123456");
        MainActivity main = Screens.start(new Intent(App.INSTANCE, MainActivity.class));
        RecyclerView subjects = SubjectInfoFragmentTest.open(main);
        View row = row(subjects, subjectRow);
        // getLeft and getTop are relative to the parent RecyclerView, so this is the row's centre
        // in the coordinates of the view that receives the events.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and then an up 50 ms later at the same point form a tap. Dispatching them to the
        // list, rather than calling performClick, reaches whatever listens to the list's touches.
        subjects.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        subjects.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The tap starts an activity from the list's host, and Screens.next returns that new
        // activity.
        return Screens.next((Activity) subjects.getContext());
    }
}
