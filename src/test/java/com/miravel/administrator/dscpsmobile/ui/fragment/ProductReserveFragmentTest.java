/*
 * Robolectric tests of reserving a course. The first test follows a logged-in student from the
 * main screen's study-product entry through the course list and the detail screen to the reserve
 * screen. It switches the payment mode in a popup, submits, and checks the order the test server
 * stored. The second test starts the reserve screen directly with hand-built extras to check the
 * refused cases. Both tests count the server's orders before submitting, so only orders this test
 * adds are read.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.MainLooper;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class ProductReserveFragmentTest {

    /**
     * Runs before each test: the reset comes first, so every test starts from a fresh state with
     * the same seeded student logged in.
     */
    @Before
    public void setUp() throws Exception {
        Screens.reset();
        Screens.login("110101199003070011", "123456");
    }

    /**
     * Reads the shown text of a TextView found by id; the cast fails if the id names a view of
     * another type.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aCourseOfTheStudentsSchoolIsReservedWithThePaymentModeChosen() throws Exception {
        Activity courses = CourseSteps.fromMain(0, R.id.main_studyProduct);
        // The pager's first page is looked up by the tag a fragment pager adapter gives its pages,
        // built from the pager's id and position 0.
        Fragment mine = courses.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        CourseSteps.loaded(mine.getView(), 50);
        RecyclerView list = mine.getView().findViewById(R.id.pull_refresh_list);
        CourseSteps.tap(list, CourseSteps.row(list, 0));
        Activity detail = Screens.next(courses);
        // Runs the main looper until the detail's reserve button is shown, and only then clicks
        // it.
        MainLooper.idleUntil(() -> detail.findViewById(R.id.tv_course_reserve).isShown());
        Screens.click(detail.findViewById(R.id.tv_course_reserve));

        Activity reserve = Screens.next(detail);
        assertEquals("C1普通班", text(reserve, R.id.tv_product_name));
        assertEquals("C1", text(reserve, R.id.tv_vehicle_type));
        assertEquals("全部付费/后付费", text(reserve, R.id.tv_course_paymode));
        assertEquals("￥5900", text(reserve, R.id.tv_course_price_total));
        Screens.click(reserve.findViewById(R.id.rl_paymode));
        // The payment modes are listed in the latest popup window; clicking position 1 picks the
        // second entry, which the mode row then shows.
        AdapterView<?> modes = shadowOf(App.INSTANCE).getLatestPopupWindow().getContentView().findViewById(R.id.pull_refresh_list);
        modes.performItemClick(null, 1, 1);
        assertEquals("后付费", text(reserve, R.id.tv_course_paymode));

        // Orders are counted before submitting, so the new order is the one at index before, the
        // first index past the old list.
        int before = CourseSteps.orders().size();
        Screens.click(reserve.findViewById(R.id.btn_submit));
        // Waiting for the reserve screen to finish makes the success toast and the stored order
        // ready to check.
        MainLooper.idleUntil(reserve::isFinishing);
        assertEquals("预定成功", ShadowToast.getTextOfLatestToast());
        JSONObject order = CourseSteps.orders().getJSONObject(before);
        assertEquals("1", order.getString("studentId"));
        assertEquals("1", order.getString("productId"));
        // The second popup entry was stored as payment mode "2", and productCount carries the 5900
        // shown as the total price.
        assertEquals("2", order.getString("paymentMode"));
        assertEquals(5900, order.getIntValue("productCount"));
        assertEquals("0", order.getString("status"));
    }

    @Test
    public void aPaymentModeMustBeChosenUnlessThereIsOneAndTheServerKeepsToTheStudentsSchool() throws Exception {
        int before = CourseSteps.orders().size();
        // Extras start the reserve fragment in its own screen; paymentMode "0,2" offers two modes,
        // so submitting without a choice is refused by a toast and the screen stays open.
        Activity twoModes = Screens.start(Screens.fragment(ProductReserveFragment.class).putExtra("productId", "1")
                .putExtra("productName", "C1普通班").putExtra("productCount", "5900").putExtra("paymentMode", "0,2").putExtra("vehicleType", "C1"));
        Screens.click(twoModes.findViewById(R.id.btn_submit));
        assertEquals("请选择一种支付模式", ShadowToast.getTextOfLatestToast());
        assertFalse(twoModes.isFinishing());

        // Product 5 offers a single mode, so the mode row is disabled; it belongs to another
        // school than the student's, so the server refuses it with a toast.
        Activity otherSchool = Screens.start(Screens.fragment(ProductReserveFragment.class).putExtra("productId", "5")
                .putExtra("productName", "C1周末班").putExtra("productCount", "5600").putExtra("paymentMode", "0").putExtra("vehicleType", "C1"));
        assertFalse(otherSchool.findViewById(R.id.rl_paymode).isEnabled());
        Screens.click(otherSchool.findViewById(R.id.btn_submit));
        MainLooper.idleUntil(() -> "只能预定您当前所在驾校的课程".equals(ShadowToast.getTextOfLatestToast()));
        // An unchanged order count shows the refused reservation stored nothing.
        assertEquals(before, CourseSteps.orders().size());

        // one payment mode: picked by the screen
        assertEquals("3", CourseSteps.reserve("2", "3").getString("paymentMode"));
    }
}
