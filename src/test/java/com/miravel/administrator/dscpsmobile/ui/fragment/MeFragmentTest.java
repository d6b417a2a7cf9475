/*
 * Checks the Me tab of MainActivity before and after a login. It covers which entries open
 * directly, which go through LoginActivity with the target screen in extras, and how the tab swaps
 * its login prompt for the student's details. Each test sets the main field before the open helper
 * reads it. The second test checks that a tab whose screens were closed is not updated by a later
 * login.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.ui.LoginActivity;
import com.miravel.administrator.dscpsmobile.ui.MainActivity;
import com.miravel.administrator.dscpsmobile.ui.OrderMainFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.MainLooper;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    /**
     * Assigned at the start of each test; open reads it, so it must be set before any entry is
     * clicked.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Runs before each test so that every test starts from the state Screens resets to, rather
        // than from an earlier test's login or screens.
        Screens.reset();
    }

    /** Clicks the Me tab's entry and returns the screen it asked for: its class and fragment extra. */
    private Intent open(int entry) {
        Screens.click(main.findViewById(entry));
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * A null fragment means the intent must carry no fragment extra at all.
     */
    private static void assertOpens(Class<?> activity, Class<?> fragment, Intent intent) {
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        assertEquals(fragment == null ? null : fragment.getName(), intent.getStringExtra("fragment"));
    }

    @Test
    public void loggedOutEntriesGoThroughLoginThenTheTabShowsTheStudent() throws Exception {
        main = Screens.start(new Intent(App.INSTANCE, MainActivity.class));
        Screens.click(main.findViewById(R.id.main_tab_me));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_user_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.v_user_container).getVisibility());

        // gotoTargetPage is read with a default of true, so the assertion fails both when the
        // plain login entry leaves the extra out and when it sets it to true.
        Intent login = open(R.id.v_login);
        assertOpens(LoginActivity.class, null, login);
        assertFalse(login.getBooleanExtra("gotoTargetPage", true));
        // Settings needs no login and opens directly even while logged out.
        assertOpens(SingleFragmentActivity.class, SettingFragment.class, open(R.id.v_setting));
        // Orders and bills both go through login but differ: orders name OrderMainFragmentActivity
        // as the target with no fragment, while bills keep their fragment and name
        // SingleFragmentActivity.
        Intent orders = open(R.id.v_order_container);
        assertOpens(LoginActivity.class, null, orders);
        assertEquals(OrderMainFragmentActivity.class.getName(), orders.getStringExtra("target"));
        Intent bills = open(R.id.v_bill_container);
        assertOpens(LoginActivity.class, BillListFragment.class, bills);
        assertEquals(SingleFragmentActivity.class.getName(), bills.getStringExtra("target"));

        // log in on the bills entry: the bills open and the tab shows the student
        LoginActivity screen = Screens.start(bills);
        ((EditText) screen.findViewById(R.id.et_login_username)).setText("440304199512123528");
        ((EditText) screen.findViewById(R.id.et_login_password)).setText("654321");
        // The login screen was started from the bills intent itself, so that intent's extras
        // decide where it forwards after success.
        Screens.click(screen.findViewById(R.id.btn_login));
        MainLooper.idleUntil(screen::isFinishing);
        assertOpens(SingleFragmentActivity.class, BillListFragment.class, shadowOf(screen).getNextStartedActivity());
        // The Me tab in main updates without being reopened, switching from the prompt to the
        // student's name and vehicle type.
        assertEquals(View.GONE, main.findViewById(R.id.tv_user_login).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.v_user_container).getVisibility());
        assertEquals("王芳", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("C1", ((TextView) main.findViewById(R.id.tv_vehicle_type)).getText().toString());

        // logged in, the entries open their screens directly
        assertOpens(SingleFragmentActivity.class, PersonInfoFragment.class, open(R.id.v_user_container));
        assertOpens(OrderMainFragmentActivity.class, null, open(R.id.v_order_container));
        assertOpens(SingleFragmentActivity.class, BillListFragment.class, open(R.id.v_bill_container));
        assertOpens(SingleFragmentActivity.class, SettingFragment.class, open(R.id.v_setting));
    }

    @Test
    public void aClosedMeTabNoLongerFollowsLogins() throws Exception {
        main = Screens.start(new Intent(App.INSTANCE, MainActivity.class));
        Screens.click(main.findViewById(R.id.main_tab_me));
        // The view is taken before the screens close, so the check reads the closed tab's own view
        // rather than a fresh one.
        View user = main.findViewById(R.id.v_user_container);
        Screens.closeAll();
        Screens.login("440304199512123528", "654321");
        // The view stays GONE even though a login happened after the close, so the closed tab no
        // longer reacts to logins.
        assertEquals(View.GONE, user.getVisibility());
    }
}
