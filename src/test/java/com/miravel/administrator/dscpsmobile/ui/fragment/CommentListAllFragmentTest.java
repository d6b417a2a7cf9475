/*
 * Opens all of a coach's comments through the coach detail's "see all" link. Seventeen comments
 * are seeded, so the first page holds fifteen and scrolling to the end loads the last two. The
 * test checks newest-first order, the placeholder name for an anonymous comment, and the reply
 * block on a replied comment.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import static com.miravel.administrator.dscpsmobile.ui.fragment.SchoolDetailFragmentTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.miravel.administrator.dscpsmobile.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class CommentListAllFragmentTest {

    @Rule
    public final Browse browse = new Browse();

    @Test
    public void allOfACoachsCommentsComeNewestFirstFifteenAPageWithAnonymousNamesHiddenAndRepliesShown() throws Exception {
        Object dsId = browse.add("schools", "schoolName", "新市测试驾驶员培训学校", "shortenName", "新市测试驾校", "regionCode", 650104).get("id");
        Object coachId = browse.add("coaches", "coachName", "新市测试教练", "dsId", dsId).get("id");
        // Days 10 to 24 give fifteen distinct two-digit timestamps, all older than the two
        // comments added next.
        for (int day = 10; day < 25; day++) {
            browse.comment(5, "0", coachId, 4, "2026-09-" + day + " 10:00:00");
        }
        JSONObject reply = new JSONObject();
        reply.put("replyContent", "谢谢你的建议");
        reply.put("replyTime", "2026-10-02 09:00:00");
        // The reply goes in as a one-element JSON array under "reply". This is the second newest
        // comment, so it lands in row 1.
        browse.comment(5, "0", coachId, 3, "2026-10-01 10:00:00", "reply", new JSONArray(java.util.List.of(reply)));
        // The newest comment is flagged anonymous, so row 0 shows the placeholder instead of the
        // author's name.
        browse.comment(5, "0", coachId, 5, "2026-10-03 10:00:00", "anonymous", "1");

        Activity detail = Browse.open(R.id.main_tab_coach, CoachListFragment.class, "新市测试");
        Screens.click(detail.findViewById(R.id.tv_comment_more));
        Activity all = Screens.next(detail);
        assertEquals("教练所有评价", text(all, R.id.tv_title));
        RecyclerView list = Browse.waitRows(all.findViewById(R.id.pull_refresh_list), 15);

        assertEquals("匿名用户", Browse.text(list, 0, R.id.tv_comment_id));
        assertEquals("孙丽", Browse.text(list, 1, R.id.tv_comment_id));
        assertEquals("谢谢你的建议", Browse.text(list, 1, R.id.tv_comment_reply_content));
        assertEquals(View.VISIBLE, list.getLayoutManager().findViewByPosition(1).findViewById(R.id.v_comment_reply_container).getVisibility());
        assertEquals(View.GONE, list.getLayoutManager().findViewByPosition(2).findViewById(R.id.v_comment_reply_container).getVisibility());
        // Row 2 holds the latest of the fifteen daily comments, which shows the two extra comments
        // sorted ahead of them.
        assertEquals("2026-09-24 10:00:00", Browse.text(list, 2, R.id.tv_complaint_time));

        Browse.scrollToEnd(list);
        // 15 + 2 = 17 rows after the second page, and row 16 holds the oldest daily comment.
        Browse.waitRows(list, 17);
        assertEquals("2026-09-10 10:00:00", Browse.text(list, 16, R.id.tv_complaint_time));
    }
}
