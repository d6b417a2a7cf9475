/*
 * Opens course detail pages and checks what they show and when reserving is refused. A detail is
 * reached either through the course list from the home grid or directly with id and dsId extras.
 * The loaded helper waits until the reserve button is on screen, the signal used for a loaded
 * detail. The first test covers price, payment modes, package items, the folding description and
 * the call button. The second covers the login, school and vehicle-type checks on reserving.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.ui.LoginActivity;
import com.miravel.widget.dialog.TelSelectDialog;
import com.miravel.widget.text.CheckOverSizeTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.MainLooper;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so the second test starts logged out and its first reserve click
        // leads to login.
        Screens.reset();
    }

    /** Opens the course list from the home grid and taps its first row; the detail once loaded. */
    private static Activity firstCourse() throws Exception {
        // The CourseSteps helpers open the course list, wait for the first pager page to load and
        // tap its first row.
        Activity courses = CourseSteps.fromMain(0, R.id.main_studyProduct);
        View page = ((ViewPager) courses.findViewById(R.id.pager)).getChildAt(0);
        CourseSteps.loaded(page, 50);
        RecyclerView list = page.findViewById(R.id.pull_refresh_list);
        CourseSteps.tap(list, CourseSteps.row(list, 0));
        return loaded(Screens.next(courses));
    }

    private static Activity loaded(Activity detail) throws Exception {
        // Every test waits on this before reading the page or clicking reserve.
        MainLooper.idleUntil(() -> detail.findViewById(R.id.tv_course_reserve).isShown());
        return detail;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsPricePaymentModesPackageItemsFoldingDescriptionAndDials() throws Exception {
        Activity detail = firstCourse();
        View screen = detail.getWindow().getDecorView();
        assertEquals("C1普通班", text(screen, R.id.tv_product_name));
        assertEquals("￥5900", text(screen, R.id.tv_course_charge));
        ViewGroup modes = detail.findViewById(R.id.v_pay_type_container);
        assertEquals("全部付费", ((TextView) modes.getChildAt(0)).getText().toString());
        assertEquals("后付费", ((TextView) modes.getChildAt(1)).getText().toString());
        assertEquals("城南机动车驾驶员培训学校", text(screen, R.id.tv_school_name));
        // The school's phone and mobile numbers are joined by spaces on one line; having both is
        // what makes the call button offer a choice.
        assertEquals("0991-2800001       13909910001", text(screen, R.id.tv_school_tel));
        ViewGroup items = detail.findViewById(R.id.lv_course_item_list);
        // Three package items; the middle row, at index 1, is checked for its subject, hours and
        // price.
        assertEquals(3, items.getChildCount());
        assertEquals("科目二", text(items.getChildAt(1), R.id.tv_course_type_value));
        assertEquals("16", text(items.getChildAt(1), R.id.tv_course_duration_value));
        assertEquals("￥2400", text(items.getChildAt(1), R.id.tv_course_charge_value));

        // the six-line description is folded to three lines; the arrow unfolds it and folds it to five
        CheckOverSizeTextView description = detail.findViewById(R.id.tv_product_desc);
        ImageView more = detail.findViewById(R.id.tv_product_desc_more);
        // The arrow is shown only because the description overflows its folded height.
        assertEquals(View.VISIBLE, more.getVisibility());
        Screens.click(more);
        // Unfolded means no line limit, with the arrow switched to the up icon.
        assertEquals(Integer.MAX_VALUE, description.getMaxLines());
        assertEquals(R.drawable.ico_more_up, shadowOf(more.getDrawable()).getCreatedFromResId());
        // Lets the main looper run for 100 ms between the two clicks.
        MainLooper.idleFor(100);
        Screens.click(more);
        assertEquals(5, description.getMaxLines());
        assertEquals(R.drawable.ico_more_down, shadowOf(more.getDrawable()).getCreatedFromResId());

        // two numbers: the school's phone and mobile are offered to choose from
        Screens.click(detail.findViewById(R.id.iv_course_call));
        assertTrue(ShadowDialog.getLatestDialog() instanceof TelSelectDialog);
    }

    @Test
    public void reservingNeedsALoginAndACourseOfTheStudentsSchoolAndVehicleType() throws Exception {
        // Course 1 of school 1 while logged out: reserving starts LoginActivity.
        Activity detail = loaded(Screens.start(Screens.fragment(ProductDetailFragment.class).putExtra("id", "1").putExtra("dsId", "1")));
        Screens.click(detail.findViewById(R.id.tv_course_reserve));
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // After login, course 5 of school 2 is refused with a toast, and getNextStartedActivity
        // returning null shows that no screen was started.
        Screens.login("110101199003070011", "123456");
        Activity otherSchool = loaded(Screens.start(Screens.fragment(ProductDetailFragment.class).putExtra("id", "5").putExtra("dsId", "2")));
        Screens.click(otherSchool.findViewById(R.id.tv_course_reserve));
        assertEquals("只能选择您当前所在驾校的产品", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(otherSchool).getNextStartedActivity());

        // Course 3 passes the school check but is refused for its vehicle type, again with a toast
        // and no started screen.
        Activity otherVehicle = loaded(Screens.start(Screens.fragment(ProductDetailFragment.class).putExtra("id", "3").putExtra("dsId", "1")));
        Screens.click(otherVehicle.findViewById(R.id.tv_course_reserve));
        assertEquals("只能选择车型为C1的产品", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(otherVehicle).getNextStartedActivity());
    }
}
