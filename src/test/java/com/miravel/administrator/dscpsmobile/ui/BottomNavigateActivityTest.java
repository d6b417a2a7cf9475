/*
 * Checks the bottom-navigation screen: the pages of its ViewPager, which page the page extra
 * selects, and how the radio buttons switch pages. A logged-in student gets three pages and a
 * logged-out one gets two, so the study page lands at index 1 or index 0. The second test starts
 * with the useUyghur extra. It follows the chapter list into the first chapter's questions and
 * expects the Uyghur titles and texts. The helpers open, text and tapRow come from the other
 * screen tests.
 */
package com.miravel.administrator.dscpsmobile.ui;

import static com.miravel.administrator.dscpsmobile.ui.ChapterQuestionTestActivityTest.open;
import static com.miravel.administrator.dscpsmobile.ui.ChapterQuestionTestActivityTest.text;
import static com.miravel.administrator.dscpsmobile.ui.ExamSelectActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.ui.fragment.CheatSelectFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.ExamSelectFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.SubjectInfoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class BottomNavigateActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @After
    public void tearDown() {
        Screens.closeAll(); // their timers and countdowns stop with them
    }

    @Test
    public void theTabsTurnTheThreePagesOfALoggedInStudent() throws Exception {
        // Logging in is what gives the pager its third, query page; compare the logged-out case in
        // the next test.
        Screens.login("110101199003070011", "123456");
        Activity navigate = Screens.start(new Intent(App.INSTANCE, BottomNavigateActivity.class)
                .putExtra("page", BottomNavigateActivity.PAGE_STUDY));
        ViewPager pager = navigate.findViewById(R.id.navi_view_pager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(3, pages.getCount());
        assertEquals(SubjectInfoFragment.class, pages.getItem(0).getClass());
        assertEquals(ExamSelectFragment.class, pages.getItem(1).getClass());
        assertEquals(CheatSelectFragment.class, pages.getItem(2).getClass());
        // With three pages, PAGE_STUDY selects index 1, the middle page, and the study radio
        // button is checked.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((RadioButton) navigate.findViewById(R.id.navi_switcher_item_study)).isChecked());
        // The cheat button moves to index 2 and the query button to index 0, following the order
        // of the three fragments checked above.
        Screens.click(navigate.findViewById(R.id.navi_switcher_item_cheat));
        assertEquals(2, pager.getCurrentItem());
        Screens.click(navigate.findViewById(R.id.navi_switcher_item_query));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void theUyghurSwitchShowsTheUyghurChaptersAndQuestions() throws Exception {
        Activity navigate = Screens.start(new Intent(App.INSTANCE, BottomNavigateActivity.class)
                .putExtra("useUyghur", true).putExtra("page", BottomNavigateActivity.PAGE_STUDY));
        // The extra sets the static AppContext.useUyghur flag, the same flag that selects the
        // question bank in StaticDatabaseTest.
        assertTrue(AppContext.useUyghur);
        ViewPager pager = navigate.findViewById(R.id.navi_view_pager);
        assertEquals(2, pager.getAdapter().getCount()); // logged out: no query page
        // With no query page, the study page sits at index 0.
        assertEquals(0, pager.getCurrentItem());
        assertEquals("نەزەرىيە ئۆگىنىش", text(navigate, R.id.thTitle));

        ListActivity chapters = (ListActivity) open(navigate, R.id.examSelect_chapter);
        assertEquals("بابلار بويىچە ئۆگىنىش", text(chapters, R.id.praTitle));
        // The Uyghur chapter list has three rows.
        assertEquals(3, chapters.getListAdapter().getCount());
        // Row 0 is tapped twice; only after the second tap is the question screen started for
        // Screens.next to pick up.
        tapRow(chapters, 0);
        tapRow(chapters, 0);
        Activity questions = Screens.next(chapters);
        assertEquals("قاتناش سىگنالى", text(questions, R.id.chapterQuestion_title));
        // The chosen chapter holds two questions, and the first one is shown.
        assertEquals("1/2", text(questions, R.id.chapterQuestion_order));
        assertEquals("قىزىل چىراغ يانغاندا ماشىنا توختاش سىزىقىنىڭ سىرتىدا توختىشى كېرەك.",
                text(questions, R.id.questionContent_topic));
    }
}
