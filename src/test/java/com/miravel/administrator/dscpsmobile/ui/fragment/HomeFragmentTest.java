/*
 * Drives the home page of a started MainActivity and checks where its banner, its pull-to-refresh
 * and its eight-entry grid send the user. Each outcome is read from the intent Robolectric records
 * as started next. The Browse rule holds the banner records the page loads, and the tests add more
 * through it, either before the page starts or, in the refresh case, after the first load. The
 * helpers wait on the main looper because the banner items and their images arrive asynchronously.
 * Gated entries are expected to go through LoginActivity, with the final screen passed along as
 * extras.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.ui.CommentMainFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.LoginActivity;
import com.miravel.administrator.dscpsmobile.ui.MainActivity;
import com.miravel.administrator.dscpsmobile.ui.SchoolProductMainFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.VoteActivity;
import com.yalantis.phoenix.PullToRefreshView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.MainLooper;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * One per test; the banner counts asserted below rest on its records: three in the plain case,
     * four once one is added.
     */
    @Rule
    public final Browse browse = new Browse();

    /**
     * Waits for exactly count items, not at least count, so a stale three-item banner can never
     * satisfy a wait for four.
     */
    private static BGABanner banner(MainActivity main, int count) throws InterruptedException {
        BGABanner banner = Browse.page(main, HomeFragment.class).findViewById(R.id.banner);
        MainLooper.idleUntil(() -> banner.getItemCount() == count);
        return banner;
    }

    /** Turns the banner to that page, sees its image come from the photo endpoint, and taps it. */
    private static void tap(BGABanner banner, int page) throws InterruptedException {
        banner.setCurrentItem(page);
        ImageView image = banner.getItemImageView(page);
        // The drawable becomes a GlideBitmapDrawable only once the image has loaded, so the click
        // waits for that.
        MainLooper.idleUntil(() -> image.getDrawable() instanceof GlideBitmapDrawable);
        Screens.click(image);
    }

    @Test
    public void theBannerShowsTheServersActivitiesAndEachOpensItsTarget() throws Exception {
        // The three tips come back in server order: index 0 opens a web page, 1 a login and 2 the
        // vote screen.
        MainActivity main = Screens.start(new Intent(App.INSTANCE, MainActivity.class));
        BGABanner banner = banner(main, 3);
        assertEquals(List.of("新学员报名享优惠", "学车满意度调查", "最受欢迎驾校和教练评选"), banner.getTips());

        tap(banner, 0);
        // getNextStartedActivity removes the intent it returns, so each tap's intent is read
        // before the next tap.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewFragment.class.getName(), web.getStringExtra("fragment"));
        Activity page = Screens.start(web);
        assertEquals("新学员报名享优惠", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView webView = page.findViewById(R.id.webview);
        // The WebView loads asynchronously, so the test waits until a URL has been recorded before
        // comparing it with the url extra.
        MainLooper.idleUntil(() -> shadowOf(webView).getLastLoadedUrl() != null);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals(web.getStringExtra("url"), url);
        // Fetches the loaded URL and checks that the served HTML carries the banner name as its
        // heading, so the page content and the title come from the same record.
        try (InputStream html = new URL(url).openStream()) {
            assertTrue(new String(html.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>新学员报名享优惠</h1>"));
        }

        // The second banner needs a login, so its tap starts LoginActivity instead of its screen;
        // the third banner opens VoteActivity directly.
        tap(banner, 1);
        Intent survey = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), survey.getComponent().getClassName());
        tap(banner, 2);
        assertEquals(VoteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBannerWithNoActivityCodeOpensByItsType() throws Exception {
        // The record has actType 1 but no actCode; it becomes the fourth banner, at index 3, and
        // still opens WebViewFragment, so the type alone chooses the target.
        browse.add("banners", "actName", "驾考须知", "actType", "1", "actImg", "/photo/banner/4.jpg", "content", "须知");
        MainActivity main = Screens.start(new Intent(App.INSTANCE, MainActivity.class));
        tap(banner(main, 4), 3);
        assertEquals(WebViewFragment.class.getName(), shadowOf(main).getNextStartedActivity().getStringExtra("fragment"));
    }

    @Test
    public void pullingTheHomePageDownReloadsTheBanner() throws Exception {
        MainActivity main = Screens.start(new Intent(App.INSTANCE, MainActivity.class));
        banner(main, 3);
        // Added only after the first load has shown three items, so a fourth item can appear only
        // if the pull reloads the banner.
        browse.add("banners", "actName", "暑期学车季", "actCode", "001", "actType", "1", "actImg", "/photo/banner/4.jpg", "content", "暑期班开课");

        PullToRefreshView pull = Browse.page(main, HomeFragment.class).findViewById(R.id.pull_to_refresh);
        long now = SystemClock.uptimeMillis();
        // Each pair is an action and a y coordinate at x 100: press at 10, drag through 60 to 400,
        // then release at 400, which is a 390-pixel pull downward; all events share one timestamp.
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], 100, step[1], 0));
        }
        // Right after the release the view is refreshing, and the reload then grows the banner to
        // four items with the new tip last.
        assertTrue(pull.isRefreshing());
        assertEquals("暑期学车季", banner(main, 4).getTips().get(3));
        // The test ends only once refreshing clears, so the refresh must also finish after the
        // reload.
        MainLooper.idleUntil(() -> !pull.isRefreshing());
    }

    @Test
    public void theGridsEightEntriesOpenTheirScreensTheGatedOnesThroughLogin() throws Exception {
        MainActivity main = Screens.start(new Intent(App.INSTANCE, MainActivity.class));
        View home = Browse.page(main, HomeFragment.class);
        // Each row holds the grid view id, the activity expected, the expected fragment extra or
        // null, and an optional subject extra; rows without a fourth value expect the default of
        // 0. The two driving-exam entries share ExamSelectFragment2 and differ only by subject, 1
        // and 4.
        Object[][] entries = {
                {R.id.main_drivingExam, SingleFragmentActivity.class, ExamSelectFragment2.class, 1},
                {R.id.main_drivingExam_uyghur, SingleFragmentActivity.class, ExamSelectFragment2.class, 4},
                {R.id.main_drivingCheat, SingleFragmentActivity.class, CheatSelectFragment.class},
                {R.id.main_studyProduct, SchoolProductMainFragmentActivity.class, null},
                {R.id.main_studyQuery, LoginActivity.class, SubjectInfoFragment.class},
                {R.id.main_cross_school_apply, LoginActivity.class, ChangeSchoolFragment.class},
                {R.id.main_school_and_driver, LoginActivity.class, null},
                {R.id.main_complain, LoginActivity.class, ComplaintFragment.class},
        };
        for (Object[] entry : entries) {
            Screens.click(home.findViewById((Integer) entry[0]));
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
            assertEquals(entry[2] == null ? null : ((Class<?>) entry[2]).getName(), intent.getStringExtra("fragment"));
            assertEquals(entry.length > 3 ? entry[3] : 0, intent.getIntExtra("subject", 0));
            // Gated entries start LoginActivity with gotoTargetPage set and a target naming what
            // opens afterwards: CommentMainFragmentActivity when there is no fragment,
            // SingleFragmentActivity otherwise.
            if (entry[1] == LoginActivity.class) {
                assertTrue(intent.getBooleanExtra("gotoTargetPage", false));
                String target = entry[2] == null ? CommentMainFragmentActivity.class.getName() : SingleFragmentActivity.class.getName();
                assertEquals(target, intent.getStringExtra("target"));
            }
        }

        // the login opened for the complaint entry goes on to the complaint screen
        Screens.click(home.findViewById(R.id.main_complain));
        // The LoginActivity that the complaint click asked for.
        LoginActivity login = Screens.next(main);
        ((EditText) login.findViewById(R.id.et_login_username)).setText("110101199003070011");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        Screens.click(login.findViewById(R.id.btn_login));
        // Login completes asynchronously; once the screen is finishing, the intent it forwards to
        // is available.
        MainLooper.idleUntil(login::isFinishing);
        Intent complaint = shadowOf(login).getNextStartedActivity();
        assertEquals(SingleFragmentActivity.class.getName(), complaint.getComponent().getClassName());
        assertEquals(ComplaintFragment.class.getName(), complaint.getStringExtra("fragment"));

        // logged in, the gated entries open their screens at once
        Screens.click(home.findViewById(R.id.main_studyQuery));
        // After the login above, the same gated entry opens SingleFragmentActivity with its
        // fragment at once, with no login step.
        assertEquals(SubjectInfoFragment.class.getName(), shadowOf(main).getNextStartedActivity().getStringExtra("fragment"));
    }
}
