/*
 * Tests the orders screen reached from the "me" tab, after logging in as a seeded student. The
 * `tab` helper turns the pager to a position and finds that page's fragment by the tag
 * `FragmentPagerAdapter` gives it. It then waits for the page's list to load and returns the list.
 * The first test reserves a course and checks how it and the seeded in-use order "1" are split
 * across the four tabs, with their status labels, colours and cancel buttons. The second test
 * cancels the reservation: an empty reason is refused, and a filled one updates the order. Passing
 * the cancel screen's result back reloads the list, which then shows the order as cancelling.
 */
package com.miravel.administrator.dscpsmobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.ui.adapter.OrderListAdapter.OrderListAdapterData;
import com.miravel.administrator.dscpsmobile.ui.fragment.CourseSteps;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.MainLooper;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class OrderMainFragmentActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        // Every test runs as this logged-in student, whose orders the server already holds.
        Screens.login("110101199003070011", "123456");
    }

    /** The list of the tab at that position, loaded once the tab is shown. */
    private static RecyclerView tab(Activity orders, int position) throws Exception {
        ((ViewPager) orders.findViewById(R.id.pager)).setCurrentItem(position);
        // A `FragmentPagerAdapter` tags each page "android:switcher:<pager id>:<position>", so
        // this finds the fragment only after `setCurrentItem` has created it.
        View page = orders.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
        // The list loads once the tab is shown, so this waits for it before the rows are read.
        CourseSteps.loaded(page, 50);
        return page.findViewById(R.id.pull_refresh_list);
    }

    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        // The adapter's data rows are `OrderListAdapterData`, and their ids are kept in list
        // order.
        for (Object row : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            ids.add(((OrderListAdapterData) row).getId());
        }
        return ids;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theReservedCourseIsListedUnderAllAndToUseWithItsStatus() throws Exception {
        String reserved = CourseSteps.reserve("2", "3").getString("id");
        Activity orders = CourseSteps.fromMain(R.id.main_tab_me, R.id.v_order_container);
        RecyclerView all = tab(orders, 0);
        // The new reservation is listed first in the "all" tab.
        assertEquals(reserved, ids(all).get(0));
        View row = CourseSteps.row(all, 0);
        assertEquals("C1计时班", text(row, R.id.tv_product_name));
        assertEquals("城南机动车驾驶员培训学校", text(row, R.id.tv_ds_name));
        assertEquals("科目二/科目三", text(row, R.id.tv_product_types));
        assertEquals("￥5040.0", text(row, R.id.tv_product_price));
        assertEquals("待使用", text(row, R.id.tv_product_status));
        // `getCreatedFromResId` shows which drawable the status background came from, so the
        // colour is checked by resource.
        assertEquals(R.drawable.rectangle_solid_blue, shadowOf(row.findViewById(R.id.tv_product_status).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_cancel).getVisibility());
        // the seeded course in use
        View inUse = CourseSteps.row(all, ids(all).indexOf("1"));
        assertEquals("使用中", text(inUse, R.id.tv_product_status));
        assertEquals(R.drawable.rectangle_solid_green, shadowOf(inUse.findViewById(R.id.tv_product_status).getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, inUse.findViewById(R.id.tv_cancel).getVisibility());

        // Tab 1 holds the reserved course but not the order in use; tab 2 holds only order "1";
        // tab 3 leaves the new reservation out.
        List<String> toUse = ids(tab(orders, 1));
        assertTrue(toUse.contains(reserved));
        assertFalse(toUse.contains("1"));
        assertEquals("[1]", ids(tab(orders, 2)).toString());
        assertFalse(ids(tab(orders, 3)).contains(reserved));
    }

    @Test
    public void cancellingAnOrderNeedsAReasonAndTheReloadedListShowsItCancelling() throws Exception {
        JSONObject order = CourseSteps.reserve("2", "3");
        Activity orders = CourseSteps.fromMain(R.id.main_tab_me, R.id.v_order_container);
        RecyclerView all = tab(orders, 0);
        CourseSteps.tap(all, CourseSteps.row(all, 0).findViewById(R.id.tv_cancel));
        // Confirming through the dialog's negative button is what starts the cancel screen
        // captured next.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_negative).performClick();
        Intent request = shadowOf(orders).getNextStartedActivity();
        // The cancel screen is started from the captured intent, so its result can later be handed
        // back by hand.
        Activity cancel = Screens.start(request);

        Screens.click(cancel.findViewById(R.id.btn_submit));
        assertEquals("取消理由不能为空", ((EditText) cancel.findViewById(R.id.tv_complain_content)).getError().toString());
        // `order` is the server's record that `reserve` returned, so its status is still "0" while
        // the empty reason is refused.
        assertEquals("0", order.getString("status"));

        ((EditText) cancel.findViewById(R.id.tv_complain_content)).setText("工作调动，无法参加培训");
        Screens.click(cancel.findViewById(R.id.btn_submit));
        MainLooper.idleUntil(cancel::isFinishing);
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        // After a successful cancel, the same record holds status "3" and the reason as typed.
        assertEquals("3", order.getString("status"));
        assertEquals("工作调动，无法参加培训", order.getString("cancleReason"));

        // Robolectric does not route the result on its own, so it is delivered to the orders
        // screen, which reloads its list.
        shadowOf(orders).receiveResult(request, Activity.RESULT_OK, shadowOf(cancel).getResultIntent());
        // Waits until the reloaded first row reports status "3" before its view is checked.
        MainLooper.idleUntil(() -> ((OrderListAdapterData) ((BaseQuickAdapter) all.getAdapter()).getData().get(0)).getStatus().equals("3"));
        View row = CourseSteps.row(all, 0);
        assertEquals("取消中", text(row, R.id.tv_product_status));
        assertEquals(R.drawable.rectangle_solid_red_sub, shadowOf(row.findViewById(R.id.tv_product_status).getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, row.findViewById(R.id.tv_cancel).getVisibility());
    }
}
