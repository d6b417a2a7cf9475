/*
 * Tests the appointment screens, each hosted alone through Screens.fragment while seeded student 1
 * is logged in: the account list, a coach's comments, the coach detail with its comment tabs and
 * slot grid, and cancelling an order. Data comes from the in-process server, and helpers in
 * CourseSteps and Browse wait for loads, find rows and reserve orders. The cancel test asserts on
 * the JSONObject that CourseSteps.reserve returned, so it relies on that object being the stored
 * row that the server updates.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.model.ResponseMap;
import com.miravel.administrator.dscpsmobile.ui.adapter.AppointmentListAdapter.AppointmentListAdapterData;
import com.miravel.administrator.dscpsmobile.ui.adapter.AppointmentSelectGridItemAdapter.SelectItemData;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.MainLooper;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class AppointmentFragmentsTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        // Every test in this class acts as the seeded student.
        Screens.login("110101199003070011", "123456");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theAppointmentListShowsTheStudentsAccounts() throws Exception {
        Activity appointments = Screens.start(Screens.fragment(AppointmentListFragment.class));
        CourseSteps.loaded(appointments.getWindow().getDecorView(), 500);
        RecyclerView list = appointments.findViewById(R.id.pull_refresh_list);
        List<?> rows = ((BaseQuickAdapter) list.getAdapter()).getData();
        int seeded = 0;
        while (!((AppointmentListAdapterData) rows.get(seeded)).getId().equals("1")) seeded++;
        View row = CourseSteps.row(list, seeded);
        assertEquals("C1普通班", text(row, R.id.tv_product_name));
        // The price text carries a currency sign and one decimal. The arrears label shows because
        // this account has spent more than was paid.
        assertEquals("￥400.0", text(row, R.id.tv_pay_value));
        assertEquals("欠费", text(row, R.id.tv_balance_lb));
    }

    @Test
    public void aCoachsCommentListShowsThatCoachsComments() throws Exception {
        Activity comments = Screens.start(Screens.fragment(AppointCoachCommentListFragment.class)
                .putExtra("commentsType", "0").putExtra("id", "11"));
        RecyclerView list = comments.findViewById(R.id.pull_refresh_list);
        MainLooper.idleUntil(() -> !Browse.rows(list).isEmpty());
        List<ResponseMap> rows = Browse.rows(list);
        // newest first: the seed's comment on coach 11 is the oldest
        assertEquals("张教练讲解细致，倒车入库一次就学会了。", rows.get(rows.size() - 1).getString("commentsContent", ""));
    }

    @Test
    public void theCoachDetailHasFourCommentTabsAndLeadsToTheCoachesSlots() throws Exception {
        // The extras carry what the detail header shows: name, rating, school name and photo path.
        // Only the name and the rating are asserted.
        Activity coach = Screens.start(Screens.fragment(AppointCoachDetailFragment.class).putExtra("id", "11")
                .putExtra("coachName", "张建国").putExtra("commentsGrade", 4.5f).putExtra("dsName", "城南驾校").putExtra("url", "/photo/coach/11.jpg"));
        assertEquals("张建国", text(coach.getWindow().getDecorView(), R.id.tv_coach_name));
        assertEquals(4.5f, ((RatingBar) coach.findViewById(R.id.rb_coach)).getRating(), 0);
        ViewPager pager = coach.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        // Idling lets the ViewPager create the page at index 3 before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager sits in the child fragment manager of the fragment hosted in R.id.content. The
        // adapter tags its pages "android:switcher:<pager id>:<position>", so this path finds the
        // fourth tab's fragment.
        Fragment last = coach.getFragmentManager().findFragmentById(R.id.content).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":3");
        assertEquals(AppointCoachCommentListFragment.class, last.getClass());

        Screens.click(coach.findViewById(R.id.btn_submit));
        Activity slots = Screens.next(coach);
        GridView grid = slots.findViewById(R.id.grid_view);
        // The slots load asynchronously after the submit button opens the slot screen.
        MainLooper.idleUntil(() -> grid.getAdapter().getCount() > 0);
        // the slots of the student's coaches (11 and 12, of the study records): an open one, a full one, ...
        assertEquals(4, grid.getAdapter().getCount());
        View open = grid.getAdapter().getView(0, null, grid);
        assertEquals("08:00-10:00", text(open, R.id.tv_time));
        // An open slot's brief text gives the number already booked (one) and the number still
        // bookable (three).
        assertEquals("已约1人 可约3人", text(open, R.id.tv_brief));
        assertEquals("已约满人数", text(grid.getAdapter().getView(1, null, grid), R.id.tv_brief));

        // Position 0 is the open slot and position 1 the full one. After both clicks only 0 is
        // selected, which shows that tapping a full slot neither selects it nor clears the earlier
        // choice.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        assertTrue(((SelectItemData) grid.getAdapter().getItem(0)).isSelected());
        assertFalse(((SelectItemData) grid.getAdapter().getItem(1)).isSelected());
        // getView is called again so the row is rebuilt from the updated item, whose select icon
        // must now be visible.
        assertEquals(View.VISIBLE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_select).getVisibility());
    }

    @Test
    public void cancellingNeedsAReasonAndAnOrderThatCanBeCancelled() throws Exception {
        // A fresh order is reserved so that cancelling it leaves the seed's order untouched.
        JSONObject order = CourseSteps.reserve("2", "3");
        Activity cancel = Screens.start(Screens.fragment(AppointCancelFragment.class).putExtra("productSelectId", order.getString("id")).putExtra("position", 0));
        EditText reason = cancel.findViewById(R.id.tv_complain_content);
        // With an empty reason, the submit only sets an error on the field.
        Screens.click(cancel.findViewById(R.id.btn_submit));
        assertEquals("取消理由不能为空", reason.getError().toString());
        reason.setText("时间冲突");
        Screens.click(cancel.findViewById(R.id.btn_submit));
        MainLooper.idleUntil(cancel::isFinishing);
        assertEquals("取消预约成功", ShadowToast.getTextOfLatestToast());
        // On success the screen sets RESULT_OK for its caller before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(cancel).getResultCode());
        // The server marks the cancelled order with status "3" and keeps the reason under the
        // field spelled "cancleReason".
        assertEquals("3", order.getString("status"));
        assertEquals("时间冲突", order.getString("cancleReason"));

        // the seeded order is in use: it can't be cancelled
        Activity inUse = Screens.start(Screens.fragment(AppointCancelFragment.class).putExtra("productSelectId", "1").putExtra("position", 0));
        ((EditText) inUse.findViewById(R.id.tv_complain_content)).setText("不想学了");
        Screens.click(inUse.findViewById(R.id.btn_submit));
        // This screen does not finish on failure, so the test waits for the failure toast instead.
        MainLooper.idleUntil(() -> "取消预约失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(inUse.isFinishing());
        // The status of the first order in CourseSteps.orders() must still be "1", meaning the
        // server refused the cancel.
        assertEquals("1", CourseSteps.orders().getJSONObject(0).getString("status"));
    }
}
