/*
 * Tests student 1's bill list and a bill's detail, both reached from the Me tab. Expected values
 * come from the in-process server's store (orders and study records) rather than fixed numbers.
 * Money texts are compared as floats after their leading currency sign is dropped. The detail test
 * sums the spending items and checks both the shown spending and the arrears amount against that
 * sum.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.model.ResponseMap;
import com.miravel.administrator.dscpsmobile.ui.adapter.BillListAdapter.BillListAdapterData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.DscpsServer;
import testsupport.MainLooper;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class BillListFragmentTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        Screens.login("110101199003070011", "123456");
    }

    /** The bill list from the Me tab, loaded (its request goes 500 ms after it opens). */
    private static RecyclerView bills() throws Exception {
        // fromMain taps the Me tab and then the bill entry, and returns the screen this opens.
        Activity bills = CourseSteps.fromMain(R.id.main_tab_me, R.id.v_bill_container);
        CourseSteps.loaded(bills.getWindow().getDecorView(), 500);
        return bills.findViewById(R.id.pull_refresh_list);
    }

    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            // The account ids are kept in display order, so indexOf on an id gives that account's
            // row position.
            ids.add(((BillListAdapterData) row).getId());
        }
        return ids;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static float money(View view, int id) {
        // substring(1) drops the one-character currency sign, so "￥400.0" parses to 400.0.
        return Float.parseFloat(text(view, id).substring(1));
    }

    /** The seeded student's study records: the account in use is charged for them. */
    private static List<JSONObject> studyRecords() throws Exception {
        List<JSONObject> records = new ArrayList<>();
        for (Object record : DscpsServer.start().list("studyRecords")) {
            // Only the records of student 1, the logged-in student, are kept.
            if (((JSONObject) record).getIntValue("studentId") == 1) records.add((JSONObject) record);
        }
        return records;
    }

    @Test
    public void myBillsShowOneAccountPerOrderWithPaidSpentAndBalance() throws Exception {
        // The order is reserved before the list opens so that its account appears in the first
        // load.
        String reserved = CourseSteps.reserve("2", "3").getString("id");
        RecyclerView list = bills();
        // The list holds one account per order of student 1, counted from the store.
        long orders = CourseSteps.orders().stream().filter(o -> ((JSONObject) o).getIntValue("studentId") == 1).count();
        assertEquals(orders, ids(list).size());

        // A freshly reserved account has paid and spent nothing, so it shows zeros and the plain
        // balance label.
        View fresh = CourseSteps.row(list, ids(list).indexOf(reserved));
        assertEquals("C1计时班", text(fresh, R.id.tv_product_name));
        assertEquals("城南机动车驾驶员培训学校", text(fresh, R.id.tv_ds_name));
        assertEquals("￥0.0", text(fresh, R.id.tv_pay_value));
        assertEquals("￥0.0", text(fresh, R.id.tv_spending_value));
        assertEquals("余额", text(fresh, R.id.tv_balance_lb));

        // the seeded account in use has spent more than was paid: balance = paid - spent < 0
        View inUse = CourseSteps.row(list, ids(list).indexOf("1"));
        assertEquals("￥400.0", text(inUse, R.id.tv_pay_value));
        assertEquals("欠费", text(inUse, R.id.tv_balance_lb));
        // The balance value shows spent minus paid, a positive amount under the arrears label. For
        // example, spending 520 against 400 paid would show 120.0.
        assertEquals(money(inUse, R.id.tv_spending_value) - 400, money(inUse, R.id.tv_balance_value), 0.001);
    }

    @Test
    public void billDetailShowsTotalsHoursDoneOfHoursBoughtAndTheSpendingItems() throws Exception {
        RecyclerView bills = bills();
        // CourseSteps.tap taps the seeded account's row, which opens its detail screen.
        CourseSteps.tap(bills, CourseSteps.row(bills, ids(bills).indexOf("1")));
        Activity detail = Screens.next((Activity) bills.getContext());
        View screen = detail.getWindow().getDecorView();
        // The detail fills in asynchronously, and the total-hours text is empty until it does.
        MainLooper.idleUntil(() -> !text(screen, R.id.tv_total_hour_value).isEmpty());
        assertEquals("C1普通班", text(screen, R.id.tv_product_name));
        assertEquals("科目一(含科目四)/科目二/科目三", text(screen, R.id.tv_product_types));
        assertEquals("城南机动车驾驶员培训学校", text(screen, R.id.tv_ds_name));
        assertEquals("46.0学时", text(screen, R.id.tv_total_hour_value));
        int minutes = studyRecords().stream().mapToInt(r -> r.getIntValue("validTime")).sum();
        // Minutes are turned into hours with one decimal: minutes/6 rounded gives tenths of an
        // hour. For example, 250 minutes gives 41.67, which rounds to 42 and becomes "4.2".
        assertEquals(Math.round(minutes / 6.0) / 10f + "学时", text(screen, R.id.tv_finish_hour_value));
        assertEquals("￥400.0", text(screen, R.id.tv_pay_value));
        assertEquals("欠费金额", text(screen, R.id.tv_balance_lb));

        List<?> items = ((BaseQuickAdapter) ((RecyclerView) detail.findViewById(R.id.pull_refresh_list)).getAdapter()).getData();
        // There is one spending item per study record of the student.
        assertEquals(studyRecords().size(), items.size());
        float spent = 0;
        for (Object item : items) {
            spent += Float.parseFloat(((ResponseMap) item).getString("spendCount"));
        }
        assertEquals(spent, money(screen, R.id.tv_spending_value), 0.001);
        assertEquals(money(screen, R.id.tv_spending_value) - 400, money(screen, R.id.tv_balance_value), 0.001);
        // the first record: two hours of the theory course, bought at 500 for 10 hours
        View first = CourseSteps.row(detail.findViewById(R.id.pull_refresh_list), 0);
        assertEquals("科目一(含科目四)", text(first, R.id.tv_spend_item_value));
        assertEquals(studyRecords().get(0).getString("beginTime"), text(first, R.id.tv_begin_time_value));
        // At 500 for 10 hours, a course hour costs 50, so two hours cost 100.0.
        assertEquals("100.0元", text(first, R.id.tv_spend_count_value));
        // Total spending above the 400 paid is what makes the screen show the arrears label.
        assertTrue(spent > 400);
    }
}
