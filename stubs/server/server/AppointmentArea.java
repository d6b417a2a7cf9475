package server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The appointment slots, asked for at the app's API_APPOINTMENT_LIST, "" (createUrl makes it "/"):
 * the daily slots of the student's coaches (the coaches of their study records; coachSlots in the
 * seed), offered for the next day, each with the places booked and left; a full slot can't be
 * picked (enable false).
 */
final class AppointmentArea implements DscpsServer.Area {

    private static final long DAY = 24 * 60 * 60 * 1000;

    @Override
    public void register(DscpsServer server) {
        server.encrypted("/", this::slots);
    }

    private Object slots(Call call) {
        JSONObject student = call.student();
        List<String> coaches = new ArrayList<>();
        for (Object record : call.store.list("studyRecords")) {
            if (((JSONObject) record).getString("studentId").equals(student.getString("id"))) {
                coaches.add(((JSONObject) record).getString("coachId"));
            }
        }
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + DAY));
        List<JSONObject> slots = new ArrayList<>();
        for (Object row : call.store.list("coachSlots")) {
            JSONObject slot = (JSONObject) row;
            if (coaches.contains(slot.getString("coachId"))) {
                int left = slot.getIntValue("capacity") - slot.getIntValue("booked");
                JSONObject view = new JSONObject();
                view.put("start", day + " " + slot.getString("begin") + ":00");
                view.put("end", day + " " + slot.getString("end") + ":00");
                view.put("courseType", slot.getString("courseType"));
                view.put("already", slot.getString("booked"));
                view.put("surplus", String.valueOf(left));
                view.put("enable", left > 0);
                slots.add(view);
            }
        }
        JSONObject result = new JSONObject();
        result.put("success", true);
        result.put("msg", "");
        result.put("data", slots);
        return result;
    }
}
