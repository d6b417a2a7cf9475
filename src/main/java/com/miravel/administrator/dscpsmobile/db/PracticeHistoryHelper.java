/*
 * Static helpers that save, update, delete, look up and count PracticeHistoryEntity rows through
 * DBFlow. Each row is filtered by a type code and m_subject, and by q_id, q_mid or exam_id
 * depending on the call. The add methods build a new entity from a Question and save it. The
 * update methods change an entity the caller already holds and write it back. The list and count
 * methods pick their filter by type: type 3 adds q_mid, and types 8 and 9 both read type-8 rows of
 * one exam. No state is kept between calls.
 */
package com.miravel.administrator.dscpsmobile.db;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.miravel.administrator.dscpsmobile.db.entity.PracticeHistoryEntity;
import com.miravel.administrator.dscpsmobile.db.entity.PracticeHistoryEntity_Table;
import com.miravel.administrator.dscpsmobile.model.common.Question;

import java.util.List;

public class PracticeHistoryHelper {

    /**
     * add practice history
     */
    public static void addPracticeHistory(Question question, String answer, boolean isRight, int type, int m_subject) {
        // A new entity is built on every call, with rightTimes set to 0 and exam id left at the
        // entity's default; the method does not look for an existing row, so getPracticeHistory is
        // the way to check for one first.
        PracticeHistoryEntity entity = new PracticeHistoryEntity();
        entity.setAnswer(answer);
        entity.setQ_id(question.q_id);
        entity.setQ_mid(question.q_mid);
        entity.setRight(isRight);
        entity.setType(type);
        entity.setRightTimes(0);
        entity.setM_subject(m_subject);
        entity.save();
    }

    /**
     * add exam history
     */
    public static void addExamHistory(Question question, String answer, boolean isRight, int type, int examId, int m_subject) {
        // Same as addPracticeHistory but also stores examId, which is the column the type 8 and 9
        // queries filter on.
        PracticeHistoryEntity entity = new PracticeHistoryEntity();
        entity.setAnswer(answer);
        entity.setQ_id(question.q_id);
        entity.setQ_mid(question.q_mid);
        entity.setRight(isRight);
        entity.setType(type);
        entity.setRightTimes(0);
        entity.setExamId(examId);
        entity.setM_subject(m_subject);
        entity.save();
    }

    /**
     * Only answer, isRight and m_subject change here; q_id, q_mid, type and rightTimes keep
     * whatever values the passed entity already holds when update() writes it.
     */
    public static void updatePracticeHistory(PracticeHistoryEntity entity, String answer, boolean isRight, int m_subject) {
        entity.setAnswer(answer);
        entity.setRight(isRight);
        entity.setM_subject(m_subject);
        entity.update();
    }

    /**
     * Like updatePracticeHistory but also overwrites examId, so the row then shows up under the
     * new exam in the type 8/9 queries.
     */
    public static void updateExamHistory(PracticeHistoryEntity entity, String answer, boolean isRight, int examId, int m_subject) {
        entity.setAnswer(answer);
        entity.setRight(isRight);
        entity.setExamId(examId);
        entity.setM_subject(m_subject);
        entity.update();
    }

