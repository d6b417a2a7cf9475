/*
 * Holds one entry of a saved question list, and type picks the list it belongs to.
 * ExamHelper.delOneExamRecord removes the entries whose exam id matches when it deletes an exam
 * record, so examId is what ties type 8 entries to their exam.
 */
package com.miravel.administrator.dscpsmobile.db.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Row of the `PracticeQuestion` table: a question kept in a list of one type (6 wrong answers,
 * 7 favourites, 8 the questions of an exam with its id).
 */
public class PracticeQuestionEntity extends BaseModel {
    private int id;

    private int q_id;

    private int q_mid;

    private int type;

    /**
     * An int that is 0 when never set; the setter takes any value whatever the type.
     */
    private int examId;

    private String answer;

    /**
     * Subject of the entry; AppDbSelfMigration gives a version 1 database file this column with
     * default 1.
     */
    private int m_subject;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQ_id() {
        return q_id;
    }

    public void setQ_id(int q_id) {
        this.q_id = q_id;
    }

    public int getQ_mid() {
        return q_mid;
    }

    public void setQ_mid(int q_mid) {
        this.q_mid = q_mid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getExamId() {
        return examId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getM_subject() {
        return m_subject;
    }

    public void setM_subject(int m_subject) {
        this.m_subject = m_subject;
    }
}
