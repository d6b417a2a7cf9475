/*
 * Robolectric tests of coach grading and the satisfaction survey. The first grades a coach with
 * five grade-4 comments from its detail screen, checks the stored comment, then hands the grade
 * screen's result back and waits for the detail's new grade, count and first comment. The second
 * checks the form's validation order with one missing field at a time. The third opens the subject
 * dialog from the grade screen and from the home banner, and checks the survey address each
 * builds. rate and chooseSubject are steps the tests share.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import static com.miravel.administrator.dscpsmobile.ui.fragment.SchoolDetailFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSONObject;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.DscpsServer;
import testsupport.MainLooper;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class GradeFragmentTest {

    @Rule
    public final Browse browse = new Browse();

    /**
     * Sets all three ratings at once, and a rating of zero counts as not rated, which the
     * validation test relies on.
     */
    private static void rate(Activity grade, float attitude, float quality, float ethics) {
        ((RatingBar) grade.findViewById(R.id.rb_attitude)).setRating(attitude);
        ((RatingBar) grade.findViewById(R.id.rb_quality)).setRating(quality);
        ((RatingBar) grade.findViewById(R.id.rb_ethics)).setRating(ethics);
    }

    @Test
    public void gradingMyCoachStoresTheMeanGradeAndItsDetailShowsTheNewGradeCountAndComment() throws Exception {
        Object dsId = browse.add("schools", "schoolName", "新市测试驾驶员培训学校", "shortenName", "新市测试驾校", "regionCode", 650104).get("id");
        Object coachId = browse.add("coaches", "coachName", "测试教练甲", "dsId", dsId).get("id");
        for (int day = 1; day <= 5; day++) {
            // Five comments of 4 give the detail a grade of 4.0 before grading.
            browse.comment(5, "0", coachId, 4, "2026-10-0" + day + " 10:00:00");
        }
        // browse.student creates the student whose id the stored comment must carry.
        JSONObject student = browse.student("650102199805120035", dsId, coachId);

        Activity detail = Screens.start(Screens.fragment(CoachDetailFragment.class).putExtra("id", String.valueOf(coachId)).putExtra("showComment", true));
        MainLooper.idleUntil(() -> detail.findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE);
        assertEquals("4.0分", text(detail, R.id.tv_coach_srore));
        // With five comments the "see all" link is hidden, and after the sixth it appears with the
        // count.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_comment_more).getVisibility());

        Screens.click(detail.findViewById(R.id.tv_comment));
        Activity grade = Screens.next(detail);
        assertEquals("教练点评", text(grade, R.id.tv_title));
        ((EditText) grade.findViewById(R.id.et_content)).setText("教学耐心，讲解清楚");
        rate(grade, 5, 4, 4);
        ((CheckBox) grade.findViewById(R.id.cbx_anonymous)).setChecked(true);
        Screens.click(grade.findViewById(R.id.btn_submit));
        MainLooper.idleUntil(grade::isFinishing);
        assertEquals("评价提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(grade).getResultCode());
        JSONObject stored = DscpsServer.start().find("comments", "commentsContent", "教学耐心，讲解清楚");
        assertEquals(student.get("id"), stored.get("studentId"));
        // The stored grade is the mean of the three ratings, (5 + 4 + 4) / 3 ≈ 4.33, kept as
        // "4.3".
        assertEquals("4.3", stored.getString("commentsGrade"));
        // gradeService holds the first rating, attitude, so it is 5.
        assertEquals(5f, stored.getFloatValue("gradeService"), 0);
        assertEquals("1", stored.getString("anonymous"));

        // The grade screen's own starting intent stands in for the request, delivering RESULT_OK
        // so the detail reloads.
        shadowOf(detail).receiveResult(grade.getIntent(), Activity.RESULT_OK, null);
        // New mean: (5 × 4 + 4.3) / 6 = 24.3 / 6 = 4.05, shown as 4.1.
        MainLooper.idleUntil(() -> text(detail, R.id.tv_coach_srore).equals("4.1分"));
        assertEquals("查看全部6条评论", text(detail, R.id.tv_comment_more));
        View first = ((ViewGroup) detail.findViewById(R.id.pull_refresh_list)).getChildAt(0);
        // The student's own comment is labelled as theirs, even though it was sent as anonymous.
        assertEquals("我", ((TextView) first.findViewById(R.id.tv_comment_id)).getText().toString());
        assertEquals("教学耐心，讲解清楚", ((TextView) first.findViewById(R.id.tv_comment_content)).getText().toString());
    }

    @Test
    public void aGradeNeedsTheTextAndEachOfTheThreeRatingsInTurn() throws Exception {
        // Needs no seeded data, because each submit here is refused on the screen itself.
        Activity grade = Screens.start(Screens.fragment(GradeFragment.class).putExtra("id", "11").putExtra("commentsType", "0"));
        EditText content = grade.findViewById(R.id.et_content);
        Screens.click(grade.findViewById(R.id.btn_submit));
        assertEquals("请输入您对教练员的评价", content.getError().toString());

        content.setText("很好");
        // Each row gives attitude, quality and ethics and then the expected toast. Every step
        // fills one more rating, so the prompts appear in this fixed order.
        String[][] steps = {{"0", "0", "0", "请对教练的服务态度打分"}, {"5", "0", "0", "请对教练的教学质量打分"}, {"5", "4", "0", "请对教练的职业道德打分"}};
        for (String[] step : steps) {
            rate(grade, Float.parseFloat(step[0]), Float.parseFloat(step[1]), Float.parseFloat(step[2]));
            Screens.click(grade.findViewById(R.id.btn_submit));
            // Once text is present the content error stays cleared, and the missing ratings are
            // reported by toast instead.
            assertNull(content.getError());
            assertEquals(step[3], ShadowToast.getTextOfLatestToast());
        }
        // No step completed a grade, so the screen is still open.
        assertFalse(grade.isFinishing());
    }

    /** Waits for the subject dialog, checks its rows, chooses one: the survey page the app asked for. */
    private static Intent chooseSubject(Activity from, int position) throws InterruptedException {
        // The dialog can appear after a load, so the wait also requires its item list to exist.
        MainLooper.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_items) != null);
        ListView subjects = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_items);
        assertEquals(2, subjects.getAdapter().getCount());
        assertEquals("科目二", ((TextView) subjects.getAdapter().getView(1, null, subjects)).getText().toString());
        // performItemClick is given a null view and only the position and id.
        subjects.performItemClick(null, position, position);
        Intent page = shadowOf(from).getNextStartedActivity();
        assertEquals(WebViewFragment.class.getName(), page.getStringExtra("fragment"));
        return page;
    }

    @Test
    public void theSurveyEntriesOfferTheSubjectsStudiedAndOpenTheSurveyOfTheStudentsSchoolAndSubject() throws Exception {
        Object dsId = browse.add("schools", "schoolName", "新市测试驾驶员培训学校", "shortenName", "新市测试驾校", "regionCode", 650104).get("id");
        Object coachId = browse.add("coaches", "coachName", "测试教练甲", "dsId", dsId).get("id");
        browse.add("studyRecords", "studentId", 5, "coachId", coachId, "subject", "301");
        JSONObject student = browse.student("650102199805120035", dsId, coachId);
        browse.add("studyRecords", "studentId", student.get("id"), "coachId", coachId, "subject", "201");
        // The survey address carries the school id and the new student's id, and only the subject
        // parameter differs between the two entries.
        String survey = "http://203.0.113.10:7002/product/surveyquestion/pmSurveyQuestion/questionList?dsId=" + dsId + "&studentId=" + student.get("id");

        Activity grade = Screens.start(Screens.fragment(GradeFragment.class).putExtra("id", String.valueOf(coachId)).putExtra("commentsType", "0"));
        Screens.click(grade.findViewById(R.id.tv_grade_attach));
        // Position 1 gives subject=2 here and position 0 below gives subject=1, so the subject is
        // the position plus one.
        assertEquals(survey + "&subject=2", chooseSubject(grade, 1).getStringExtra("url"));

        MainActivity main = Screens.start(new Intent(App.INSTANCE, MainActivity.class));
        BGABanner banner = Browse.page(main, HomeFragment.class).findViewById(R.id.banner);
        // Waits for the banner's three items before selecting the second, whose tap opens the same
        // subject dialog.
        MainLooper.idleUntil(() -> banner.getItemCount() == 3);
        banner.setCurrentItem(1);
        Screens.click(banner.getItemImageView(1));
        Intent page = chooseSubject(main, 0);
        assertEquals(survey + "&subject=1", page.getStringExtra("url"));
        assertEquals("学车满意度调查", page.getStringExtra("title"));
    }
}
