/*
 * Starts the app from its launcher intent, which must open GuidePageActivity. Each of its 3 pages
 * must light only its own indicator dot, checked going forward and back. The button on the last
 * page must open MainActivity and finish the guide.
 */
package com.miravel.administrator.dscpsmobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miravel.administrator.dscpsmobile.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class GuidePageActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @Test
    public void theLaunchersGuidePagesPageWithTheirDotsAndTheLastOnesButtonOpensTheMainScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Uses the package's real launcher intent, so this also checks which activity the manifest
        // marks as the launcher.
        Activity guide = Screens.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(guide instanceof GuidePageActivity);
        ViewPager pager = guide.findViewById(R.id.viewPager);
        ViewGroup dots = guide.findViewById(R.id.viewPoints);
        assertEquals(3, pager.getAdapter().getCount());
        // Visiting pages 1 and 2 again after page 2 checks that a dot is turned back off when its
        // page is left, not only turned on when it is entered.
        for (int page : new int[] {0, 1, 2, 1, 2}) {
            pager.setCurrentItem(page);
            for (int i = 0; i < 3; i++) {
                // Each dot must show the focused drawable exactly when its index equals the
                // current page, and the unfocused one otherwise.
                int dot = shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
                assertEquals(i == page ? R.drawable.page_indicator_focused : R.drawable.page_indicator_unfocused, dot);
            }
        }

        ArrayList<View> start = new ArrayList<>();
        // The button is found by its text anywhere in the pager, since it sits inside the last
        // page's layout.
        pager.findViewsWithText(start, "立即体验", View.FIND_VIEWS_WITH_TEXT);
        Screens.click(start.get(0));
        assertTrue(Screens.next(guide) instanceof MainActivity);
        assertTrue(guide.isFinishing());
    }
}
