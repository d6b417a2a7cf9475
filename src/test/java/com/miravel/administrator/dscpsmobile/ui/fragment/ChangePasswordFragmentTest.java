/*
 * Tests changing the password from the settings screen as a student whose row setUp adds to the
 * in-process server's store only when it is missing. setUp keeps the store's own JSONObject, so
 * the tests read the password the server holds directly. One test checks a successful change. The
 * other checks the local input rules and the server's rejection of a wrong old password.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.DscpsServer;
import testsupport.MainLooper;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordFragmentTest {

    /**
     * This holds the store's row as returned by find, so a password change the server makes is
     * visible here.
     */
    private JSONObject student;

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        student = new JSONObject();
        student.put("idNumber", "650200200006060046");
        student.put("password", "oldpass1");
        // The row is inserted only when it is absent. The find after it then picks up the stored
        // row, which an earlier test may have changed, so the login uses the current password.
        if (DscpsServer.start().find("students", "idNumber", student.get("idNumber")) == null) {
            DscpsServer.start().insert("students", student);
        }
        student = DscpsServer.start().find("students", "idNumber", student.get("idNumber"));
        Screens.login(student.getString("idNumber"), student.getString("password"));
    }

    private static SingleFragmentActivity open() throws Exception {
        SingleFragmentActivity settings = Screens.start(Screens.fragment(SettingFragment.class));
        View row = settings.findViewById(R.id.v_password_container);
        // The password row must be visible to the logged-in student before its change link is
        // clicked.
        assertEquals(View.VISIBLE, row.getVisibility());
        Screens.click(settings.findViewById(R.id.tv_change_password));
        return Screens.next(settings);
    }

    /**
     * Each call overwrites all three fields, so one screen can be reused for several attempts in
     * turn.
     */
    private static void type(SingleFragmentActivity screen, String old, String first, String confirm) {
        ((EditText) screen.findViewById(R.id.et_login_password)).setText(old);
        ((EditText) screen.findViewById(R.id.et_login_new_password)).setText(first);
        ((EditText) screen.findViewById(R.id.et_login_new_password_confirm)).setText(confirm);
        Screens.click(screen.findViewById(R.id.btn_submit));
    }

    @Test
    public void changeFromSettingsStoresTheNewPassword() throws Exception {
        String old = student.getString("password");
        SingleFragmentActivity change = open();
        // Appending "x" keeps the new password at least as long as the old one, and the two new
        // fields match.
        type(change, old, old + "x", old + "x");
        MainLooper.idleUntil(change::isFinishing);
        assertEquals("成功修改密码", ShadowToast.getTextOfLatestToast());
        assertEquals(old + "x", student.getString("password"));
    }

    @Test
    public void inputChecksAndTheOldPasswordCheckedByTheServer() throws Exception {
        String old = student.getString("password");
        SingleFragmentActivity change = open();
        type(change, old, "short", "short");
        // "short" has 5 characters, under the minimum of 6, so the error lands on the new-password
        // field.
        assertEquals("密码位数不能少于6个", String.valueOf(((EditText) change.findViewById(R.id.et_login_new_password)).getError()));

        type(change, old, "newpass1", "newpass2");
        // The two new passwords differ, so a toast reports the mismatch.
        assertEquals("两次密码输入不相同，请再次确认！", ShadowToast.getTextOfLatestToast());

        // Only this attempt passes the local checks. The server then rejects the wrong old
        // password, and the screen stays open.
        type(change, "wrongpass", "newpass1", "newpass1");
        MainLooper.idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        // The stored password is still the old one.
        assertEquals(old, student.getString("password"));
    }
}
