/*
 * Seeds a school, a coach with two study records and seven comments through the Browse rule, then
 * opens the coach's detail from the coach tab. It checks the header fields, the derived grade and
 * student count, the comment preview with its count link, and both tap targets. The dial check
 * reads the next started activity from the detail's shadow. The school check waits for the school
 * screen's scroll view to become visible, since that screen loads before showing.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import static com.miravel.administrator.dscpsmobile.ui.fragment.SchoolDetailFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.miravel.administrator.dscpsmobile.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.MainLooper;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class CoachDetailFragmentTest {

    @Rule
    public final Browse browse = new Browse();

    @Test
    public void aCoachsDetailShowsTheComputedGradeStudentsAndCommentsDialsTheOneNumberAndOpensTheSchool() throws Exception {
        Object dsId = browse.add("schools", "schoolName", "新市测试驾驶员培训学校", "shortenName", "新市测试驾校", "regionCode", 650104).get("id");
        // phone and mobile hold the same number, so the detail has exactly one number to show and
        // to dial.
        Object coachId = browse.add("coaches", "coachName", "新市测试教练", "dsId", dsId, "allowTeachType", "C1,C2", "vFlag", "1",
                "phone", "13900001111", "mobile", "13900001111").get("id");
        browse.add("studyRecords", "studentId", 3, "coachId", coachId, "subject", "101");
        browse.add("studyRecords", "studentId", 5, "coachId", coachId, "subject", "101");
        // The sum is 30, and 30 / 7 ≈ 4.29, which the header shows to one decimal as 4.3.
        double[] grades = {4.7, 3.3, 5, 4, 4.3, 3.7, 5};
        for (int i = 0; i < grades.length; i++) {
            // Appending i + 1 gives each comment a distinct single-digit day, so the timestamp
            // format only holds while there are at most nine grades.
            browse.comment(5, "0", coachId, grades[i], "2026-09-0" + (i + 1) + " 10:00:00");
        }

        Activity detail = Browse.open(R.id.main_tab_coach, CoachListFragment.class, "新市测试");
        assertEquals("新市测试教练", text(detail, R.id.tv_coach_name));
        assertEquals("新市测试驾驶员培训学校", text(detail, R.id.tv_coach_school));
        assertEquals("C1,C2", text(detail, R.id.tv_coach_teach_type));
        assertEquals("4.3分", text(detail, R.id.tv_coach_srore));
        assertEquals("2学员", text(detail, R.id.tv_stu_num));
        assertEquals("13900001111", text(detail, R.id.tv_coach_tel));
        // Only five of the seven comments are laid out in the preview, while the link below states
        // the full count of seven.
        assertEquals(5, ((ViewGroup) detail.findViewById(R.id.pull_refresh_list)).getChildCount());
        assertEquals("查看全部7条评论", text(detail, R.id.tv_comment_more));

        Screens.click(detail.findViewById(R.id.v_coach_tel_container));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900001111", dial.getDataString());

        Screens.click(detail.findViewById(R.id.v_school_addr_container));
        Activity school = Screens.next(detail);
        MainLooper.idleUntil(() -> school.findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE);
        assertEquals("新市测试驾驶员培训学校", text(school, R.id.tv_school_name));
    }
}
