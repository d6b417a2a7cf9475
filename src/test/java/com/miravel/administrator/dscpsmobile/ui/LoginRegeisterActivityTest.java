/*
 * Covers registration with an SMS code on the test server DscpsServer. A student is first inserted
 * directly as enrolled at a school with no account. The registration screen, opened from the login
 * screen, then asks the server for a code, reads the code back from the server's store, registers
 * and logs in. The second test walks through the checks on the id number, the password
 * confirmation and the code, and finally confirms that a refused code leaves no password on the
 * server.
 */
package com.miravel.administrator.dscpsmobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.config.AppContext;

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
public class LoginRegeisterActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @After
    public void tearDown() {
        Screens.closeAll(); // their timers and countdowns stop with them
    }

    /** The code the server "sent" by SMS for this id number (its log has it too). */
    static String smsCode(String idNumber) throws Exception {
        JSONObject sms = DscpsServer.start().find("smsCodes", "idNumber", idNumber);
        // A missing record means the server never issued a code for this number, so the test fails
        // here with that number in the message.
        assertNotNull("no code was sent to " + idNumber, sms);
        return sms.getString("code");
    }

    /** A student enrolled at school 1 with no account yet, as the schools' records give them to the server. */
    private static void enrol(String idNumber) throws Exception {
        JSONObject student = new JSONObject();
        student.put("idNumber", idNumber);
        student.put("studentName", "新学员");
        student.put("gender", "0");
        student.put("dsId", 1);
        student.put("vehicleType", "20006");
        // The record carries no password; registration is what sets one, and the last check of
        // inputChecks relies on that.
        DscpsServer.start().insert("students", student);
    }

    private static LoginRegeisterActivity open() throws Exception {
        // The screen is opened from the login screen's register link, so the test also checks that
        // the link starts LoginRegeisterActivity.
        LoginActivity login = Screens.start(new Intent(App.INSTANCE, LoginActivity.class).putExtra("gotoTargetPage", false));
        Screens.click(login.findViewById(R.id.regeister_number));
        return Screens.next(login);
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() throws Exception {
        String idNumber = "650102199802140022";
        enrol(idNumber);
        LoginRegeisterActivity register = open();
        ((EditText) register.findViewById(R.id.et_person_id_card)).setText(idNumber);
        TextView getCode = register.findViewById(R.id.tv_regeister_verify);
        Screens.click(getCode);
        // The code request goes to the server asynchronously; its confirmation toast is the first
        // one shown.
        MainLooper.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("验证码已发送,请注意查看", ShadowToast.getTextOfLatestToast());
        // the 60 s countdown starts a second later
        MainLooper.idleUntil(() -> !getCode.isEnabled());
        // By the time the button is disabled, zero or a few ticks may already have run, so the
        // label may read 60 or anything from 50 to 59.
        assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("获取验证码\\((60|5\\d)\\)"));

        ((EditText) register.findViewById(R.id.et_person_password)).setText("newpass1");
        ((EditText) register.findViewById(R.id.et_person_password_check)).setText("newpass1");
        ((EditText) register.findViewById(R.id.et_regeister_verify)).setText(smsCode(idNumber));
        Screens.click(register.findViewById(R.id.btn_regeister));
        MainLooper.idleUntil(register::isFinishing);
        assertEquals("注册成功,请登录！", ShadowToast.getTextOfLatestToast());

        // A successful login with the new password shows that registration stored it for this
        // enrolled student.
        Screens.login(idNumber, "newpass1");
        assertEquals("新学员", AppContext.getInstance().getLoginedStudent().getStudentName());
    }

    @Test
    public void inputChecks() throws Exception {
        LoginRegeisterActivity register = open();
        EditText id = register.findViewById(R.id.et_person_id_card);
        TextView getCode = register.findViewById(R.id.tv_regeister_verify);
        Screens.click(getCode);
        // An empty id is rejected before any request is sent.
        assertEquals("证件证号不能为空", String.valueOf(id.getError()));

        // an invalid id number is marked and no code is asked for
        id.setText("650102199802140023");
        Screens.click(getCode);
        assertEquals("身份证号输入有误", String.valueOf(id.getError()));
        // Giving the looper 500 ms with still no toast shows that no code request was sent.
        MainLooper.idleFor(500);
        assertEquals(0, ShadowToast.shownToastCount());
        // the server knows no such student
        id.setText("650102200001010012");
        Screens.click(getCode);
        MainLooper.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("该证件号尚未在驾校报名", ShadowToast.getTextOfLatestToast());

        String idNumber = "650102199901010055";
        enrol(idNumber);
        id.setText(idNumber);
        Screens.click(getCode);
        // This is the second toast of the test, after the one about a student who is not enrolled;
        // the code request has now been answered.
        MainLooper.idleUntil(() -> ShadowToast.shownToastCount() > 1);
        ((EditText) register.findViewById(R.id.et_person_password)).setText("newpass1");
        ((EditText) register.findViewById(R.id.et_person_password_check)).setText("newpass2");
        ((EditText) register.findViewById(R.id.et_regeister_verify)).setText(smsCode(idNumber));
        Screens.click(register.findViewById(R.id.btn_regeister));
        // The mismatch is caught on the screen before any request, so the toast is already there
        // without waiting.
        assertEquals("两次输入的密码不一致 , 请核对后再试！", ShadowToast.getTextOfLatestToast());

        // the server checks the code typed, not the one it echoed
        ((EditText) register.findViewById(R.id.et_person_password_check)).setText("newpass1");
        ((EditText) register.findViewById(R.id.et_regeister_verify)).setText(smsCode(idNumber) + "9");
        // The count is taken before the click so the wait below ends only on the new toast and not
        // an earlier one.
        int toasts = ShadowToast.shownToastCount();
        Screens.click(register.findViewById(R.id.btn_regeister));
        MainLooper.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        // After the refusal the screen stays open, and the enrolled student still has no password
        // on the server.
        assertNull(DscpsServer.start().find("students", "idNumber", idNumber).get("password"));
    }
}
