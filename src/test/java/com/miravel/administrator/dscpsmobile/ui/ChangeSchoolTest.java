/*
 * Walks through the change-of-school screens against the test server. These are the status screen
 * opened from the home grid, the application form, the school picker, the outstanding-fees list,
 * the progress view and the application history. Each test logs in a seeded student. The private
 * helpers chain the steps: open logs in and waits for the status to load, unsettledDialog taps
 * apply and waits for the question dialog, and cont passes that dialog to reach the form. Activity
 * results are handed back by hand with receiveResult, because Robolectric does not deliver them
 * between screens. What the screens show is compared with the data read from DscpsServer.
 */
package com.miravel.administrator.dscpsmobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.ui.fragment.CourseSteps;
import com.miravel.http.SitResponseResult;
import com.miravel.widget.dialog.CustomerDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.DscpsServer;
import testsupport.MainLooper;
import testsupport.Screens;

/**
 * Change of school from the home grid. Student 1 (an account in debt, a closed application) only looks and
 * goes as far as the form; student 2 (settled, no application) applies; student 4 has an open one.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeSchoolTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @Test
    public void aStudentWhoseLastApplicationIsClosedMayApplyAndIsAskedFirstWhenAccountsAreUnsettled() throws Exception {
        Activity status = open("110101199003070011", "123456");
        // Student 1's last application is closed, so applying is enabled and the lock tip is
        // hidden.
        assertTrue(status.findViewById(R.id.btn_apply).isEnabled());
        assertEquals(View.GONE, status.findViewById(R.id.tv_change_school_tip).getVisibility());

        // The positive button of the unsettled-accounts question starts no screen, so the student
        // stays on the status screen.
        unsettledDialog(status).findViewById(R.id.btn_dialog_positive).performClick();
        assertNull(shadowOf(status).getNextStartedActivity());

        // cont taps apply again and takes the negative button, which opens the form; the fees row
        // is visible because this student's accounts are unsettled.
        Activity form = cont(status);
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_balance).getVisibility());
    }

    @Test
    public void theTargetSchoolIsPickedFromTheSchoolsFoundByName() throws Exception {
        Activity form = cont(open("110101199003070011", "123456"));
        Screens.click(form.findViewById(R.id.rl_target_school));
        // The request intent is kept so the picker's result can be delivered to the form later.
        Intent request = shadowOf(form).peekNextStartedActivityForResult().intent;
        Activity picker = Screens.next(form);
        RecyclerView list = picker.findViewById(R.id.pull_refresh_list);
        // Lets the picker's list finish loading before its rows are counted.
        CourseSteps.loaded(picker.getWindow().getDecorView(), 500);
        // the first load asks for page 0: the first page of every school
        assertEquals(DscpsServer.start().list("schools").size(), rows(list).size());
        assertEquals("城南机动车驾驶员培训学校", text(CourseSteps.row(list, 0), R.id.tv_school_name));

        ((TextView) picker.findViewById(R.id.et_search)).setText("油城");
        Screens.click(picker.findViewById(R.id.img_search));
        // The search is answered by the server after a delay; only one school matches.
        MainLooper.idleUntil(() -> rows(list).size() == 1);
        View row = CourseSteps.row(list, 0);
        assertEquals("3", text(row, R.id.tv_school_id));
        // Tapping a row sets it as the picker's result and closes the picker.
        CourseSteps.tap(list, row);
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and intent to the form by hand; the form then shows the
        // chosen school's name.
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("克拉玛依油城驾驶员培训学校", text(form.getWindow().getDecorView(), R.id.tv_target_school));
    }

    @Test
    public void theOutstandingFeesAreTheAccountsInDebtFromTheCheck() throws Exception {
        Activity form = cont(open("110101199003070011", "123456"));
        // The form receives the server's check response as the response extra: data.list holds the
        // accounts in debt, and data.status is false for this student.
        JSONObject check = JSONObject.parseObject(((SitResponseResult) form.getIntent().getSerializableExtra("response")).getContent());
        List<Object> unsettled = check.getJSONObject("data").getJSONArray("list");
        assertFalse(check.getJSONObject("data").getBooleanValue("status"));

        Screens.click(form.findViewById(R.id.rl_balance));
        Activity fees = Screens.next(form);
        RecyclerView list = fees.findViewById(R.id.pull_refresh_list);
        assertEquals(unsettled.size(), rows(list).size());
        View row = CourseSteps.row(list, 0);
        float balance = ((JSONObject) unsettled.get(0)).getFloatValue("balance");
        // A negative balance marks debt. The row shows its size, so the expected text is -balance
        // followed by the currency sign; for example, a balance of -1500.0 gives 1500.0￥.
        assertTrue(balance < 0);
        assertEquals("C1普通班", text(row, R.id.tv_product_name));
        assertEquals("400￥", text(row, R.id.tv_pay_money));
        assertEquals("5900￥", text(row, R.id.tv_product_count));
        assertEquals("欠费：", text(row, R.id.tv_balance));
        assertEquals(-balance + "￥", text(row, R.id.tv_balance_money));
    }

    @Test
    public void anApplicationNeedsATargetAndAReasonIsStoredOpenAndLocksApplying() throws Exception {
        // Student 2 is settled and has no application.
        Activity status = open("440304199512123528", "654321");
        assertTrue(status.findViewById(R.id.btn_apply).isEnabled());
        Screens.click(status.findViewById(R.id.btn_apply));
        // settled: no question, the form without the fees row
        MainLooper.idleUntil(() -> ChangeSchoolApplyActivity.class.getName().equals(
                shadowOf(status).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        Intent request = shadowOf(status).peekNextStartedActivityForResult().intent;
        Activity form = Screens.next(status);
        assertEquals(View.GONE, form.findViewById(R.id.rl_balance).getVisibility());
        // The same list object is read again after each tap, so later inserts on the server show
        // up in its size.
        JSONArray applies = DscpsServer.start().list("changeSchoolApplies");
        int stored = applies.size();

        Screens.click(form.findViewById(R.id.btn_apply));
        // With no target school chosen, the form refuses before asking for a reason.
        assertEquals("请选择转入驾校", ShadowToast.getTextOfLatestToast());
        choose(form, "1", "城南机动车驾驶员培训学校");
        Screens.click(form.findViewById(R.id.btn_apply));
        assertEquals("请输入申请原因", ShadowToast.getTextOfLatestToast());
        // Gives any request time to go out before checking that nothing was stored.
        MainLooper.idleFor(100);
        assertEquals(stored, applies.size());

        ((TextView) form.findViewById(R.id.et_apply_reason)).setText("离家太远");
        Screens.click(form.findViewById(R.id.btn_apply));
        MainLooper.idleUntil(form::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // The new application sits at the index that was the old size.
        JSONObject apply = applies.getJSONObject(stored);
        assertEquals(2, apply.getIntValue("studentId"));
        assertEquals("东湖机动车驾驶员培训学校", apply.getString("sourceDsName"));
        assertEquals("城南机动车驾驶员培训学校", apply.getString("targetDsName"));
        assertEquals("离家太远", apply.getString("applyReason"));
        // The stored status is "1", the open state that locks applying below.
        assertEquals("1", apply.getString("applyStatus"));

        // Delivering the form's result locks the status screen. A freshly opened status screen is
        // locked as well, from the server's data.
        shadowOf(status).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertLocked(status);
        assertLocked(open("440304199512123528", "654321"));

        // a form opened before is refused: one open application at a time
        Activity again = Screens.start(new Intent(App.INSTANCE, ChangeSchoolApplyActivity.class).putExtra("status", true));
        choose(again, "3", "克拉玛依油城驾驶员培训学校");
        ((TextView) again.findViewById(R.id.et_apply_reason)).setText("再申请一次");
        Screens.click(again.findViewById(R.id.btn_apply));
        // Waits for the server's refusal toast. The form stays open and the list still holds only
        // one more entry than before.
        MainLooper.idleUntil(() -> ShadowToast.getTextOfLatestToast().contains("正在处理"));
        assertFalse(again.isFinishing());
        assertEquals(stored + 1, applies.size());
    }

    @Test
    public void theProgressOfAnApplicationWaitingForTheNewSchool() throws Exception {
        // Student 4 has an open application, so the status screen is locked.
        Activity status = open("650200199703040029", "246810");
        assertLocked(status);
        Screens.click(status.findViewById(R.id.tv_change_school_progress));
        Activity progress = Screens.next(status);
        // line_zrsq_top is drawn orange and line_sqcg_top gray, which are the expected colours for
        // an application still waiting for the new school.
        int orange = progress.getResources().getColor(R.color.font_color_orange);
        assertEquals(View.VISIBLE, progress.findViewById(R.id.ll_progress_line).getVisibility());
        assertEquals(orange, ((ColorDrawable) progress.findViewById(R.id.line_zrsq_top).getBackground()).getColor());
        assertEquals(progress.getResources().getColor(R.color.font_color_gray),
                ((ColorDrawable) progress.findViewById(R.id.line_sqcg_top).getBackground()).getColor());
    }

    @Test
    public void theHistoryShowsEachApplicationWithBothSchoolsAnswers() throws Exception {
        Activity status = open("110101199003070011", "123456");
        Screens.click(status.findViewById(R.id.tv_change_school_record));
        Activity history = Screens.next(status);
        CourseSteps.loaded(history.getWindow().getDecorView(), 500);
        RecyclerView list = history.findViewById(R.id.pull_refresh_list);
        JSONObject seeded = DscpsServer.start().find("changeSchoolApplies", "studentId", 1);
        View row = CourseSteps.row(list, 0);
        // The apply time is stored in milliseconds and shown as yyyy-MM-dd in the default time
        // zone, so the expected text is formatted the same way.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(seeded.getLongValue("applyTime"))), text(row, R.id.tv_apply_time));
        assertEquals("城南机动车驾驶员培训学校", text(row, R.id.tv_ds_from));
        assertEquals("克拉玛依油城驾驶员培训学校", text(row, R.id.tv_ds_to));
        assertEquals("受理完毕", text(row, R.id.tv_apply_status));
        assertEquals("申请通过", text(row, R.id.tv_out_status));
        assertEquals("申请拒绝", text(row, R.id.tv_in_status));
        assertEquals("C1班暂无名额", text(row, R.id.tv_in_reason));
        // The container for the new school's reason is visible because that school refused and
        // gave a reason.
        assertEquals(View.VISIBLE, row.findViewById(R.id.v_in_reason_container).getVisibility());
    }

    /** Logs the student in and opens change of school from the home grid, its status loaded. */
    private static Activity open(String idNumber, String password) throws Exception {
        // Logs in before opening the grid entry, because the status depends on the student.
        Screens.login(idNumber, password);
        Activity status = CourseSteps.fromMain(0, R.id.main_cross_school_apply);
        // The wait ends when either the apply button is enabled or the lock tip is shown, the two
        // states a loaded status reaches for these students.
        MainLooper.idleUntil(() -> status.findViewById(R.id.btn_apply).isEnabled()
                || status.findViewById(R.id.tv_change_school_tip).getVisibility() == View.VISIBLE);
        return status;
    }

    /** Taps apply; the question asked because the accounts are not settled. */
    private static Dialog unsettledDialog(Activity status) throws Exception {
        Screens.click(status.findViewById(R.id.btn_apply));
        // The accounts check runs on the server, so the dialog appears only after it answers; the
        // wait checks that the latest dialog is a CustomerDialog that is showing.
        MainLooper.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomerDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Applies, goes on past the question: the application form. */
    private static Activity cont(Activity status) throws Exception {
        // The negative button goes on past the question, and the form is started next.
        unsettledDialog(status).findViewById(R.id.btn_dialog_negative).performClick();
        return Screens.next(status);
    }

    /** The picker's answer for the school. */
    private static void choose(Activity form, String id, String name) {
        Screens.click(form.findViewById(R.id.rl_target_school));
        // The real picker is skipped: the intent the form just started is answered with RESULT_OK
        // and the schoolName and schoolId extras.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("schoolName", name).putExtra("schoolId", id));
    }

    private static List<?> rows(RecyclerView list) {
        // Rows are counted from the adapter's data, not from the views, so rows not laid out still
        // count.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static void assertLocked(Activity status) {
        // A locked status screen has apply disabled and the tip shown.
        assertFalse(status.findViewById(R.id.btn_apply).isEnabled());
        assertEquals(View.VISIBLE, status.findViewById(R.id.tv_change_school_tip).getVisibility());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
