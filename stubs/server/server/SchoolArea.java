package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Schools, coaches and their comments (/m/business/...): the lists filtered by region (a GovAreas
 * code covers the codes under it: province 650000 all 65xxxx, city 650100 its counties 6501xx) and
 * by part of a name, ranked by average grade (rankType "0") or by student count ("1"),
 * paged; the details; the comments of one school (commentsType "1") or coach ("0"), newest first.
 * Grades, comment counts and student counts are computed from the stored comments, students (a
 * school's) and study records (a coach's).
 */
final class SchoolArea implements DscpsServer.Area {

    static final String SCHOOL = "1";

    static final String COACH = "0";

    @Override
    public void register(DscpsServer server) {
        server.encrypted("/m/business/getAllSchoolOrderByGradeList", this::schoolList);
        server.encrypted("/m/business/getSchoolInfo", this::schoolInfo);
        server.encrypted("/m/business/getAllCoachOrderByGradeList", this::coachList);
        server.encrypted("/m/business/getCoachInfo", this::coachInfo);
        server.encrypted("/m/business/getAllCommentList", this::commentList);
    }

    /** The comments on one school or coach, newest first. */
    static List<JSONObject> comments(Store store, String commentsType, Object relevanceId) {
        List<JSONObject> comments = new ArrayList<>();
        for (Object row : store.list("comments")) {
            JSONObject comment = (JSONObject) row;
            if (commentsType.equals(comment.getString("commentsType"))
                    && String.valueOf(relevanceId).equals(comment.getString("relevanceId"))) {
                comments.add(comment);
            }
        }
        comments.sort(Comparator.comparing((JSONObject c) -> c.getString("commentsDate"))
                .thenComparing(c -> c.getLongValue("id")).reversed());
        return comments;
    }

