/*
 * Checks that each of the main screen's four bottom tabs moves the pager to its own page and
 * checks only its own radio button. For each tab, exactly one fragment is visible and attached to
 * the window, and it is the one expected for that page.
 */
package com.miravel.administrator.dscpsmobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.ui.fragment.CoachListFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.HomeFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.MeFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.SchoolListFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @Test
    public void eachOfTheFourTabsTurnsThePagerToItsOwnFragment() throws Exception {
        MainActivity main = Screens.start(new Intent(App.INSTANCE, MainActivity.class));
        ViewPager pager = main.findViewById(R.id.pager);
        int[] tabs = {R.id.main_tab_home, R.id.main_tab_school, R.id.main_tab_coach, R.id.main_tab_me};
        Class<?>[] fragments = {HomeFragment.class, SchoolListFragment.class, CoachListFragment.class, MeFragment.class};
        // The tabs are clicked out of order (3, 1, 2, 0), so each check follows a jump from a
        // different page, not just from the page next to it.
        for (int tab : new int[] {3, 1, 2, 0}) {
            Screens.click(main.findViewById(tabs[tab]));
            assertEquals(tab, pager.getCurrentItem());
            for (int i = 0; i < 4; i++) {
                // Exactly one radio button is checked: the one whose index equals the tab just
                // clicked.
                assertEquals(i == tab, ((RadioButton) main.findViewById(tabs[i])).isChecked());
            }
            // the page shown to the user is the fragment the pager marks visible (and LazyFragment loads)
            List<Class<?>> shown = new ArrayList<>();
            for (Fragment fragment : main.getFragmentManager().getFragments()) {
                // Pages the pager has not created or shown have no view or are not user-visible,
                // so they are left out.
                if (fragment.getUserVisibleHint() && fragment.getView() != null) {
                    assertTrue(fragment.getView().isAttachedToWindow());
                    shown.add(fragment.getClass());
                }
            }
            // Exactly one fragment class may be shown; a second visible page would make this list
            // longer and fail.
            assertEquals(Collections.singletonList(fragments[tab]), shown);
        }
    }
}
