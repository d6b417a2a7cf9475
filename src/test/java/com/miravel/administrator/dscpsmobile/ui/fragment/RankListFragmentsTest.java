/*
 * Robolectric test of the vote screen's four pager pages: own school, own coach, school ranking
 * and coach ranking. The Browse rule seeds two schools, a coach, yesterday's votes and a student
 * of the second school. The test then votes from the own-school and own-coach pages and checks the
 * same-day refusal. It also checks both rankings after moving back to their pages. The helpers
 * select a page and find its fragment by class, filter the school ranking to the test's schools,
 * and wait for a toast by the shown-toast count.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Fragment;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.ui.VoteActivity;
import com.miravel.administrator.dscpsmobile.ui.adapter.RankCoachListAdapter;
import com.miravel.administrator.dscpsmobile.ui.adapter.RankSchoolListAdapter;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.MainLooper;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class RankListFragmentsTest {

    /**
     * JUnit rule through which the test seeds its data with add and student calls.
     */
    @Rule
    public final Browse browse = new Browse();

    /** The list of the vote screen's page that shows this fragment. */
    private static RecyclerView page(VoteActivity vote, int index, Class<? extends Fragment> cls) {
        ((ViewPager) vote.findViewById(R.id.pager)).setCurrentItem(index);
        // Selecting the item first lets the pager create that page; the fragment of the given
        // class is then taken from the fragment manager, and get throws if there is none.
        Fragment fragment = vote.getFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().get();
        return fragment.getView().findViewById(R.id.pull_refresh_list);
    }

    /** Waits until the school ranking shows the test's schools in that order, with their votes. */
    private static void assertRanking(List<String> expected, RecyclerView list) throws InterruptedException {
        // Waits until the filtered ranking equals the expected list and the list has no layout
        // pending, so later reads of its rows see laid-out views.
        MainLooper.idleUntil(() -> ranking(list).equals(expected) && !list.isLayoutRequested());
    }

    private static List<String> ranking(RecyclerView list) {
        // Keeps only rows whose short name starts with the test prefix and turns each into its
        // name followed by its vote sum, so a school with one vote yields its short name plus "1";
        // other schools in the ranking are ignored.
        return Browse.<RankSchoolListAdapter.SchoolListAdapterData>rows(list).stream().filter(s -> s.getShortenName().startsWith("测试"))
                .map(s -> s.getShortenName() + s.getVoteSum()).collect(Collectors.toList());
    }

    /** Taps the vote of the list's first row: the toast it shows. */
    private static String vote(RecyclerView list) throws InterruptedException {
        // The toast count is taken before the tap, so the wait ends on a new toast even when its
        // text equals an earlier one.
        int toasts = ShadowToast.shownToastCount();
        Browse.tap(list, 0, R.id.tv_vote);
        MainLooper.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void votingForMySchoolAndCoachCountsOncePerDayAndMovesTheRankings() throws Exception {
        // Both schools share one region code, and each gets one vote dated yesterday, so they
        // start tied at one vote.
        Object schoolA = browse.add("schools", "schoolName", "测试甲驾驶员培训学校", "shortenName", "测试甲驾校", "regionCode", 650104).get("id");
        Object schoolB = browse.add("schools", "schoolName", "测试乙驾驶员培训学校", "shortenName", "测试乙驾校", "regionCode", 650104).get("id");
        Object coach = browse.add("coaches", "coachName", "测试教练甲", "dsId", schoolB).get("id");
        // The date is built from today's date, so the seeded votes fall on the day before any run.
        String yesterday = LocalDate.now().minusDays(1) + " 10:00:00";
        browse.add("votes", "studentId", 5, "type", "0", "relevanceId", schoolA, "voteDate", yesterday);
        browse.add("votes", "studentId", 5, "type", "0", "relevanceId", schoolB, "voteDate", yesterday);
        // Adds a student of school B with that coach, and the own-school and own-coach pages then
        // show those two.
        browse.student("650102199805120035", schoolB, coach);

        VoteActivity vote = Screens.start(new Intent(App.INSTANCE, VoteActivity.class));
        RecyclerView schoolRanking = page(vote, 2, RankSchoolListFragment.class);
        // With one vote each, school A is listed ahead of school B.
        assertRanking(List.of("测试甲驾校1", "测试乙驾校1"), schoolRanking);

        RecyclerView mySchool = Browse.waitRows(page(vote, 0, MySchoolRankListFragment.class), 1);
        assertEquals("测试乙驾校", Browse.text(mySchool, 0, R.id.tv_ds_name));
        assertEquals("1票", Browse.text(mySchool, 0, R.id.tb_grade));
        // The first tap succeeds and the count goes from 1 to 2 votes; a second tap on the same
        // day is refused, and the count stays at 2.
        assertEquals("投票成功", vote(mySchool));
        MainLooper.idleUntil(() -> Browse.text(mySchool, 0, R.id.tb_grade).equals("2票"));
        assertEquals("您今天已经投过票了，明天再来吧", vote(mySchool));
        assertEquals("2票", Browse.text(mySchool, 0, R.id.tb_grade));

        RecyclerView myCoach = Browse.waitRows(page(vote, 1, MyCoachRankListFragment.class), 1);
        assertEquals("测试教练甲", Browse.text(myCoach, 0, R.id.tv_coach_name));
        assertEquals("0票", Browse.text(myCoach, 0, R.id.tv_coach_srore));
        // The coach vote is accepted after the same day's school vote, so the once-a-day refusal
        // applies per kind of vote.
        assertEquals("投票成功", vote(myCoach));
        MainLooper.idleUntil(() -> Browse.text(myCoach, 0, R.id.tv_coach_srore).equals("1票"));

        // the ranking loads again when its page comes back
        assertRanking(List.of("测试乙驾校2", "测试甲驾校1"), page(vote, 2, RankSchoolListFragment.class));
        // After the school vote, B leads with 2 votes to A's 1; other coaches can fill the coach
        // ranking, so the test coach's row is found by name below.
        RecyclerView coachRanking = page(vote, 3, RankCoachListFragment.class);
        MainLooper.idleUntil(() -> !Browse.rows(coachRanking).isEmpty());
        int at = Browse.<RankCoachListAdapter.CoachListAdapterData>rows(coachRanking).stream()
                .map(RankCoachListAdapter.CoachListAdapterData::getCoachName).collect(Collectors.toList()).indexOf("测试教练甲");
        // The coach's ticket count shows the single vote cast above.
        assertEquals("1", Browse.text(coachRanking, at, R.id.ticket_num));
    }
}
