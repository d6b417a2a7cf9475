/*
 * Robolectric tests of the HTTP client against the test server, which is started once for the
 * class. A seeded student's login returns code 100, and a wrong password returns code 105 with a
 * message. A request carrying a token that no login issued brings no success data, clears the
 * stored token and starts the login screen flagged invalid. The post helper sends an encrypted
 * POST, runs the main looper until onAfter has run, then returns what onSuccess stored.
 */
package com.miravel.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.config.TokenConfig;
import com.miravel.administrator.dscpsmobile.model.common.StudentLogin;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.http.callback.ResponseCallback;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Response;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.DscpsServer;
import testsupport.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class SitHttpClientTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before all tests in the class.
        DscpsServer.start();
    }

    private static SitResponseResult post(String path, BaseMapParameter params) throws Exception {
        // The result stays null unless onSuccess runs, which is how the token test sees a refused
        // request.
        AtomicReference<SitResponseResult> result = new AtomicReference<>();
        AtomicBoolean after = new AtomicBoolean();
        SitHttpClient.getInstance().newEncryptedPostRequest(AppConfig.createUrl(path), params).execute(new ResponseCallback() {
            @Override
            public void onSuccess(SitResponseResult data, Call call, Response response) {
                result.set(data);
            }

            @Override
            public void onAfter(SitResponseResult data, Exception e) {
                // The base onAfter runs before the flag is set, so the wait ends only after the
                // base handling is done.
                super.onAfter(data, e);
                after.set(true);
            }
        });
        // Runs the main looper until onAfter has set the flag, then returns the stored result or
        // null.
        MainLooper.idleUntil(after::get);
        return result.get();
    }

    private static BaseMapParameter login(String loginNumber, String password) {
        BaseMapParameter params = new BaseMapParameter();
        params.put("loginNumber", loginNumber);
        params.put("password", password);
        return params;
    }

    @Test
    public void seededStudentLogsInAndWrongPasswordGetsBusinessError() throws Exception {
        SitResponseResult ok = post("/m/user/login", login("110101199003070011", "123456"));
        assertEquals(100, ok.getResponseCode());
        StudentLogin login = JSON.parseObject(ok.getContent(), StudentLogin.class);
        assertEquals("李明", login.getStudent().getStudentName());
        assertEquals("城南驾校", login.getStudent().getDsShortName());
        assertFalse(login.getTickets().isEmpty());

        // A password one character short is refused as a result with business code 105 and a
        // message, which still arrives through onSuccess.
        SitResponseResult refused = post("/m/user/login", login("110101199003070011", "12345"));
        assertEquals(105, refused.getResponseCode());
        assertEquals("证件号或密码错误", refused.getMessage());
    }

    @Test
    public void unknownTicketLogsOffAndOpensLoginWithExpiryNotice() throws Exception {
        // A token that no login issued makes the client log off: onSuccess never runs, the next
        // activity is the login screen with the invalid extra true, and the stored token is empty.
        TokenConfig.saveToken("issued-by-no-login");
        BaseMapParameter params = new BaseMapParameter();
        params.put("idNumber", "110101199003070011");
        params.put("oldPassword", "123456");
        params.put("password", "abcdef");

        assertNull(post("/m/user/updatePassword", params));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.miravel.administrator.dscpsmobile.ui.LoginActivity", next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("invalid", false));
        assertEquals("", TokenConfig.getToken());
    }
}
