/*
 * Opens the complaint history from the complaint form's history button. It first inserts a fresh,
 * unreplied complaint for student 1 straight into the test server. It then checks that this
 * complaint is listed first with its reply block hidden, and that the last row is a seeded
 * complaint against the school carrying a reply and reply time. The row and text helpers come from
 * SubjectInfoFragmentTest.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import static com.miravel.administrator.dscpsmobile.ui.fragment.SubjectInfoFragmentTest.row;
import static com.miravel.administrator.dscpsmobile.ui.fragment.SubjectInfoFragmentTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miravel.administrator.dscpsmobile.R;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.DscpsServer;
import testsupport.MainLooper;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class ComplaintHistoryFragmentTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @Test
    public void theHistoryListsTheStudentsComplaintsNewestFirstWithTheSchoolsReply() throws Exception {
        JSONObject complaint = new JSONObject();
        complaint.put("studentId", 1);
        complaint.put("objectId", "11");
        complaint.put("objectName", "张建国");
        complaint.put("objectType", "1");
        complaint.put("type", "0");
        complaint.put("content", "教练迟到半小时");
        // Stamping the current time, in the format the list displays, puts this complaint ahead of
        // every seeded one and lets the shown time be compared exactly.
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        complaint.put("createDate", now);
        complaint.put("isReply", "N");
        // Inserted before any screen opens, so the history's first load already includes it.
        DscpsServer.start().insert("complaints", complaint);

        Activity form = ComplaintFragmentTest.open();
        Screens.click(form.findViewById(R.id.btn_complatin_history));
        Activity history = Screens.next(form);
        RecyclerView list = history.findViewById(R.id.pull_refresh_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits on the adapter's data rather than on laid-out children, because rows are laid out
        // only when row() asks for them.
        MainLooper.idleUntil(() -> !adapter.getData().isEmpty());

        View newest = row(list, 0);
        assertEquals("张建国", text(newest, R.id.tv_complaint_object));
        assertEquals("教练迟到半小时", text(newest, R.id.tv_complaint_content));
        assertEquals(now, text(newest, R.id.tv_complaint_time));
        // isReply "N" and no reply content leave the reply container hidden.
        assertEquals(View.GONE, newest.findViewById(R.id.v_reply_container).getVisibility());

        // The oldest entry is reached through the adapter's size rather than a fixed index, so it
        // does not depend on how many complaints the server holds.
        View seeded = row(list, adapter.getData().size() - 1);
        assertEquals("城南机动车驾驶员培训学校", text(seeded, R.id.tv_complaint_object));
        assertEquals(View.VISIBLE, seeded.findViewById(R.id.v_reply_container).getVisibility());
        assertEquals("已增加周末教练车6台，请在约车页面预约。", text(seeded, R.id.tv_reply_content));
        assertEquals("2026-10-13 09:30:00", text(seeded, R.id.tv_reply_time));
    }
}
