/*
 * Two Robolectric tests of the coach tab. The first seeds a graded, flagged coach and a coach with
 * study records in a new district, then picks that district through the area popup. It checks the
 * list is ranked by grade and, after the other ranking is tapped, by student count. The second
 * drives the coach search: an empty name sets an error and loads nothing, and part of a name finds
 * a coach from the server's own seed data. Each wait uses MainLooper.idleUntil because the lists
 * fill after loads finish.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.ui.MainActivity;
import com.miravel.administrator.dscpsmobile.ui.adapter.CoachListAdapter.CoachListAdapterEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.MainLooper;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class CoachListFragmentTest {

    @Rule
    public final Browse browse = new Browse();

    @Test
    public void theCoachTabListsAnAreasCoachesRankedByGradeOrByStudents() throws Exception {
        Object dsId = browse.add("schools", "schoolName", "新市测试驾驶员培训学校", "shortenName", "新市测试驾校", "regionCode", 650104).get("id");
        // vFlag "1" is what sets this coach apart, and row 0 is expected to show image_v for it
        // below.
        Object graded = browse.add("coaches", "coachName", "新市教练甲", "dsId", dsId, "vFlag", "1").get("id");
        Object taught = browse.add("coaches", "coachName", "新市教练乙", "dsId", dsId).get("id");
        // A single 4.8 comment gives this coach a grade of 4.8, which puts it first when ranking
        // by grade.
        browse.comment(5, "0", graded, 4.8, "2026-10-01 10:00:00");
        browse.add("studyRecords", "studentId", 3, "coachId", taught, "subject", "101");
        browse.add("studyRecords", "studentId", 5, "coachId", taught, "subject", "101");
        // Student 5 has two records under subjects 101 and 203, yet the count below is 2, so
        // students are counted once each rather than once per record.
        browse.add("studyRecords", "studentId", 5, "coachId", taught, "subject", "203");

        MainActivity main = Browse.tab(R.id.main_tab_coach);
        View page = Browse.page(main, CoachListFragment.class);
        RecyclerView list = page.findViewById(R.id.pull_refresh_list);
        // Waits until the first, unfiltered load has produced rows before the area is picked.
        MainLooper.idleUntil(() -> !Browse.rows(list).isEmpty());
        Screens.click(page.findViewById(R.id.v_area_container));
        // The popup is the latest one the application shadow saw, so no other popup may open
        // between the click and this line.
        PopupWindow popup = shadowOf(App.INSTANCE).getLatestPopupWindow();
        SchoolListFragmentTest.pick(popup, R.id.left_list, "乌鲁木齐市");
        SchoolListFragmentTest.pick(popup, R.id.right_list, "新市区");

        // Both the size and the first name are awaited, because the list can change more than once
        // before the filtered, grade-ranked result settles.
        MainLooper.idleUntil(() -> Browse.rows(list).size() == 2 && "新市教练甲".equals(Browse.<CoachListAdapterEntity>rows(list).get(0).getCOACH_NAME()));
        assertEquals("4.8分", Browse.text(list, 0, R.id.tv_coach_srore));
        assertEquals("新市测试驾校", Browse.text(list, 0, R.id.tv_ds_simplename));
        assertEquals(View.VISIBLE, list.getLayoutManager().findViewByPosition(0).findViewById(R.id.image_v).getVisibility());

        Screens.click(page.findViewById(R.id.tv_hot_school));
        // Switching the ranking only reorders the rows, and the size check confirms the same two
        // coaches remain.
        MainLooper.idleUntil(() -> "新市教练乙".equals(Browse.<CoachListAdapterEntity>rows(list).get(0).getCOACH_NAME()));
        assertEquals("2学员", Browse.text(list, 0, R.id.tv_stu_num));
        assertEquals(2, Browse.rows(list).size());
    }

    @Test
    public void theCoachSearchRefusesAnEmptyNameAndFindsCoachesByPartOfTheirName() throws Exception {
        MainActivity main = Browse.tab(R.id.main_tab_coach);
        Screens.click(Browse.page(main, CoachListFragment.class).findViewById(R.id.iv_search));
        Activity search = Screens.next(main);
        assertEquals("搜索教练", ((TextView) search.findViewById(R.id.tv_title)).getText().toString());
        EditText name = search.findViewById(R.id.et_ds_name);

        RecyclerView results = Browse.search(search, "");
        assertEquals("请输入教练姓名", name.getError().toString());
        // Idling 300 ms gives any load the empty query might start time to land, so the empty-list
        // check means something.
        MainLooper.idleFor(300);
        assertTrue(Browse.rows(results).isEmpty());

        // The query is only part of a seeded coach's full name, and waitRows returns once one row
        // is present.
        Browse.waitRows(Browse.search(search, "小军"), 1);
        assertNull(name.getError());
        assertEquals("马小军", Browse.text(results, 0, R.id.tv_coach_name));
        assertEquals("城南驾校", Browse.text(results, 0, R.id.tv_ds_simplename));
    }
}
