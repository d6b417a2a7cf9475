/*
 * Tests the course-list screen opened from the main screen. With no login, it shows a single page
 * listing every school's courses, and these narrow step by step as vehicle type, course type and
 * area filters are picked from popups. Each filter applies on top of the earlier ones, so the
 * expected lists shrink from eight names to five, then four, then two. After a login, the pager
 * has two pages: the first lists only the student's own school's courses, and the second, reached
 * by its tab, lists the same eight courses.
 */
package com.miravel.administrator.dscpsmobile.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.ui.fragment.CourseSteps;
import com.miravel.administrator.dscpsmobile.ui.fragment.SchoolProductListMyFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class SchoolProductMainFragmentActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    /** The courses the page lists once its request (sent 50 ms after a filter is picked) is answered. */
    private static List<String> courses(View page) throws Exception {
        // Waits for the page to be loaded before its adapter data is read.
        CourseSteps.loaded(page, 50);
        List<String> names = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter) ((RecyclerView) page.findViewById(R.id.pull_refresh_list)).getAdapter()).getData()) {
            // Each adapter row is a map, and only its `productName` entry is compared.
            names.add((String) ((Map) row).get("productName"));
        }
        return names;
    }

    /** Picks the filter popup's entry at that position (the area popup: in its left list). */
    private static void pick(int list, int position) {
        // The popup opened by the last filter click is the latest popup window; its content holds
        // the list with that id.
        AdapterView<?> items = shadowOf(App.INSTANCE).getLatestPopupWindow().getContentView().findViewById(list);
        // No row view is passed; the click is driven only by the position and id, both set to that
        // index.
        items.performItemClick(null, position, position);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void allSchoolsCoursesNarrowByVehicleTypeCourseTypeAndArea() throws Exception {
        Activity screen = CourseSteps.fromMain(0, R.id.main_studyProduct);
        ViewPager pager = screen.findViewById(R.id.pager);
        // Without a login, the pager has one page and the single "all schools" label is shown.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_all_school_product_single).getVisibility());
        View page = pager.getChildAt(0);
        assertEquals(Arrays.asList("C1普通班", "C1计时班", "C2自动挡班", "B2货车班", "C1周末班", "C2速成班", "C1标准班", "科目一理论班"), courses(page));
        // The first course's row shows its licence type with its subjects, its price, and one
        // label for each of its two payment modes.
        View row = CourseSteps.row(page.findViewById(R.id.pull_refresh_list), 0);
        assertEquals("C1  科目一(含科目四)/科目二/科目三", text(row, R.id.tv_course_desc));
        assertEquals("￥5900", text(row, R.id.tv_course_charge));
        ViewGroup modes = row.findViewById(R.id.v_pay_type_container);
        assertEquals(2, modes.getChildCount());
        assertEquals("全部付费", ((TextView) modes.getChildAt(0)).getText().toString());
        assertEquals("后付费", ((TextView) modes.getChildAt(1)).getText().toString());

        Screens.click(page.findViewById(R.id.v_vehicle_type_container));
        // Position 1 of the vehicle-type list is C1, so only the C1 courses and the theory course
        // stay.
        pick(R.id.pull_refresh_list, 1);
        assertEquals("C1 小型汽车", text(page, R.id.tv_vehicle_type));
        assertEquals(Arrays.asList("C1普通班", "C1计时班", "C1周末班", "C1标准班", "科目一理论班"), courses(page));

        Screens.click(page.findViewById(R.id.v_course_type_container));
        // Position 1 of the course-type list keeps the four courses that include subject one.
        pick(R.id.pull_refresh_list, 1);
        assertEquals("科目一(含科目四)", text(page, R.id.tv_course_type));
        assertEquals(Arrays.asList("C1普通班", "C1周末班", "C1标准班", "科目一理论班"), courses(page));

        Screens.click(page.findViewById(R.id.v_area_container));
        // The area popup has two lists, and the area is picked from the left one at position 2.
        pick(R.id.left_list, 2);
        assertEquals("克拉玛依市", text(page, R.id.tv_area));
        assertEquals(Arrays.asList("C1标准班", "科目一理论班"), courses(page));
    }

    @Test
    public void loggedInTheFirstTabListsTheCoursesOfTheStudentsOwnSchool() throws Exception {
        Screens.login("440304199512123528", "654321");
        Activity screen = CourseSteps.fromMain(0, R.id.main_studyProduct);
        ViewPager pager = screen.findViewById(R.id.pager);
        // After a login the pager has two pages, and page 0 is the student's own school.
        assertEquals(2, pager.getAdapter().getCount());
        Fragment mine = screen.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        assertEquals(SchoolProductListMyFragment.class, mine.getClass());
        assertEquals(Arrays.asList("C1周末班", "C2速成班"), courses(mine.getView()));

        Screens.click(screen.findViewById(R.id.tv_all_school_product));
        assertEquals(1, pager.getCurrentItem());
        View all = screen.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1").getView();
        // The second page applies no filter, so it lists all eight courses from the first test.
        assertEquals(8, courses(all).size());
    }
}
