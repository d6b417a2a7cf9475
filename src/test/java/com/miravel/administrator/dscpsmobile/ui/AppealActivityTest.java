/*
 * Checks the appeal screen against the test server DscpsServer. In the first test, student 1 opens
 * the screen from the study records and submits exactly 50 characters. The stored feedback entry
 * must then hold the text, the student id and a creation time in date-and-time form. In the second
 * test, an empty text and a 51-character text are refused with toasts, the screen stays open and
 * nothing reaches the server.
 */
package com.miravel.administrator.dscpsmobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.DscpsServer;
import testsupport.MainLooper;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class AppealActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @Test
    public void anAppealOfFiftyCharactersFromTheRecordsScreenIsStoredForTheStudent() throws Exception {
        StudyRecordActivity records = StudyRecordActivityTest.records(1);
        Screens.click(records.findViewById(R.id.appeal));
        AppealActivity appeal = Screens.next(records);
        // The message is padded with x characters to exactly 50, the largest length accepted; the
        // assertion below guards that count.
        String text = "11月7日科目三练车两小时只记了一半学时请核实" + "x".repeat(27);
        assertEquals(50, text.length());
        ((EditText) appeal.findViewById(R.id.appeal_content)).setText(text);
        Screens.click(appeal.findViewById(R.id.appeal_commit));
        // Submission goes through the server, and the screen only finishes after the server
        // answers, so the test waits for that before reading the toast.
        MainLooper.idleUntil(appeal::isFinishing);
        assertEquals("意见提交成功", ShadowToast.getTextOfLatestToast());
        JSONArray feedback = DscpsServer.start().list("feedback");
        // The newest feedback entry is the last one in the server's list.
        JSONObject stored = feedback.getJSONObject(feedback.size() - 1);
        assertEquals(text, stored.getString("content"));
        assertEquals(1, stored.getIntValue("studentId"));
        // createDate must look like yyyy-MM-dd HH:mm:ss.
        assertTrue(stored.getString("createDate").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void anEmptyOrOverFiftyCharacterAppealIsRefusedOnTheScreen() throws Exception {
        AppealActivity appeal = Screens.start(new Intent(App.INSTANCE, AppealActivity.class));
        // The count is taken before the taps, so any entry stored by mistake would show up as a
        // difference below.
        int stored = DscpsServer.start().list("feedback").size();
        Screens.click(appeal.findViewById(R.id.appeal_commit));
        assertEquals("提交意见不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) appeal.findViewById(R.id.appeal_content)).setText("x".repeat(51));
        Screens.click(appeal.findViewById(R.id.appeal_commit));
        assertEquals("提交意见不能超过50个字符", ShadowToast.getTextOfLatestToast());
        // Gives any request 200 ms to go out before checking that nothing was stored and the
        // screen stayed open.
        MainLooper.idleFor(200);
        assertFalse(appeal.isFinishing());
        assertEquals(stored, DscpsServer.start().list("feedback").size());
    }
}
