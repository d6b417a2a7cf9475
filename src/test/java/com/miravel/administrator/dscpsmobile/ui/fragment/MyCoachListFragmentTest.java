/*
 * Builds a school, three coaches, comments and a student through the Browse rule. It then opens
 * the school-and-coach entry from the home page and checks both tabs of the screen that entry
 * leads to. The coach tab lists only the coaches tied to the student, each with the school short
 * name, the average grade and a student count. The school tab lists the student's school. Tapping
 * a row in either tab opens its detail with commenting turned on.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.ui.CommentMainFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class MyCoachListFragmentTest {

    @Rule
    public final Browse browse = new Browse();

    @Test
    public void myCoachesAndMySchoolListTheStudentsOwnWithGradesAndCountsAndOpenTheirDetailsForGrading() throws Exception {
        // The returned school id ties together the coaches, comments and students below.
        Object dsId = browse.add("schools", "schoolName", "新市测试驾驶员培训学校", "shortenName", "新市测试驾校",
                "address", "乌鲁木齐市新市区北京南路1号", "regionCode", 650104).get("id");
        Object coachA = browse.add("coaches", "coachName", "测试教练甲", "dsId", dsId, "vFlag", "1").get("id");
        Object coachB = browse.add("coaches", "coachName", "测试教练乙", "dsId", dsId).get("id");
        // This third coach belongs to the school but is not passed to the student below, so the
        // coach list expects only two rows.
        browse.add("coaches", "coachName", "测试教练丙", "dsId", dsId);
        browse.add("studyRecords", "studentId", 5, "coachId", coachA, "subject", "101");
        // Type 0 comments grade coaches: coachA's grades of 4 and 4.7 average 4.35, shown below as
        // 4.4分. The type 1 comment grades the school, shown as 3.0分.
        browse.comment(5, "0", coachA, 4, "2026-10-01 10:00:00");
        browse.comment(5, "0", coachA, 4.7, "2026-10-02 10:00:00");
        browse.comment(5, "1", dsId, 3, "2026-10-03 10:00:00");
        // The school's expected count of 2 rests on this student and the one added next.
        browse.add("students", "studentName", "同校学员", "dsId", dsId);
        // Links the student to coachA and coachB only.
        browse.student("650102199805120035", dsId, coachA, coachB);

        MainActivity main = Screens.start(new Intent(App.INSTANCE, MainActivity.class));
        Screens.click(Browse.page(main, HomeFragment.class).findViewById(R.id.main_school_and_driver));
        CommentMainFragmentActivity mine = Screens.next(main);
        RecyclerView coaches = Browse.waitRows(mine.findViewById(R.id.pull_refresh_list), 2);
        assertEquals("测试教练甲", Browse.text(coaches, 0, R.id.tv_coach_name));
        assertEquals("新市测试驾校", Browse.text(coaches, 0, R.id.tv_ds_simplename));
        assertEquals("4.4分", Browse.text(coaches, 0, R.id.tv_coach_srore));
        assertEquals("2学员", Browse.text(coaches, 0, R.id.tv_stu_num));
        assertEquals("测试教练乙", Browse.text(coaches, 1, R.id.tv_coach_name));
        // CoachB has no comments, so its grade shows as 0.0分 rather than blank.
        assertEquals("0.0分", Browse.text(coaches, 1, R.id.tv_coach_srore));

        Browse.tap(coaches, 0);
        Activity coach = Screens.next(mine);
        // The detail receives the coach id as a string extra and shows the comment view, so
        // grading is reachable from this route.
        assertEquals(CoachDetailFragment.class.getName(), coach.getIntent().getStringExtra("fragment"));
        assertEquals(String.valueOf(coachA), coach.getIntent().getStringExtra("id"));
        assertEquals(View.VISIBLE, coach.findViewById(R.id.tv_comment).getVisibility());

        // The school list lives in a separate MySchoolListFragment, so it is found through the
        // fragment manager after the tab is selected.
        Screens.click(mine.findViewById(R.id.tv_school));
        assertTrue(mine.findViewById(R.id.tv_school).isSelected());
        View schoolPage = mine.getFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MySchoolListFragment).findFirst().get().getView();
        RecyclerView schools = Browse.waitRows(schoolPage.findViewById(R.id.pull_refresh_list), 1);
        assertEquals("新市测试驾校", Browse.text(schools, 0, R.id.tv_ds_name));
        assertEquals("乌鲁木齐市新市区北京南路1号", Browse.text(schools, 0, R.id.tv_school_addr));
        assertEquals("3.0分", Browse.text(schools, 0, R.id.tb_grade));
        assertEquals("2学员", Browse.text(schools, 0, R.id.tv_amount));

        Browse.tap(schools, 0);
        Intent school = shadowOf(mine).getNextStartedActivity();
        assertEquals(SchoolDetailFragment.class.getName(), school.getStringExtra("fragment"));
        assertEquals(String.valueOf(dsId), school.getStringExtra("dsId"));
        // The school detail gets dsId as a string and showComment set to true.
        assertTrue(school.getBooleanExtra("showComment", false));
    }
}
