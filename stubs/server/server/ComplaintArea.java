package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Feedback and complaints: feedback and study-hour appeals (plain /mobileComplaint/save, with the
 * student or none, and the date); the targets a student may complain about (their school, from
 * dsId, and the coaches of their study records); saving a complaint against one of them, with the
 * target's name; and the student's complaints, newest first, with the school's reply where there is
 * one (isReply "Y", replyContent, replyTime).
 */
final class ComplaintArea implements DscpsServer.Area {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(DscpsServer server) {
        server.plain("/mobileComplaint/save", this::saveFeedback);
        server.encrypted("/m/business/getStudentSchoolAndCoachList", this::targets);
        server.encrypted("/m/business/saveComplaint", this::saveComplaint);
        server.encrypted("/m/business/getComplaintByStudentId", this::complaints);
    }

    private Object saveFeedback(Call call) {
        JSONObject answer = new JSONObject();
        String studentId = call.param("studentId");
        String content = call.param("content") == null ? "" : call.param("content").trim();
        if (content.isEmpty() || studentId != null && !studentId.isEmpty() && call.store.find("students", "id", studentId) == null) {
            answer.put("success", false);
            answer.put("msg", content.isEmpty() ? "内容不能为空" : "学员不存在");
            return answer;
        }
        JSONObject feedback = new JSONObject();
        feedback.put("studentId", studentId == null || studentId.isEmpty() ? null : Long.valueOf(studentId));
        feedback.put("content", content);
        feedback.put("createDate", LocalDateTime.now().format(TIME));
        call.store.insert("feedback", feedback);
        answer.put("success", true);
        answer.put("msg", "提交成功");
        return answer;
    }

    /** {schools: [{id, schoolName}], coachs: [{id, coachName}]} of the logged-in student. */
    private static JSONObject targetsOf(Store store, JSONObject student) {
        JSONArray schools = new JSONArray();
        JSONObject school = store.find("schools", "id", student.get("dsId"));
        if (school != null) {
            schools.add(target(school, "schoolName"));
        }
        JSONArray coachs = new JSONArray();
        List<Object> seen = new ArrayList<>();
        for (Object row : store.list("studyRecords")) {
            JSONObject record = (JSONObject) row;
            JSONObject coach = store.find("coaches", "id", record.get("coachId"));
            if (record.getString("studentId").equals(student.getString("id")) && coach != null && !seen.contains(coach.get("id"))) {
                seen.add(coach.get("id"));
                coachs.add(target(coach, "coachName"));
            }
        }
        JSONObject targets = new JSONObject();
        targets.put("schools", schools);
        targets.put("coachs", coachs);
        return targets;
    }

    private static JSONObject target(JSONObject row, String nameField) {
        JSONObject target = new JSONObject();
        target.put("id", row.get("id"));
        target.put(nameField, row.getString(nameField));
        return target;
    }

    private Object targets(Call call) {
        return single(targetsOf(call.store, call.student()));
    }

    private Object saveComplaint(Call call) {
        JSONObject student = call.student();
        String name = null;
        JSONObject targets = targetsOf(call.store, student);
        for (String[] list : new String[][] {{"schools", "schoolName"}, {"coachs", "coachName"}}) {
            for (Object row : targets.getJSONArray(list[0])) {
                JSONObject target = (JSONObject) row;
                if (target.getString("id").equals(call.param("objectId")) && target.getString(list[1]).equals(call.param("objectName"))) {
                    name = target.getString(list[1]);
                }
            }
        }
        if (name == null) {
            throw Refusal.business("请选择投诉对象");
        }
        for (String field : new String[] {"content", "name", "phone"}) {
            if (call.param(field) == null || call.param(field).trim().isEmpty()) {
                throw Refusal.business("投诉内容、姓名和手机不能为空");
            }
        }
        JSONObject complaint = new JSONObject();
        complaint.put("studentId", student.get("id"));
        for (String field : new String[] {"objectId", "objectType", "type", "content", "name", "phone"}) {
            complaint.put(field, call.param(field));
        }
        complaint.put("objectName", name);
        complaint.put("createDate", LocalDateTime.now().format(TIME));
        complaint.put("isReply", "N");
        return single(call.store.insert("complaints", complaint));
    }

    private Object complaints(Call call) {
        JSONObject student = call.student();
        List<JSONObject> mine = new ArrayList<>();
        for (Object row : call.store.list("complaints")) {
            if (((JSONObject) row).getString("studentId").equals(student.getString("id"))) {
                mine.add((JSONObject) row);
            }
        }
        mine.sort(Comparator.comparing((JSONObject c) -> c.getString("createDate")).thenComparing(c -> c.getLongValue("id")).reversed());
        JSONObject page = new JSONObject();
        page.put("list", SchoolArea.pageOf(call, mine));
        page.put("total", mine.size());
        return single(page);
    }

    /** The app's {success, msg, data} wrapper. */
    private static JSONObject single(Object data) {
        JSONObject answer = new JSONObject();
        answer.put("success", true);
        answer.put("msg", "操作成功");
        answer.put("data", data);
        return answer;
    }
}