    /** The mean of the comments' grades to one decimal (half up), 0 with none. */
    static double grade(Store store, String commentsType, Object relevanceId) {
        List<JSONObject> comments = comments(store, commentsType, relevanceId);
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject comment : comments) {
            sum = sum.add(comment.getBigDecimal("commentsGrade"));
        }
        return comments.isEmpty() ? 0 : sum.divide(BigDecimal.valueOf(comments.size()), 1, RoundingMode.HALF_UP).doubleValue();
    }

    /** A school's students: those enrolled there. */
    static int schoolStudents(Store store, Object dsId) {
        return (int) store.list("students").stream().map(s -> (JSONObject) s)
                .filter(s -> String.valueOf(dsId).equals(s.getString("dsId"))).count();
    }

    /** A coach's students: the students of the coach's study records. */
    static int coachStudents(Store store, Object coachId) {
        return (int) store.list("studyRecords").stream().map(r -> (JSONObject) r)
                .filter(r -> String.valueOf(coachId).equals(r.getString("coachId")))
                .map(r -> r.getString("studentId")).distinct().count();
    }

    /** Whether an area code lies within the chosen one ("" for all): its code without the trailing 00s is a prefix. */
    private static boolean inRegion(Object code, String region) {
        if (region == null || region.isEmpty()) {
            return true;
        }
        String prefix = region;
        while (prefix.length() > 2 && prefix.endsWith("00")) {
            prefix = prefix.substring(0, prefix.length() - 2);
        }
        return String.valueOf(code).startsWith(prefix);
    }

    private static boolean named(String name, String part) {
        return part == null || part.isEmpty() || name != null && name.contains(part);
    }

    /** Ranks the rows (grade for "0", students for "1"; then id) and answers the requested page with the total. */
    private static JSONObject page(Call call, List<JSONObject> rows, String id, String grade, String students) {
        String key = "1".equals(call.param("rankType")) ? students : grade;
        rows.sort(Comparator.comparing((JSONObject r) -> r.getDoubleValue(key)).reversed().thenComparing(r -> r.getLongValue(id)));
        JSONObject data = new JSONObject();
        data.put("rows", pageOf(call, rows));
        data.put("total", rows.size());
        return answer(data);
    }

    /** Page pageNo (counted from 1) of pageSize rows; all rows without a pageSize. */
    static <T> List<T> pageOf(Call call, List<T> rows) {
        int size = call.params.getIntValue("pageSize");
        int from = Math.min(rows.size(), Math.max(0, call.params.getIntValue("pageNo") - 1) * size);
        return size > 0 ? rows.subList(from, Math.min(rows.size(), from + size)) : rows;
    }

    /** A successful answer's content: {success, data}. */
    static JSONObject answer(Object data) {
        JSONObject content = new JSONObject();
        content.put("success", true);
        content.put("data", data);
        return content;
    }

    private static JSONObject school(Call call, String dsId) {
        JSONObject school = call.store.find("schools", "id", dsId);
        if (school == null) {
            throw Refusal.business("驾校不存在");
        }
        return school;
    }

    private Object schoolList(Call call) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : call.store.list("schools")) {
            JSONObject school = (JSONObject) row;
            if (inRegion(school.get("regionCode"), call.param("regionCode"))
                    && (named(school.getString("schoolName"), call.param("schoolName"))
                    || named(school.getString("shortenName"), call.param("schoolName")))) {
                JSONObject view = new JSONObject();
                view.put("RELEVANCE_ID", school.get("id"));
                view.put("SCHOOL_NAME", school.get("schoolName"));
                view.put("SHORTEN_NAME", school.get("shortenName"));
                view.put("SCHOOL_ADDRESS", school.get("address"));
                view.put("AVG", grade(call.store, SCHOOL, school.get("id")));
                view.put("STUDENT_AMOUNT", schoolStudents(call.store, school.get("id")));
                rows.add(view);
            }
        }
        return page(call, rows, "RELEVANCE_ID", "AVG", "STUDENT_AMOUNT");
    }

    private Object schoolInfo(Call call) {
        JSONObject school = school(call, call.param("dsId"));
        JSONObject view = new JSONObject();
        view.put("dsId", school.get("id"));
        view.put("dsName", school.get("schoolName"));
        view.put("address", school.get("address"));
        view.put("telephone", school.get("telephone"));
        view.put("mobilePhone", school.get("mobilePhone"));
        view.put("schoolDesc", school.get("schoolDesc"));
        view.put("snapshotPath", school.get("snapshotPath"));
        view.put("commentsGrade", grade(call.store, SCHOOL, school.get("id")));
        view.put("studentCount", schoolStudents(call.store, school.get("id")));
        return answer(view);
    }

    private Object coachList(Call call) {
        String dsId = call.param("dsId");
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : call.store.list("coaches")) {
            JSONObject coach = (JSONObject) row;
            JSONObject school = call.store.find("schools", "id", coach.get("dsId"));
            if ((dsId == null || dsId.isEmpty() || dsId.equals(coach.getString("dsId")))
                    && school != null && inRegion(school.get("regionCode"), call.param("regionCode"))
                    && named(coach.getString("coachName"), call.param("coachName"))) {
                JSONObject view = new JSONObject();
                view.put("ID", coach.get("id"));
                view.put("COACH_NAME", coach.get("coachName"));
                view.put("SCHOOL_NAME", school.get("schoolName"));
                view.put("SHORTEN_NAME", school.get("shortenName"));
                view.put("PHONE", coach.get("phone"));
                view.put("V_FLAG", coach.get("vFlag"));
                view.put("SNAPSHOT_PATH", coach.get("snapshotPath"));
                view.put("AVG", grade(call.store, COACH, coach.get("id")));
                view.put("CNT", comments(call.store, COACH, coach.get("id")).size());
                view.put("STUDENT_NUM", coachStudents(call.store, coach.get("id")));
                rows.add(view);
            }
        }
        return page(call, rows, "ID", "AVG", "STUDENT_NUM");
    }

    private Object coachInfo(Call call) {
        JSONObject coach = call.store.find("coaches", "id", call.param("coachId"));
        if (coach == null) {
            throw Refusal.business("教练不存在");
        }
        JSONObject view = new JSONObject();
        for (String field : new String[] {"coachName", "dsId", "allowTeachType", "vFlag", "phone", "mobile", "snapshotPath"}) {
            view.put(field, coach.get(field));
        }
        view.put("dsName", school(call, coach.getString("dsId")).get("schoolName"));
        view.put("commentsGrade", grade(call.store, COACH, coach.get("id")));
        view.put("studentCount", coachStudents(call.store, coach.get("id")));
        return answer(view);
    }

    /** The comment as the list shows it: the student's name, photo and gender joined in. */
    private static JSONObject commentView(Store store, JSONObject comment) {
        JSONObject view = (JSONObject) comment.clone();
        JSONObject student = store.find("students", "id", comment.get("studentId"));
        if (student != null) {
            view.put("studentName", student.get("studentName"));
            view.put("studentPhoto", student.get("snapshotPath"));
            view.put("studentGender", student.get("gender"));
        }
        if (view.get("reply") == null) {
            view.put("reply", new JSONArray());
        }
        return view;
    }

    private Object commentList(Call call) {
        List<JSONObject> comments = comments(call.store, call.param("commentsType"), call.param("relevanceId"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject comment : pageOf(call, comments)) {
            list.add(commentView(call.store, comment));
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        data.put("total", comments.size());
        return answer(data);
    }
}
