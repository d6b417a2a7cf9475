package server;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * The user endpoints (/m/user/...): log in (issues the tickets token), log out (drops it), SMS codes
 * for registering and for recovering a password (written to the server's log, the SMS gateway's
 * stand-in, and checked against the code typed, reamrk3), register (one account per id number, for
 * a student enrolled at a school), recover and change the password.
 */
final class UserArea implements DscpsServer.Area {

    private static final long CODE_LIFETIME = 10 * 60 * 1000;

    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(DscpsServer server) {
        server.encrypted("/m/user/login", this::login);
        server.encrypted("/m/user/loginOut", this::loginOut);
        server.encrypted("/m/user/sendMsg", this::sendMsg);
        server.encrypted("/m/user/register", this::register);
        server.encrypted("/m/user/sendMsgByIdNumber", this::sendMsgByIdNumber);
        server.encrypted("/m/user/recovered", this::recovered);
        server.encrypted("/m/user/updatePassword", this::updatePassword);
    }

    /** The student as the app sees it: no password, the school's names joined in. */
    static JSONObject studentView(Store store, JSONObject student) {
        JSONObject view = (JSONObject) student.clone();
        view.remove("password");
        JSONObject school = store.find("schools", "id", student.get("dsId"));
        if (school != null) {
            view.put("dsName", school.getString("schoolName"));
            view.put("dsShortName", school.getString("shortenName"));
        }
        return view;
    }

    private static boolean registered(JSONObject student) {
        return student != null && student.getString("password") != null;
    }

    private Object login(Call call) {
        JSONObject student = call.store.find("students", "idNumber", call.param("loginNumber"));
        if (!registered(student) || !student.getString("password").equals(call.param("password"))) {
            throw Refusal.business("证件号或密码错误");
        }
        String tickets = UUID.randomUUID().toString().replace("-", "");
        JSONObject ticket = new JSONObject();
        ticket.put("tickets", tickets);
        ticket.put("studentId", student.get("id"));
        call.store.list("tickets").add(ticket);
        JSONObject content = new JSONObject();
        content.put("tickets", tickets);
        content.put("student", studentView(call.store, student));
        return content;
    }

    private Object loginOut(Call call) {
        call.store.list("tickets").remove(call.store.find("tickets", "tickets", call.exchange.getRequestHeaders().getFirst("tickets")));
        return null;
    }

    private Object sendMsg(Call call) throws Exception {
        return sendCode(call, enrolled(call), "register");
    }

    /** Only a student enrolled at a school (a row with name, gender and school, no password yet) may register. */
    private static JSONObject enrolled(Call call) {
        JSONObject student = call.store.find("students", "idNumber", call.param("idNumber"));
        if (registered(student)) {
            throw Refusal.business("该证件号已注册，请直接登录");
        }
        if (student == null) {
            throw Refusal.business("该证件号尚未在驾校报名");
        }
        return student;
    }

    private Object sendMsgByIdNumber(Call call) throws Exception {
        JSONObject student = call.store.find("students", "idNumber", call.param("idNumber"));
        if (!registered(student)) {
            throw Refusal.business("该证件号尚未注册");
        }
        return sendCode(call, student, "recover");
    }

    /** Keeps a new code for the id number and "sends" it; the answer names it by uuid, yzm is its MD5. */
    private Object sendCode(Call call, JSONObject student, String purpose) throws Exception {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JSONObject sms = new JSONObject();
        sms.put("uuid", UUID.randomUUID().toString());
        sms.put("idNumber", call.param("idNumber"));
        sms.put("code", code);
        sms.put("purpose", purpose);
        sms.put("expires", System.currentTimeMillis() + CODE_LIFETIME);
        call.store.list("smsCodes").add(sms);
        String to = student != null && student.getString("tel") != null ? student.getString("tel") : call.param("idNumber");
        DscpsServer.log("SMS to " + to + ": verification code " + code);
        JSONObject content = new JSONObject();
        content.put("uuid", sms.getString("uuid"));
        content.put("yzm", Rp.md5(code));
        return content;
    }

    /** The code named by reamrk1 must be this id number's, for this purpose, current, and equal to reamrk3; it is used up. */
    private void useCode(Call call, String purpose) {
        JSONObject sms = call.store.find("smsCodes", "uuid", call.param("reamrk1"));
        if (sms == null || !purpose.equals(sms.getString("purpose"))
                || !sms.getString("idNumber").equals(call.param("idNumber"))
                || sms.getLongValue("expires") < System.currentTimeMillis()
                || !sms.getString("code").equals(call.param("reamrk3"))) {
            throw Refusal.business("验证码错误或已过期");
        }
        call.store.list("smsCodes").remove(sms);
    }

    private Object register(Call call) {
        JSONObject student = enrolled(call);
        useCode(call, "register");
        student.put("password", call.param("password"));
        return null;
    }

    private Object recovered(Call call) {
        JSONObject student = call.store.find("students", "idNumber", call.param("idNumber"));
        if (!registered(student)) {
            throw Refusal.business("该证件号尚未注册");
        }
        useCode(call, "recover");
        student.put("password", call.param("password"));
        return null;
    }

    private Object updatePassword(Call call) {
        JSONObject student = call.student();
        if (!student.getString("idNumber").equals(call.param("idNumber"))) {
            throw Refusal.business("证件号与登录账号不符");
        }
        if (!student.getString("password").equals(call.param("oldPassword"))) {
            throw Refusal.business("原密码错误");
        }
        student.put("password", call.param("password"));
        return null;
    }
}
