package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A student's own school (the student's dsId) and coaches (those of the student's study records),
 * with grades and comment counts computed from the stored comments and vote counts from the
 * stored votes; grading one of them (a comment with the mean grade the app sends); the student's
 * comments of one type ("0" coach, "1" school), newest first, with replies; the survey subjects
 * of the subjects the student has studied (a study record's subject code starts with its
 * number); votes for one's school (vote type "0") or coach ("1"), once a day each; and every
 * school or coach ranked by votes.
 */
final class GradeArea implements DscpsServer.Area {

    @Override
    public void register(DscpsServer server) {
        server.encrypted("/m/business/getStudentCoachGradeList", call -> SchoolArea.answer(SchoolArea.pageOf(call, coachesOf(call.store, call.student()))));
        server.encrypted("/m/business/getStudentSchoolGradeList", call -> SchoolArea.answer(SchoolArea.pageOf(call, schoolsOf(call.store, call.student()))));
        server.encrypted("/m/business/saveMobileComments", this::saveComment);
        server.encrypted("/m/business/getStudentAllCommentList", this::myComments);
        server.encrypted("/m/business/getSubjectSurveyList", this::surveySubjects);
        server.encrypted("/m/business/saveVote", this::saveVote);
        server.encrypted("/m/business/getSchoolRankList", call -> ranked(call, "schools", SchoolArea.SCHOOL));
        server.encrypted("/m/business/getCoachRankList", call -> ranked(call, "coaches", SchoolArea.COACH));
    }

    /** The school or coach as the lists show it: its fields, grade, counts of comments, students and votes. */
    private static JSONObject view(Store store, JSONObject row, String commentsType) {
        JSONObject view = (JSONObject) row.clone();
        boolean school = SchoolArea.SCHOOL.equals(commentsType);
        JSONObject ownSchool = school ? row : store.find("schools", "id", row.get("dsId"));
        if (ownSchool != null) {
            view.put("schoolAddress", ownSchool.get("address"));
            view.put("dsName", ownSchool.get("schoolName"));
            view.put("dsShortName", ownSchool.get("shortenName"));
        }
        view.put("commentsGrade", SchoolArea.grade(store, commentsType, row.get("id")));
        view.put("commentsCount", SchoolArea.comments(store, commentsType, row.get("id")).size());
        view.put("studentCount", school ? SchoolArea.schoolStudents(store, row.get("id")) : SchoolArea.coachStudents(store, row.get("id")));
        String voteType = school ? "0" : "1";
        view.put("voteSum", store.list("votes").stream().map(v -> (JSONObject) v)
                .filter(v -> v.getString("type").equals(voteType) && v.getString("relevanceId").equals(row.getString("id"))).count());
        return view;
    }

    private static List<JSONObject> schoolsOf(Store store, JSONObject student) {
        JSONObject school = store.find("schools", "id", student.get("dsId"));
        List<JSONObject> schools = new ArrayList<>();
        if (school != null) {
            schools.add(view(store, school, SchoolArea.SCHOOL));
        }
        return schools;
    }

    private static List<JSONObject> coachesOf(Store store, JSONObject student) {
        List<JSONObject> coaches = new ArrayList<>();
        store.list("studyRecords").stream().map(r -> (JSONObject) r).filter(r -> r.getString("studentId").equals(student.getString("id")))
                .map(r -> r.getString("coachId")).distinct().map(id -> store.find("coaches", "id", id))
                .filter(c -> c != null).forEach(c -> coaches.add(view(store, c, SchoolArea.COACH)));
        return coaches;
    }

    /** Refused unless the school ("1") or coach ("0") is the student's own. */
    private static void mine(Store store, JSONObject student, String commentsType, String relevanceId) {
        for (JSONObject row : SchoolArea.SCHOOL.equals(commentsType) ? schoolsOf(store, student) : coachesOf(store, student)) {
            if (row.getString("id").equals(relevanceId)) {
                return;
            }
        }
        throw Refusal.business(SchoolArea.SCHOOL.equals(commentsType) ? "只能评价和投票给自己的驾校" : "只能评价和投票给自己的教练");
    }

    private Object saveComment(Call call) {
        JSONObject student = call.student();
        String type = call.param("commentsType");
        mine(call.store, student, type, call.param("relevanceId"));
        String content = call.param("commentsContent");
        if (content == null || content.trim().isEmpty()) {
            throw Refusal.business("请输入评价内容");
        }
        JSONObject comment = new JSONObject();
        comment.put("studentId", student.get("id"));
        comment.put("commentsType", type);
        comment.put("relevanceId", call.params.getLong("relevanceId"));
        for (String grade : new String[] {"gradeService", "gradeQuality", "gradeMoral"}) {
            float value = call.params.getFloatValue(grade);
            if (value <= 0 || value > 5) {
                throw Refusal.business("请为每一项打分");
            }
            comment.put(grade, value);
        }
        comment.put("commentsGrade", call.params.getBigDecimal("commentsGrade"));
        comment.put("anonymous", "1".equals(call.param("anonymous")) ? "1" : "0");
        comment.put("commentsDate", LocalDateTime.now().format(ComplaintArea.TIME));
        comment.put("commentsContent", content);
        comment.put("reply", new JSONArray());
        call.message = "评价成功";
        return SchoolArea.answer(call.store.insert("comments", comment));
    }

    private Object myComments(Call call) {
        String studentId = call.student().getString("id");
        String type = call.param("commentType");
        List<JSONObject> mine = new ArrayList<>();
        for (Object row : call.store.list("comments")) {
            JSONObject comment = (JSONObject) row;
            if (comment.getString("studentId").equals(studentId) && comment.getString("commentsType").equals(type)) {
                JSONObject view = (JSONObject) comment.clone();
                boolean school = SchoolArea.SCHOOL.equals(type);
                JSONObject target = call.store.find(school ? "schools" : "coaches", "id", comment.get("relevanceId"));
                if (target != null) {
                    view.put(school ? "schoolName" : "coachName", target.get(school ? "schoolName" : "coachName"));
                    view.put("snapshotPath", target.get("snapshotPath"));
                }
                if (view.get("reply") == null) {
                    view.put("reply", new JSONArray());
                }
                mine.add(view);
            }
        }
        mine.sort(Comparator.comparing((JSONObject c) -> c.getString("commentsDate")).thenComparing(c -> c.getLongValue("id")).reversed());
        return SchoolArea.answer(SchoolArea.pageOf(call, mine));
    }

    private Object surveySubjects(Call call) {
        String studentId = call.student().getString("id");
        List<JSONObject> subjects = new ArrayList<>();
        for (Object row : call.store.list("surveySubjects")) {
            JSONObject subject = (JSONObject) row;
            if (call.store.list("studyRecords").stream().map(r -> (JSONObject) r).anyMatch(r -> r.getString("studentId").equals(studentId)
                    && r.getString("subject").startsWith(subject.getString("subjectCode")))) {
                subjects.add(subject);
            }
        }
        return SchoolArea.answer(subjects);
    }

    /** The voter is named by the key the app sends, "studentId " (with its trailing space); type "0" is a school. */
    private Object saveVote(Call call) {
        JSONObject voter = call.store.find("students", "id", call.param("studentId "));
        if (voter == null) {
            throw Refusal.business("学员不存在");
        }
        String type = call.param("type");
        String relevanceId = call.param("relevanceId");
        mine(call.store, voter, "0".equals(type) ? SchoolArea.SCHOOL : SchoolArea.COACH, relevanceId);
        String today = LocalDate.now().toString();
        for (Object row : call.store.list("votes")) {
            JSONObject vote = (JSONObject) row;
            if (vote.getString("studentId").equals(voter.getString("id")) && vote.getString("type").equals(type)
                    && vote.getString("relevanceId").equals(relevanceId) && vote.getString("voteDate").startsWith(today)) {
                throw Refusal.business("您今天已经投过票了，明天再来吧");
            }
        }
        JSONObject vote = new JSONObject();
        vote.put("studentId", voter.get("id"));
        vote.put("type", type);
        vote.put("relevanceId", Long.valueOf(relevanceId));
        vote.put("voteDate", LocalDateTime.now().format(ComplaintArea.TIME));
        call.message = "投票成功";
        return SchoolArea.answer(call.store.insert("votes", vote));
    }

    /** Every school or coach, most votes first (then by id), paged with the total. */
    private static Object ranked(Call call, String collection, String commentsType) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : call.store.list(collection)) {
            rows.add(view(call.store, (JSONObject) row, commentsType));
        }
        rows.sort(Comparator.comparing((JSONObject r) -> r.getLongValue("voteSum")).reversed().thenComparing(r -> r.getLongValue("id")));
        JSONObject data = new JSONObject();
        data.put("rows", SchoolArea.pageOf(call, rows));
        data.put("total", rows.size());
        return SchoolArea.answer(data);
    }
}
