/*
 * Tests the screen for retrieving a password, reached from the login page's forgotten-password
 * link. Each test starts from `Screens.reset()`, and `tearDown` closes every screen so that timers
 * and countdowns stop. The first test seeds a student on the `DscpsServer` test server and
 * requests an SMS code. It then resets the password and shows that only the new password now logs
 * in. The second test covers the input checks: each one marks the id field before anything is
 * sent, and the server refuses a code for an unregistered id.
 */
package com.miravel.administrator.dscpsmobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.DscpsServer;
import testsupport.MainLooper;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class LoginRetrievePasswordActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @After
    public void tearDown() {
        Screens.closeAll(); // their timers and countdowns stop with them
    }

    private static LoginRetrievePasswordActivity open() throws Exception {
        // The login page is opened with the `gotoTargetPage` extra set to false, and its link
        // starts the retrieve screen that `Screens.next` returns.
        LoginActivity login = Screens.start(new Intent(App.INSTANCE, LoginActivity.class).putExtra("gotoTargetPage", false));
        Screens.click(login.findViewById(R.id.forget_password));
        return Screens.next(login);
    }

    @Test
    public void recoverWithTheSmsCodeThenOnlyTheNewPasswordWorks() throws Exception {
        String idNumber = "65010319970521003X";
        JSONObject student = new JSONObject();
        student.put("idNumber", idNumber);
        student.put("password", "oldpass1");
        // Seeds the account whose old password must later be refused.
        DscpsServer.start().insert("students", student);

        LoginRetrievePasswordActivity retrieve = open();
        ((EditText) retrieve.findViewById(R.id.et_person_id_card)).setText(idNumber);
        Screens.click(retrieve.findViewById(R.id.tv_retrieve_verify));
        // The code request is answered asynchronously, so the test waits for the first toast
        // before reading it.
        MainLooper.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("验证码已发送,请注意查看", ShadowToast.getTextOfLatestToast());

        Screens.click(retrieve.findViewById(R.id.btn_next));
        assertEquals(View.VISIBLE, retrieve.findViewById(R.id.ll_reset_password).getVisibility());
        ((EditText) retrieve.findViewById(R.id.et_retrieve_verify)).setText(LoginRegeisterActivityTest.smsCode(idNumber));
        ((EditText) retrieve.findViewById(R.id.et_person_password)).setText("newpass1");
        ((EditText) retrieve.findViewById(R.id.et_person_password_check)).setText("newpass1");
        Screens.click(retrieve.findViewById(R.id.btn_submit));
        // The screen finishes only after a successful submit, so waiting for that makes the
        // following toast check meaningful.
        MainLooper.idleUntil(retrieve::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // `Screens.login` reports a refused login as an `AssertionError`, and its message carries
        // the server's reason.
        AssertionError refused = assertThrows(AssertionError.class, () -> Screens.login(idNumber, "oldpass1"));
        assertEquals("login refused: 证件号或密码错误", refused.getMessage());
        Screens.login(idNumber, "newpass1");
    }

    @Test
    public void inputChecks() throws Exception {
        LoginRetrievePasswordActivity retrieve = open();
        // Pressing next first shows the reset-password section, which holds the submit button.
        Screens.click(retrieve.findViewById(R.id.btn_next));
        EditText id = retrieve.findViewById(R.id.et_person_id_card);
        Screens.click(retrieve.findViewById(R.id.btn_submit));
        assertEquals("身份证号不能为空", String.valueOf(id.getError()));

        id.setText("6501021998");
        Screens.click(retrieve.findViewById(R.id.btn_submit));
        assertEquals("身份证号输入有误", String.valueOf(id.getError()));

        // an invalid 18-digit id is marked and stops the submission
        id.setText("650102199802140023");
        // Clears the previous error, so the assertion below proves that this submit set the error
        // again.
        id.setError(null);
        ((EditText) retrieve.findViewById(R.id.et_person_password)).setText("newpass1");
        ((EditText) retrieve.findViewById(R.id.et_person_password_check)).setText("newpass2");
        Screens.click(retrieve.findViewById(R.id.btn_submit));
        assertEquals("身份证号输入有误", String.valueOf(id.getError()));
        // No toast was shown, so the mismatched passwords were never reported; the id check
        // stopped the submit first.
        assertEquals(0, ShadowToast.shownToastCount());

        // a code for an id number with no account is refused by the server
        id.setText("650102200001010012");
        Screens.click(retrieve.findViewById(R.id.tv_retrieve_verify));
        MainLooper.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("该证件号尚未注册", ShadowToast.getTextOfLatestToast());
        // After a refusal the screen stays open, so the user can correct the id.
        assertFalse(retrieve.isFinishing());
    }
}
