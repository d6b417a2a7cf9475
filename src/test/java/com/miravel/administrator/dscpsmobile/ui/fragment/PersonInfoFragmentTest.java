/*
 * Logs a student in through the Me tab and opens the profile from the user container. It then
 * checks the fields shown, the photo loaded through Glide, and that logging off ends the session
 * both on the server and in the app's stored state. The second test inserts a student with no
 * gender into DscpsServer before the app starts and checks that the profile still renders.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.config.TokenConfig;
import com.miravel.administrator.dscpsmobile.ui.MainActivity;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;
import com.miravel.util.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.DscpsServer;
import testsupport.MainLooper;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test so that every test starts from the state Screens resets to, logged
        // out.
        Screens.reset();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheStoredStudentAndLogOutEndsTheLogin() throws Exception {
        MainActivity main = Screens.start(new Intent(App.INSTANCE, MainActivity.class));
        Screens.click(main.findViewById(R.id.main_tab_me));
        Screens.login("110101199003070011", "123456");
        // The ticket is read before the profile opens so the test can later check that logging off
        // removes it from the server's tickets.
        String tickets = TokenConfig.getToken();
        Screens.click(main.findViewById(R.id.v_user_container));
        SingleFragmentActivity profile = Screens.next(main);
        View info = profile.getWindow().getDecorView();
        assertEquals("李明", text(info, R.id.tv_user_name));
        assertEquals("男", text(info, R.id.tv_user_sex));
        assertEquals("城南驾校", text(info, R.id.tv_school_name));
        assertEquals("110101199003070011", text(info, R.id.tv_identity_code));
        assertEquals("13800000001", text(info, R.id.tv_mobile));
        // the photo endpoint's image fades in over the placeholder
        ImageView photo = profile.findViewById(R.id.iv_img);
        // Glide fades the image in, so the drawable becomes a TransitionDrawable whose second
        // layer holds the loaded bitmap rather than the placeholder.
        MainLooper.idleUntil(() -> photo.getDrawable() instanceof TransitionDrawable);
        assertTrue(((TransitionDrawable) photo.getDrawable()).getDrawable(1).getCurrent() instanceof GlideBitmapDrawable);

        Screens.click(profile.findViewById(R.id.btn_logoff));
        // Logging off finishes the profile asynchronously; the checks below run only after that.
        MainLooper.idleUntil(profile::isFinishing);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // Logging off must clear the server ticket, the stored token, the saved user info and the
        // logged-in flag, and the Me tab must return to its login prompt.
        assertNull(DscpsServer.start().find("tickets", "tickets", tickets));
        assertEquals("", TokenConfig.getToken());
        assertEquals("", SharedPrefs.getString(App.INSTANCE, "login_user_info"));
        assertFalse(AppContext.getInstance().isLogined());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_user_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.v_user_container).getVisibility());
    }

    @Test
    public void aStudentWithNoGenderOnRecordSeesTheProfile() throws Exception {
        // The record has an id number, a password, a name and a school, but no gender field.
        JSONObject student = new JSONObject();
        student.put("idNumber", "650102200102020017");
        student.put("password", "135790");
        student.put("studentName", "测试学员");
        student.put("dsId", 1);
        DscpsServer.start().insert("students", student);
        MainActivity main = Screens.start(new Intent(App.INSTANCE, MainActivity.class));
        Screens.click(main.findViewById(R.id.main_tab_me));
        Screens.login("650102200102020017", "135790");
        Screens.click(main.findViewById(R.id.v_user_container));
        View info = Screens.next(main).getWindow().getDecorView();
        // With no gender on record, the profile shows the same value as the first test's student
        // instead of failing or leaving the field empty.
        assertEquals("男", text(info, R.id.tv_user_sex));
    }
}
