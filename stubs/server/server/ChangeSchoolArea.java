package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Change of school (/m/business/...). An application (changeSchoolApplies) moves a student from
 * their school to another; its applyStatus is "1" waiting for the school left, "2" waiting for the
 * school joined (both open), "3" done, "4" refused by the school left, "5" refused by the school
 * joined (closed). The schools' answers are kept in it as outConfirm and inConfirm. A student has
 * one open application at a time. Accounts are settled when no account of the student's is in debt
 * (balances as ProductArea computes them).
 */
final class ChangeSchoolArea implements DscpsServer.Area {

    @Override
    public void register(DscpsServer server) {
        server.encrypted("/m/business/findCurrentChangeProgress", this::findCurrentChangeProgress);
        server.encrypted("/m/business/changeSchoolCheckAccount", this::changeSchoolCheckAccount);
        server.encrypted("/m/business/findAllSchoolList", this::findAllSchoolList);
        server.encrypted("/m/business/changeSchoolApplyForMobile", this::changeSchoolApplyForMobile);
        server.encrypted("/m/business/findAllChangeProgress", this::findAllChangeProgress);
    }

    /** The student's applications, oldest first. */
    private static List<JSONObject> applications(Call call) {
        JSONObject student = call.student();
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : call.store.list("changeSchoolApplies")) {
            if (((JSONObject) row).getString("studentId").equals(student.getString("id"))) {
                rows.add((JSONObject) row);
            }
        }
        return rows;
    }

    /** The last application's status, "" when there is none. */
    private static String currentStatus(Call call) {
        List<JSONObject> rows = applications(call);
        return rows.isEmpty() ? "" : rows.get(rows.size() - 1).getString("applyStatus");
    }

    private Object findCurrentChangeProgress(Call call) {
        JSONObject data = new JSONObject();
        data.put("applyStatus", currentStatus(call));
        return result("", data);
    }

    private Object changeSchoolCheckAccount(Call call) {
        JSONArray unsettled = new JSONArray();
        for (JSONObject account : ProductArea.accounts(call.store, call.student())) {
            if (account.getDoubleValue("balance") < 0) {
                JSONObject row = new JSONObject();
                for (String field : new String[] {"productName", "payMoney", "productCount", "balance"}) {
                    row.put(field, account.get(field));
                }
                unsettled.add(row);
            }
        }
        JSONObject data = new JSONObject();
        data.put("status", unsettled.isEmpty());
        data.put("list", unsettled);
        return result("", data);
    }

    /** Schools whose name holds schoolName, page pageNo counted from 0, rows as {ID, SCHOOL_NAME}. */
    private Object findAllSchoolList(Call call) {
        String name = call.param("schoolName") == null ? "" : call.param("schoolName");
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : call.store.list("schools")) {
            JSONObject school = (JSONObject) row;
            if (school.getString("schoolName").contains(name)) {
                JSONObject view = new JSONObject();
                view.put("ID", school.getString("id"));
                view.put("SCHOOL_NAME", school.getString("schoolName"));
                rows.add(view);
            }
        }
        int size = Math.max(1, call.params.getIntValue("pageSize"));
        int from = Math.min(rows.size(), Math.max(0, call.params.getIntValue("pageNo")) * size);
        JSONObject data = new JSONObject();
        data.put("rows", rows.subList(from, Math.min(rows.size(), from + size)));
        data.put("total", rows.size());
        return result("", data);
    }

    private Object changeSchoolApplyForMobile(Call call) {
        JSONObject student = call.student();
        JSONObject source = call.store.find("schools", "id", student.get("dsId"));
        JSONObject target = call.store.find("schools", "id", call.param("targetDsId"));
        String reason = call.param("applyReason") == null ? "" : call.param("applyReason").trim();
        if ("1".equals(currentStatus(call)) || "2".equals(currentStatus(call))) {
            throw Refusal.business("您有一个正在处理的跨校申请，不能再次申请");
        } else if (target == null || target == source) {
            throw Refusal.business("请选择当前驾校以外的转入驾校");
        } else if (reason.isEmpty()) {
            throw Refusal.business("请输入申请原因");
        }
        JSONObject apply = new JSONObject();
        apply.put("studentId", student.get("id"));
        apply.put("studentName", student.getString("studentName"));
        apply.put("idNumber", student.getString("idNumber"));
        apply.put("sourceDsId", source.get("id"));
        apply.put("sourceDsName", source.getString("schoolName"));
        apply.put("targetDsId", target.get("id"));
        apply.put("targetDsName", target.getString("schoolName"));
        apply.put("ifSettled", call.params.getBooleanValue("ifSettled"));
        apply.put("applyReason", reason);
        apply.put("applyTime", System.currentTimeMillis());
        apply.put("applyStatus", "1");
        call.store.insert("changeSchoolApplies", apply);
        JSONObject data = new JSONObject();
        data.put("applyStatus", "1");
        return result("申请成功", data);
    }

    /** Every application, newest first, with the answers of the school left and of the school joined. */
    private Object findAllChangeProgress(Call call) {
        JSONArray data = new JSONArray();
        for (JSONObject row : applications(call)) {
            JSONObject apply = (JSONObject) row.clone();
            JSONObject item = new JSONObject();
            item.put("outConfirm", apply.remove("outConfirm"));
            item.put("inConfirm", apply.remove("inConfirm"));
            item.put("apply", apply);
            data.add(0, item);
        }
        return result("", data);
    }

    private static JSONObject result(String msg, Object data) {
        JSONObject result = new JSONObject();
        result.put("success", true);
        result.put("msg", msg);
        result.put("data", data);
        return result;
    }
}
