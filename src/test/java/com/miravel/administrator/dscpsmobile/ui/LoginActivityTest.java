/*
 * Exercises LoginActivity against the test server DscpsServer. The first test enters from the
 * settings screen's profile entry, logs in, and follows the forwarded intent to the profile page.
 * On the way it checks the login listeners, the stored user code and the token the server issued.
 * The second test goes through the field checks in order and then the server's refusal of a wrong
 * password.
 */
package com.miravel.administrator.dscpsmobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.config.LoginListener;
import com.miravel.administrator.dscpsmobile.config.TokenConfig;
import com.miravel.administrator.dscpsmobile.ui.fragment.PersonInfoFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.SettingFragment;
import com.miravel.util.SharedPrefs;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.DscpsServer;
import testsupport.MainLooper;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @Test
    public void loginFromSettingsProfileStoresTheStudentAndOpensTheProfile() throws Exception {
        SingleFragmentActivity settings = Screens.start(Screens.fragment(SettingFragment.class));
        Screens.click(settings.findViewById(R.id.tv_person_info));
        // With no student logged in after reset, the profile entry goes to the login screen first.
        LoginActivity login = Screens.next(settings);
        AtomicInteger notified = new AtomicInteger();
        // The listener is added after the login screen opens, so it can only count the login done
        // below, which must notify it exactly once.
        AppContext.getInstance().addLoginListener(new LoginListener() {
            @Override public void onLogin() { notified.incrementAndGet(); }
            @Override public void onLogoff() { }
        });

        ((EditText) login.findViewById(R.id.et_login_username)).setText("110101199003070011");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        Screens.click(login.findViewById(R.id.btn_login));
        // The login request completes off the main thread, and the screen finishes only once it
        // succeeds, so the test waits for that.
        MainLooper.idleUntil(login::isFinishing);

        assertEquals(1, notified.get());
        assertEquals("李明", AppContext.getInstance().getLoginedStudent().getStudentName());
        assertEquals("110101199003070011", SharedPrefs.getString(login, "login_user_code"));
        // the stored tickets are the server's token of this student
        assertEquals(1, DscpsServer.start().find("tickets", "tickets", TokenConfig.getToken()).getIntValue("studentId"));

        // Because the login began from the profile entry, a successful login forwards to the
        // single-fragment host showing PersonInfoFragment.
        Intent forwarded = shadowOf(login).getNextStartedActivity();
        assertEquals(SingleFragmentActivity.class.getName(), forwarded.getComponent().getClassName());
        assertEquals(PersonInfoFragment.class.getName(), forwarded.getStringExtra("fragment"));
        SingleFragmentActivity profile = Screens.start(forwarded);
        assertEquals("李明", ((TextView) profile.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void inputChecksAndTheServersRefusal() throws Exception {
        // With gotoTargetPage set to false, the test only checks the validation below.
        LoginActivity login = Screens.start(new Intent(App.INSTANCE, LoginActivity.class).putExtra("gotoTargetPage", false));
        EditText id = login.findViewById(R.id.et_login_username);
        EditText password = login.findViewById(R.id.et_login_password);

        Screens.click(login.findViewById(R.id.btn_login));
        assertEquals(login.getString(R.string.tip_login_username_not_be_null), String.valueOf(id.getError()));

        // The last character of an 18-digit resident id number is a check digit under the national
        // standard; changing it from 1 to 2 makes the number invalid.
        id.setText("110101199003070012"); // wrong check digit
        Screens.click(login.findViewById(R.id.btn_login));
        assertEquals("身份证号码输入有误", String.valueOf(id.getError()));

        id.setText("110101199003070011");
        // The error is cleared by hand so that the null check below shows that a valid number sets
        // no new error.
        id.setError(null);
        Screens.click(login.findViewById(R.id.btn_login));
        assertEquals(login.getString(R.string.tip_login_password_not_be_null), String.valueOf(password.getError()));
        assertNull(id.getError());

        password.setText("wrong-password");
        Screens.click(login.findViewById(R.id.btn_login));
        // Only the server can reject the password, and its answer arrives asynchronously as a
        // toast.
        MainLooper.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("证件号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(AppContext.getInstance().isLogined());
        // A refused login must leave no stored token and no logged-in student.
        assertTrue(TokenConfig.getToken().isEmpty());
    }
}
