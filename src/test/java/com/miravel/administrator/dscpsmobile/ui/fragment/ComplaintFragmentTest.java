/*
 * Two Robolectric tests of the complaint form, opened from the home grid by logged-in student 1.
 * The first picks a coach in the target picker and hands the picker's result to the form by hand,
 * because Robolectric does not deliver it on its own. It then submits and checks the complaint the
 * test server stored last. The second walks the form's checks in order (target, content, name,
 * phone) and confirms nothing is stored and the form stays open. The history test reuses open, and
 * Screens.reset runs before each test.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.DscpsServer;
import testsupport.MainLooper;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class ComplaintFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Clears the shared screen state an earlier test may have left behind.
        Screens.reset();
    }

    @Test
    public void aComplaintAgainstACoachPickedFromTheStudentsSchoolAndCoachesIsStored() throws Exception {
        Activity complaint = open();
        assertEquals("李明", text(complaint, R.id.tv_complain_user));
        assertEquals("13800000001", text(complaint, R.id.tv_complain_mobile));

        Intent request = pick(complaint);
        // pick only peeked at the started intent, so it is still queued for Screens.next to start
        // here.
        Activity picker = Screens.next(complaint);
        ViewGroup targets = picker.findViewById(R.id.lv_school_list);
        MainLooper.idleUntil(() -> targets.getChildCount() > 0);
        // the student's school first, then the coaches of their study records, not another school's coach
        List<String> titles = titles(targets);
        assertEquals("城南机动车驾驶员培训学校", titles.get(0));
        assertTrue(titles.containsAll(List.of("张建国", "刘红")));
        assertFalse(titles.contains("陈东"));
        // Tapping by the index of the title makes the test independent of the order the coaches
        // arrive in.
        Screens.click(targets.getChildAt(titles.indexOf("刘红")));
        Screens.click(picker.findViewById(R.id.btn_submit));
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are copied into the form by hand, which is how the
        // chosen name reaches tv_complain_object.
        shadowOf(complaint).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("刘红", text(complaint, R.id.tv_complain_object));

        // nanoTime makes the content unique, so the complaint read back below is the one this run
        // stored.
        String content = "刘教练练车时经常接电话 " + System.nanoTime();
        ((TextView) complaint.findViewById(R.id.tv_complain_content)).setText(content);
        Screens.click(complaint.findViewById(R.id.btn_submit));
        MainLooper.idleUntil(complaint::isFinishing);
        assertEquals("投诉提交成功", ShadowToast.getTextOfLatestToast());
        JSONArray complaints = DscpsServer.start().list("complaints");
        // The new complaint is taken as the last element, so the server is assumed to append in
        // insertion order.
        JSONObject stored = complaints.getJSONObject(complaints.size() - 1);
        assertEquals(content, stored.getString("content"));
        assertEquals(1, stored.getIntValue("studentId"));
        // "12" is the id the picker returned for the chosen coach.
        assertEquals("12", stored.getString("objectId"));
        assertEquals("刘红", stored.getString("objectName"));
        assertEquals("N", stored.getString("isReply"));
    }

    @Test
    public void aComplaintNeedsATargetContentANameAndAPhone() throws Exception {
        Activity complaint = open();
        // The complaint count before any submit, compared at the end to show no attempt stored
        // anything.
        int stored = DscpsServer.start().list("complaints").size();
        TextView target = complaint.findViewById(R.id.tv_complain_object);
        Screens.click(complaint.findViewById(R.id.btn_submit));
        assertEquals("请选择投诉对象", String.valueOf(target.getError()));

        // the picker's answer for the student's school
        shadowOf(complaint).receiveResult(pick(complaint), Activity.RESULT_OK, new Intent()
                .putExtra("objectId", "1").putExtra("objectName", "城南机动车驾驶员培训学校").putExtra("objectType", "1"));
        TextView content = complaint.findViewById(R.id.tv_complain_content);
        // Content made only of spaces still fails, so the form trims before it tests for empty.
        content.setText("  ");
        Screens.click(complaint.findViewById(R.id.btn_submit));
        assertEquals("内容不能为空", String.valueOf(content.getError()));

        content.setText("教练车太旧");
        TextView name = complaint.findViewById(R.id.tv_complain_user);
        name.setText("");
        Screens.click(complaint.findViewById(R.id.btn_submit));
        assertEquals("内容不能为空", String.valueOf(name.getError()));

        name.setText("李明");
        TextView phone = complaint.findViewById(R.id.tv_complain_mobile);
        phone.setText(" ");
        Screens.click(complaint.findViewById(R.id.btn_submit));
        assertEquals("手机不能为空", String.valueOf(phone.getError()));

        // Idling 200 ms lets any late request or finish run before the two negative checks.
        MainLooper.idleFor(200);
        assertFalse(complaint.isFinishing());
        assertEquals(stored, DscpsServer.start().list("complaints").size());
    }

    /** Logs student 1 in and taps the home grid's complaint entry. */
    static Activity open() throws Exception {
        // Logs in with the seeded credentials of student 1, the id the stored complaint is checked
        // against.
        Screens.login("110101199003070011", "123456");
        MainActivity main = Screens.start(new Intent(App.INSTANCE, MainActivity.class));
        Screens.click(main.findViewById(R.id.main_complain));
        return Screens.next(main);
    }

    /** Taps the target row; the picker's intent. */
    private static Intent pick(Activity complaint) {
        Screens.click(complaint.findViewById(R.id.rl_complain_object));
        // Peeking rather than taking leaves the intent queued and returns it for the caller to
        // pass to receiveResult.
        return shadowOf(complaint).peekNextStartedActivityForResult().intent;
    }

    private static List<String> titles(ViewGroup rows) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each picker row keeps its label in its R.id.title view.
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