    /**
     * Removes every row that matches all three values, not only the first one; exceptions are
     * printed and swallowed, so the caller cannot tell a failed delete from a delete that matched
     * nothing.
     */
    public static void delPracticeHistory(int type, int q_id, int m_subject) {
        try {
            SQLite.delete().from(PracticeHistoryEntity.class)
                    .where(PracticeHistoryEntity_Table.q_id.is(q_id))
                    .and(PracticeHistoryEntity_Table.type.is(type))
                    .and(PracticeHistoryEntity_Table.m_subject.is(m_subject))
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the whole history of one exam for m_subject, whatever type the rows carry.
     */
    public static void delExamHistory(int examId, int m_subject) {
        try {
            SQLite.delete().from(PracticeHistoryEntity.class)
                    .where(PracticeHistoryEntity_Table.exam_id.is(examId))
                    .and(PracticeHistoryEntity_Table.m_subject.is(m_subject))
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filters on type alone, so rows of that type are deleted across every m_subject and every
     * exam.
     */
    public static void delAllHistory(int type) {
        try {
            SQLite.delete().from(PracticeHistoryEntity.class)
                    .where(PracticeHistoryEntity_Table.type.is(type))
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when no row matches; if several rows match, only one of them comes back.
     */
    public static PracticeHistoryEntity getPracticeHistory(int type, int q_id, int m_subject) {
        PracticeHistoryEntity entity = SQLite.select().from(PracticeHistoryEntity.class)
                .where(PracticeHistoryEntity_Table.q_id.eq(q_id))
                .and(PracticeHistoryEntity_Table.type.is(type))
                .and(PracticeHistoryEntity_Table.m_subject.is(m_subject))
                .querySingle();
        return entity;
    }

    public static List<PracticeHistoryEntity> getPracticeHistoryList(int type, int q_mid, int examId, int m_subject) {
        List<PracticeHistoryEntity> list = null;
        // Type 3 is the only branch that filters on q_mid, and it ignores examId; for example (3,
        // 12, 0, 1) returns the type-3 rows with q_mid 12 and m_subject 1.
        if (type == 3) {
            list = SQLite.select().from(PracticeHistoryEntity.class)
                    .where(PracticeHistoryEntity_Table.q_mid.eq(q_mid))
                    .and(PracticeHistoryEntity_Table.type.is(type))
                    .and(PracticeHistoryEntity_Table.m_subject.is(m_subject))
                    .queryList();
        } else if (type == 9) {
            // history of a finished exam is stored under type 8
            list = SQLite.select().from(PracticeHistoryEntity.class)
                    .where(PracticeHistoryEntity_Table.type.is(8))
                    .and(PracticeHistoryEntity_Table.exam_id.is(examId))
                    .and(PracticeHistoryEntity_Table.m_subject.is(m_subject))
                    .queryList();
        } else if (type == 8) {
            // Runs the same query as the type 9 branch, so asking with 8 or 9 gives the same
            // type-8 rows of examId.
            list = SQLite.select().from(PracticeHistoryEntity.class)
                    .where(PracticeHistoryEntity_Table.type.is(8))
                    .and(PracticeHistoryEntity_Table.exam_id.is(examId))
                    .and(PracticeHistoryEntity_Table.m_subject.is(m_subject))
                    .queryList();
        } else {
            // Every other type ignores both q_mid and examId and returns all rows of that type for
            // m_subject.
            list = SQLite.select().from(PracticeHistoryEntity.class)
                    .where(PracticeHistoryEntity_Table.type.is(type))
                    .and(PracticeHistoryEntity_Table.m_subject.is(m_subject))
                    .queryList();
        }

        return list;
    }

    //获取某一个类型下做错的题目
    public static long getPracticeHistoryWrongNumber(int type, int q_mid, int examId, int m_subject) {
        // COUNT is taken over q_id for rows with isRight false, using the same branch choices as
        // getPracticeHistoryList; for example (9, 0, 42, 1) counts wrong answers among type-8 rows
        // with exam_id 42 and m_subject 1.
        long size = 0;
        if (type == 3) {
            size = SQLite.selectCountOf(PracticeHistoryEntity_Table.q_id).from(PracticeHistoryEntity.class)
                    .where(PracticeHistoryEntity_Table.q_mid.eq(q_mid))
                    .and(PracticeHistoryEntity_Table.type.is(type))
                    .and(PracticeHistoryEntity_Table.isRight.is(false))
                    .and(PracticeHistoryEntity_Table.m_subject.is(m_subject))
                    .count();
        } else if (type == 8) {
            // Here type is passed through as 8, so this branch and the type 9 branch count the
            // same rows.
            size = SQLite.selectCountOf(PracticeHistoryEntity_Table.q_id).from(PracticeHistoryEntity.class)
                    .where(PracticeHistoryEntity_Table.type.is(type))
                    .and(PracticeHistoryEntity_Table.isRight.is(false))
                    .and(PracticeHistoryEntity_Table.exam_id.is(examId))
                    .and(PracticeHistoryEntity_Table.m_subject.is(m_subject))
                    .count();
        } else if (type == 9) {
            size = SQLite.selectCountOf(PracticeHistoryEntity_Table.q_id).from(PracticeHistoryEntity.class)
                    .where(PracticeHistoryEntity_Table.type.is(8))
                    .and(PracticeHistoryEntity_Table.isRight.is(false))
                    .and(PracticeHistoryEntity_Table.exam_id.is(examId))
                    .and(PracticeHistoryEntity_Table.m_subject.is(m_subject))
                    .count();
        } else {
            // Other types ignore q_mid and examId, so the count covers every wrong row of that
            // type for m_subject.
            size = SQLite.selectCountOf(PracticeHistoryEntity_Table.q_id).from(PracticeHistoryEntity.class)
                    .where(PracticeHistoryEntity_Table.type.is(type))
                    .and(PracticeHistoryEntity_Table.isRight.is(false))
                    .and(PracticeHistoryEntity_Table.m_subject.is(m_subject))
                    .count();
        }
        return size;
    }

    //获取某一个类型下做对的题目
    public static long getPracticeHistoryRightNumber(int type, int q_mid, int examId, int m_subject) {
        // Same branches as the wrong-answer count but with isRight true; for example (3, 12, 0, 1)
        // counts right answers among type-3 rows with q_mid 12 and m_subject 1.
        long size = 0;
        if (type == 3) {
            size = SQLite.selectCountOf(PracticeHistoryEntity_Table.q_id).from(PracticeHistoryEntity.class)
                    .where(PracticeHistoryEntity_Table.q_mid.eq(q_mid))
                    .and(PracticeHistoryEntity_Table.type.is(type))
                    .and(PracticeHistoryEntity_Table.isRight.is(true))
                    .and(PracticeHistoryEntity_Table.m_subject.is(m_subject))
                    .count();
        } else if (type == 8) {
            size = SQLite.selectCountOf(PracticeHistoryEntity_Table.q_id).from(PracticeHistoryEntity.class)
                    .where(PracticeHistoryEntity_Table.type.is(type))
                    .and(PracticeHistoryEntity_Table.isRight.is(true))
                    .and(PracticeHistoryEntity_Table.exam_id.is(examId))
                    .and(PracticeHistoryEntity_Table.m_subject.is(m_subject))
                    .count();
        } else if (type == 9) {
            size = SQLite.selectCountOf(PracticeHistoryEntity_Table.q_id).from(PracticeHistoryEntity.class)
                    .where(PracticeHistoryEntity_Table.type.is(8))
                    .and(PracticeHistoryEntity_Table.isRight.is(true))
                    .and(PracticeHistoryEntity_Table.exam_id.is(examId))
                    .and(PracticeHistoryEntity_Table.m_subject.is(m_subject))
                    .count();
        } else {
            size = SQLite.selectCountOf(PracticeHistoryEntity_Table.q_id).from(PracticeHistoryEntity.class)
                    .where(PracticeHistoryEntity_Table.type.is(type))
                    .and(PracticeHistoryEntity_Table.isRight.is(true))
                    .and(PracticeHistoryEntity_Table.m_subject.is(m_subject))
                    .count();
        }
        // Returns 0 when nothing matches, since COUNT on an empty match yields zero.
        return size;
    }
}
