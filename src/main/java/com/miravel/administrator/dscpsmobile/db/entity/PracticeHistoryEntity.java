package com.miravel.administrator.dscpsmobile.db.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Row of the `PracticeHistory` table: the last answer given to a question in one practice type
 * (type 8 rows also carry their exam id), whether it was right, and the run of right answers.
 */
public class PracticeHistoryEntity extends BaseModel {
    private int id;

    private int q_id;

    private int q_mid;

    private String answer;

    private boolean isRight;

    private int type;

    private int examId;

    private int rightTimes;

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

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean isRight) {
        this.isRight = isRight;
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

    public int getRightTimes() {
        return rightTimes;
    }

    public void setRightTimes(int rightTimes) {
        this.rightTimes = rightTimes;
    }

    public int getM_subject() {
        return m_subject;
    }

    public void setM_subject(int m_subject) {
        this.m_subject = m_subject;
    }
}
