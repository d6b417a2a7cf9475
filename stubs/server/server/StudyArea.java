package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Study hours (plain GETs under /dsBuBsMobil): a student's hours per subject, summed from the
 * stored study records against each subject's required hours (seed: subjectHours, the record codes
 * that count for the subject and its hours), with status and progress; and the records of one
 * subject, the coach's name joined in.
 */
final class StudyArea implements DscpsServer.Area {

    /** Per subject in the seed's order, the fields the app reads: status, hours done, hours required, progress. */
    private static final String[][] FIELDS = {
            {"subjectOneStatus", "subjectOneThFinishtime", "subjectOneRequiredTime", "pvOne"},
            {"subjectTwoStatus", "subjectTwoOpFinishtime", "subjectTwoOpRequiredTime", "pvTwoOp"},
            {"subjectThrStatus", "subjectThrOpFinishtime", "subjectThrOpRequiredTime", "pvThrOp"},
            {"subjectFouStatus", "subjectFouThFinishtime", "subjectFouThRequiredTime", "pvFou"},
    };

    @Override
    public void register(DscpsServer server) {
        server.plain("/dsBuBsMobil/findSubStatusByStudentId", this::findSubStatus);
        server.plain("/dsBuBsMobil/getStudyRecordBySub", this::getStudyRecordBySub);
    }

    private Object findSubStatus(Call call) {
        JSONObject student = call.store.find("students", "id", call.param("id"));
        if (student == null) {
            return failure("学员不存在");
        }
        JSONObject answer = new JSONObject();
        JSONObject status = new JSONObject();
        JSONArray subjects = call.store.list("subjectHours");
        for (int i = 0; i < subjects.size(); i++) {
            JSONObject subject = subjects.getJSONObject(i);
            long minutes = 0;
            for (JSONObject record : records(call.store, student, subject)) {
                minutes += record.getLongValue("validTime");
            }
            BigDecimal done = BigDecimal.valueOf(minutes).divide(BigDecimal.valueOf(60), 1, RoundingMode.DOWN);
            BigDecimal required = subject.getBigDecimal("requiredTime");
            status.put(FIELDS[i][0], minutes == 0 ? "未培训" : done.compareTo(required) < 0 ? "培训中" : "审核中");
            status.put(FIELDS[i][1], done.stripTrailingZeros().toPlainString());
            status.put(FIELDS[i][2], required.toPlainString());
            answer.put(FIELDS[i][3], done.min(required).divide(required, 2, RoundingMode.DOWN));
        }
        answer.put("subStatus", status);
        return answer;
    }

    private Object getStudyRecordBySub(Call call) {
        JSONObject student = call.store.find("students", "id", call.param("id"));
        JSONObject subject = call.store.find("subjectHours", "sub", call.param("sub"));
        if (student == null || subject == null) {
            return failure(student == null ? "学员不存在" : "科目不存在");
        }
        JSONArray data = new JSONArray();
        for (JSONObject record : records(call.store, student, subject)) {
            JSONObject row = (JSONObject) record.clone();
            JSONObject coach = call.store.find("coaches", "id", record.get("coachId"));
            row.put("coachName", coach == null ? "" : coach.getString("coachName"));
            data.add(row);
        }
        JSONObject answer = new JSONObject();
        answer.put("success", true);
        answer.put("data", data);
        return answer;
    }

    /** The student's records whose code counts for the subject, in the order they were stored. */
    private static List<JSONObject> records(Store store, JSONObject student, JSONObject subject) {
        List<JSONObject> found = new ArrayList<>();
        for (Object row : store.list("studyRecords")) {
            JSONObject record = (JSONObject) row;
            if (record.getString("studentId").equals(student.getString("id"))
                    && subject.getJSONArray("codes").contains(record.getString("subject"))) {
                found.add(record);
            }
        }
        return found;
    }

    private static JSONObject failure(String msg) {
        JSONObject answer = new JSONObject();
        answer.put("success", false);
        answer.put("msg", msg);
        return answer;
    }
}
