/*
 * Robolectric test of the school tab's list. It seeds sixteen schools in one county, gives one
 * school two comments and another two students, and picks the county in the area popup. It then
 * checks the grade order, paging of fifteen rows, the order by student count, and that a new start
 * of the tab keeps the picked area. The pick helper scans one of the popup's lists for an area by
 * name and clicks it.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.db.entity.SitGovAreaEntity;
import com.miravel.administrator.dscpsmobile.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.MainLooper;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class SchoolListFragmentTest {

    @Rule
    public final Browse browse = new Browse();

    /** Picks the area with that name in the popup's list (the left one: cities; the right one: a city's counties). */
    static void pick(PopupWindow popup, int listId, String name) throws InterruptedException {
        // Waits for the list to fill, then clicks the first entry whose name matches; if none
        // matches, it throws an AssertionError so a missing area fails the test.
        ListView areas = popup.getContentView().findViewById(listId);
        MainLooper.idleUntil(() -> areas.getAdapter().getCount() > 0);
        for (int i = 0; i < areas.getAdapter().getCount(); i++) {
            if (((SitGovAreaEntity) areas.getAdapter().getItem(i)).getName().equals(name)) {
                areas.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no area " + name);
    }

    @Test
    public void anAreaPickedInThePopupShowsItsSchoolsRankedByGradeOrStudentsFifteenAPageAndIsRemembered() throws Exception {
        List<JSONObject> schools = new ArrayList<>();
        // Sixteen schools are one more than a page of fifteen, so scrolling must load a second
        // page with a single row.
        for (int i = 1; i <= 16; i++) {
            schools.add(browse.add("schools", "schoolName", "新市第" + i + "驾驶员培训学校", "shortenName", "新市" + i + "驾校", "regionCode", 650104));
        }
        // The ninth school (index 8) gets grades 4.5 and 4.0, which average 4.25 and show as 4.3,
        // so it is first by grade.
        browse.comment(5, "1", schools.get(8).get("id"), 4.5, "2026-10-01 10:00:00");
        browse.comment(5, "1", schools.get(8).get("id"), 4.0, "2026-10-02 10:00:00");
        // The fifth school (index 4) gets two students, which puts it first by student count.
        browse.add("students", "studentName", "学员甲", "dsId", schools.get(4).get("id"));
        browse.add("students", "studentName", "学员乙", "dsId", schools.get(4).get("id"));

        MainActivity main = Browse.tab(R.id.main_tab_school);
        View page = Browse.page(main, SchoolListFragment.class);
        RecyclerView list = page.findViewById(R.id.pull_refresh_list);
        // Waits for the first, unfiltered load before opening the area popup.
        MainLooper.idleUntil(() -> !Browse.rows(list).isEmpty());
        Screens.click(page.findViewById(R.id.v_area_container));
        PopupWindow popup = shadowOf(App.INSTANCE).getLatestPopupWindow();
        // The city is picked in the left list first, because the right list holds that city's
        // counties.
        pick(popup, R.id.left_list, "乌鲁木齐市");
        pick(popup, R.id.right_list, "新市区");
        assertEquals("新市区", ((TextView) page.findViewById(R.id.tv_area)).getText().toString());

        // only the county's schools, overall: the best average grade first (4.5 and 4.0 make 4.3)
        MainLooper.idleUntil(() -> Browse.<Map<String, Object>>rows(list).stream().allMatch(s -> s.get("SHORTEN_NAME").toString().startsWith("新市")));
        Browse.waitRows(list, 15);
        assertEquals("新市9驾校", Browse.text(list, 0, R.id.tv_ds_name));
        assertEquals("4.3分", Browse.text(list, 0, R.id.tb_grade));
        // Scrolling to the end loads the next page, so 15 rows become 16 with the sixteenth school
        // last; a second scroll, with nothing left to load, still leaves 16 rows after a short
        // idle.
        Browse.scrollToEnd(list);
        Browse.waitRows(list, 16);
        assertEquals("新市16驾校", Browse.<Map<String, Object>>rows(list).get(15).get("SHORTEN_NAME"));
        Browse.scrollToEnd(list);
        MainLooper.idleFor(300);
        assertEquals(16, Browse.rows(list).size());

        // popular: the most students first
        Screens.click(page.findViewById(R.id.tv_hot_school));
        // Tapping the popular tab reorders the list with the two-student school first.
        MainLooper.idleUntil(() -> "新市5驾校".equals(Browse.<Map<String, Object>>rows(list).get(0).get("SHORTEN_NAME")));
        Browse.waitRows(list, 15);
        assertEquals("2学员", Browse.text(list, 0, R.id.tv_amount));

        // the next start of the schools tab keeps the area
        View again = Browse.page(Browse.tab(R.id.main_tab_school), SchoolListFragment.class);
        // A new start of the tab shows the remembered area, and its schools are again in grade
        // order.
        assertEquals("新市区", ((TextView) again.findViewById(R.id.tv_area)).getText().toString());
        RecyclerView filtered = Browse.waitRows(again.findViewById(R.id.pull_refresh_list), 15);
        assertEquals("新市9驾校", Browse.text(filtered, 0, R.id.tv_ds_name));
    }
}
