/*
 * Robolectric test of a school's detail screen, reached by opening the school tab's list filtered
 * to the seeded name. The test seeds one school with two students, two coaches and six graded
 * comments on successive days. It checks the shown grade, student count, phone text, the first
 * five comments newest first, and the comment totals. From the detail it then opens the phone
 * dialog, the school's coach list and the all-comments screen.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.miravel.administrator.dscpsmobile.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class SchoolDetailFragmentTest {

    @Rule
    public final Browse browse = new Browse();

    /**
     * Reads the shown text of a TextView in the activity by id.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aSchoolsDetailShowsItsComputedGradeStudentsFirstCommentsAndTotalDialsAndOpensItsCoachesAndAllComments() throws Exception {
        JSONObject school = browse.add("schools", "schoolName", "新市测试驾驶员培训学校", "shortenName", "新市测试驾校",
                "address", "乌鲁木齐市新市区北京南路1号", "telephone", "0991-1234567", "mobilePhone", "13912345678", "regionCode", 650104);
        Object dsId = school.get("id");
        browse.add("students", "studentName", "学员甲", "dsId", dsId);
        browse.add("students", "studentName", "学员乙", "dsId", dsId);
        browse.add("coaches", "coachName", "测试教练甲", "dsId", dsId);
        browse.add("coaches", "coachName", "测试教练乙", "dsId", dsId);
        // The grades sum to 25.5, and 25.5 / 6 = 4.25, which the detail shows as 4.3.
        double[] grades = {5, 4, 4.5, 3, 5, 4};
        for (int i = 0; i < grades.length; i++) {
            // Each comment's day follows its index, so the sixth comment is the newest.
            browse.comment(5, "1", dsId, grades[i], "2026-10-0" + (i + 1) + " 10:00:00");
        }

        Activity detail = Browse.open(R.id.main_tab_school, SchoolListFragment.class, "新市测试");
        assertEquals("新市测试驾驶员培训学校", text(detail, R.id.tv_school_name));
        // 4.25 shows as 4.3: one decimal, with the half rounded up.
        assertEquals("4.3分", text(detail, R.id.tb_grade));
        assertEquals("2学员", text(detail, R.id.tv_amount));
        assertEquals("0991-1234567  13912345678", text(detail, R.id.tv_school_tel));
        ViewGroup comments = detail.findViewById(R.id.pull_refresh_list);
        // Only five of the six comments are listed on the detail; all six are reached through the
        // see-all link.
        assertEquals(5, comments.getChildCount());
        // The newest comment, the sixth seeded, heads the list.
        assertEquals("2026-10-06 10:00:00", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_complaint_time)).getText().toString());
        assertEquals("查看全部6条评论", text(detail, R.id.tv_comment_more));
        assertEquals("6条评论", text(detail, R.id.tv_comNum));

        Screens.click(detail.findViewById(R.id.v_school_tel_container));
        // The dialog lists the mobile number first, so position 1 is the landline, and clicking it
        // starts a dial intent for that number.
        ListView numbers = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_items);
        assertEquals("13912345678", numbers.getAdapter().getItem(0));
        numbers.performItemClick(null, 1, 1);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0991-1234567", dial.getDataString());

        // The coach list opened from the detail hides the area picker and loads the school's two
        // coaches.
        Screens.click(detail.findViewById(R.id.v_school_coache_container));
        Activity coaches = Screens.next(detail);
        assertEquals("本校教练", text(coaches, R.id.tv_coach_title));
        assertEquals(View.GONE, coaches.findViewById(R.id.v_area_container).getVisibility());
        RecyclerView coachList = Browse.waitRows(coaches.findViewById(R.id.pull_refresh_list), 2);
        assertEquals("测试教练甲", Browse.text(coachList, 0, R.id.tv_coach_name));

        // The see-all link opens a titled screen that loads all six comments.
        Screens.click(detail.findViewById(R.id.tv_comment_more));
        Activity all = Screens.next(detail);
        assertEquals("驾校所有评价", text(all, R.id.tv_title));
        Browse.waitRows(all.findViewById(R.id.pull_refresh_list), 6);
    }
}
