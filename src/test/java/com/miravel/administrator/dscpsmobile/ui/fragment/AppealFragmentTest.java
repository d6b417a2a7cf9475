/*
 * Tests the feedback screen reached through the Me tab and settings with no one logged in. One
 * test checks that submitted text is stored trimmed and without a student id. The other checks
 * that blank text is rejected on the field. Both read the in-process server's feedback collection
 * to see what was actually sent.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.ui.MainActivity;

import com.miravel.manager.WorkThreadManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.DscpsServer;
import testsupport.MainLooper;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class AppealFragmentTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @Test
    public void feedbackFromSettingsWithoutLoginIsStoredTrimmedWithNoStudent() throws Exception {
        Activity feedback = open();
        ((TextView) feedback.findViewById(R.id.tv_appeal_content)).setText("  希望增加模拟考试的题量  ");
        Screens.click(feedback.findViewById(R.id.tv_appeal_submit));
        // The screen finishes only after a successful reply, so waiting on isFinishing makes the
        // toast and store checks run after the request.
        MainLooper.idleUntil(feedback::isFinishing);
        assertEquals("意见反馈提交成功", ShadowToast.getTextOfLatestToast());
        JSONArray stored = DscpsServer.start().list("feedback");
        // The newest entry is taken from the end of the collection.
        JSONObject last = stored.getJSONObject(stored.size() - 1);
        assertEquals("希望增加模拟考试的题量", last.getString("content"));
        // setUp logs nobody in, so no student id goes with the feedback.
        assertNull(last.get("studentId"));
    }

    @Test
    public void blankFeedbackIsMarkedOnTheFieldAndNotSent() throws Exception {
        Activity feedback = open();
        // The count is taken before submitting so the last check can show that nothing new was
        // stored.
        int stored = DscpsServer.start().list("feedback").size();
        TextView content = feedback.findViewById(R.id.tv_appeal_content);
        content.setText("   ");
        Screens.click(feedback.findViewById(R.id.tv_appeal_submit));
        assertEquals("内容不能为空", String.valueOf(content.getError()));
        // Any request that had been sent would have 200 ms to arrive before the checks that the
        // screen stayed open and the store did not grow.
        MainLooper.idleFor(200);
        assertFalse(feedback.isFinishing());
        assertEquals(stored, DscpsServer.start().list("feedback").size());
    }

    /** Me tab, settings, feedback; ten seconds after the start, when Bugly's upgrade check that Settings reads is set up. */
    private static Activity open() throws Exception {
        MainActivity main = Screens.start(new Intent(App.INSTANCE, MainActivity.class));
        // This idles the background thread's looper, not the main one, ten seconds ahead. Idling
        // only the main looper would leave that delayed setup unrun.
        shadowOf(WorkThreadManager.getInstance(App.INSTANCE).getBackThread().getLooper()).idleFor(Duration.ofSeconds(10));
        Screens.click(main.findViewById(R.id.main_tab_me));
        Screens.click(main.findViewById(R.id.v_setting));
        Activity settings = Screens.next(main);
        Screens.click(settings.findViewById(R.id.tv_appeal));
        return Screens.next(settings);
    }
}
