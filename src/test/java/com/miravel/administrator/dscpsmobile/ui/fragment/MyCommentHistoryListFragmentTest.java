/*
 * Checks the comment history reached from CommentMainFragmentActivity. It has one tab page per
 * comment type, coaches under "0" and the school under "1", and each page lists only the current
 * student's comments with their grades and replies. The tab helper finds a page by the
 * commentsType argument of its MyCommentHistoryListFragment, and the rating helper reads a
 * RatingBar from a laid-out row.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.ui.CommentMainFragmentActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class MyCommentHistoryListFragmentTest {

    @Rule
    public final Browse browse = new Browse();

    /** The list of the history's tab page for that comment type. */
    private static RecyclerView tab(Activity history, String commentsType) {
        // Throws if no fragment has that type or its view is not yet created, so callers must wait
        // for the history screen first.
        return history.getFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyCommentHistoryListFragment && commentsType.equals(f.getArguments().getString("commentsType")))
                .findFirst().get().getView().findViewById(R.id.pull_refresh_list);
    }

    private static float rating(RecyclerView list, int position, int id) {
        // findViewByPosition sees only rows already laid out, so this is called after waitRows.
        return ((RatingBar) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getRating();
    }

    @Test
    public void myCommentHistoryShowsWhatTheStudentWroteOnCoachesAndOnTheSchoolWithTheReplies() throws Exception {
        Object dsId = browse.add("schools", "schoolName", "新市测试驾驶员培训学校", "shortenName", "新市测试驾校", "regionCode", 650104).get("id");
        Object coachId = browse.add("coaches", "coachName", "测试教练甲", "dsId", dsId).get("id");
        // This student's id authors the comments below.
        JSONObject student = browse.student("650102199805120035", dsId, coachId);
        Object me = student.get("id");
        JSONObject reply = new JSONObject();
        reply.put("replyContent", "谢谢你的建议");
        reply.put("replyTime", "2026-10-03 09:00:00");
        // The newest coach comment, with three grades and one reply; grades 5 and 3 are read below
        // as the attitude and ethics stars, and the quality grade of 4 is not checked.
        browse.comment(me, "0", coachId, 4, "2026-10-02 10:00:00", "commentsContent", "讲解耐心", "gradeService", 5, "gradeQuality", 4,
                "gradeMoral", 3, "reply", new JSONArray(List.of(reply)));
        browse.comment(me, "0", coachId, 3, "2026-09-01 10:00:00", "commentsContent", "第一次练车");
        // Written by student 5, not the current student, so it must not appear; the coach tab
        // therefore expects two rows, not three.
        browse.comment(5, "0", coachId, 5, "2026-10-04 10:00:00");
        browse.comment(me, "1", dsId, 4, "2026-10-05 10:00:00", "commentsContent", "场地宽敞");

        CommentMainFragmentActivity mine = Screens.start(new Intent(App.INSTANCE, CommentMainFragmentActivity.class));
        Screens.click(mine.findViewById(R.id.iv_my_comment));
        Activity history = Screens.next(mine);

        // Rows come newest first: the October comment at index 0 and the September one at index 1.
        RecyclerView coaches = Browse.waitRows(tab(history, "0"), 2);
        assertEquals("测试教练甲", Browse.text(coaches, 0, R.id.tv_name));
        assertEquals("2026-10-02 10:00:00", Browse.text(coaches, 0, R.id.tv_complaint_time));
        assertEquals("讲解耐心", Browse.text(coaches, 0, R.id.tv_comment_content));
        assertEquals(5f, rating(coaches, 0, R.id.rb_attitude), 0);
        assertEquals(3f, rating(coaches, 0, R.id.rb_ethics), 0);
        assertEquals("谢谢你的建议", Browse.text(coaches, 0, R.id.tv_comment_reply_content));
        assertEquals("第一次练车", Browse.text(coaches, 1, R.id.tv_comment_content));
        // The September comment has no reply, so its reply container is hidden.
        assertEquals(View.GONE, coaches.getLayoutManager().findViewByPosition(1).findViewById(R.id.v_comment_reply_container).getVisibility());

        RecyclerView schools = Browse.waitRows(tab(history, "1"), 1);
        // School rows show the full school name rather than the short one, and give the ethics
        // column a different label.
        assertEquals("新市测试驾驶员培训学校", Browse.text(schools, 0, R.id.tv_name));
        assertEquals("场地", Browse.text(schools, 0, R.id.tv_ethics));
        assertEquals("场地宽敞", Browse.text(schools, 0, R.id.tv_comment_content));
    }
}
