/*
 * Robolectric test of the study-hours screen opened from the home grid. It reads each subject
 * row's status, required and done hours, and progress. It then inserts a one-hour study record for
 * subject four straight into the test server, reopens the screen and checks that hours and percent
 * rose. The open, row and text helpers are public static and take the screen or row they read.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.DscpsServer;
import testsupport.MainLooper;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class SubjectInfoFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Only a reset here; the test logs in by itself.
        Screens.reset();
    }

    @Test
    public void studyHoursShowEachSubjectsHoursDoneOfRequiredAndRiseWithANewRecord() throws Exception {
        Screens.login("110101199003070011", "123456");
        MainActivity main = Screens.start(new Intent(App.INSTANCE, MainActivity.class));
        RecyclerView subjects = open(main);
        View subjectOne = row(subjects, 0);
        assertEquals("科目一", text(subjectOne, R.id.subject_name));
        assertEquals("培训中", text(subjectOne, R.id.subject_status));
        assertTrue(text(subjectOne, R.id.subject_progress_desc).startsWith("全部学时12学时,完成"));

        // Subject four requires 10 hours, so each added hour adds 10 percent to its progress bar.
        View before = row(subjects, 3);
        assertEquals("科目四", text(before, R.id.subject_name));
        assertTrue(text(before, R.id.subject_progress_desc).startsWith("全部学时10学时,完成"));
        float hours = hoursDone(before);
        int percent = ((ProgressBar) before.findViewById(R.id.subject_progress)).getProgress();
        // The percent text must match the progress bar's value.
        assertEquals(percent + "%", text(before, R.id.subject_progress_percent));

        // A record of 60 valid minutes for subject code 401 and student 1 adds one hour to subject
        // four.
        JSONObject record = new JSONObject();
        record.put("studentId", 1);
        record.put("subject", "401");
        record.put("coachId", 11);
        record.put("beginTime", "2026-12-01 19:00:00");
        record.put("endTime", "2026-12-01 20:00:00");
        record.put("validTime", 60);
        DscpsServer.start().insert("studyRecords", record);

        // The screen is opened again to load the new totals: done hours rise by 1 and the bar by
        // 10, which is 1 of the 10 required hours.
        View after = row(open(main), 3);
        assertEquals(hours + 1, hoursDone(after), 0.01);
        assertEquals(percent + 10, ((ProgressBar) after.findViewById(R.id.subject_progress)).getProgress());
    }

    /** Taps the home grid's study-hours entry and waits for the four subjects. */
    public static RecyclerView open(MainActivity main) throws Exception {
        Screens.click(main.findViewById(R.id.main_studyQuery));
        Activity hours = Screens.next(main);
        RecyclerView list = hours.findViewById(R.id.pull_refresh_list);
        // Waits until the adapter's data holds all four subjects; row views are fetched separately
        // by row.
        MainLooper.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 4);
        return list;
    }

    public static View row(RecyclerView list, int position) throws Exception {
        // Scrolling and idling give the row a view holder, because
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and
        // itemView would then throw.
        list.scrollToPosition(position);
        MainLooper.idleFor(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The hours done, from "全部学时…学时,完成…学时". */
    private static float hoursDone(View row) {
        // The regex removes everything through "完成" and the trailing "学时", which leaves the
        // number, so a text ending in 完成3.5学时 yields 3.5.
        return Float.parseFloat(text(row, R.id.subject_progress_desc).replaceAll(".*完成|学时$", ""));
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
