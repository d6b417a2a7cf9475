package com.miravel.administrator.dscpsmobile.db.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Row of the `AnswerQuestion_Uyghur` table, the Uyghur twin of AnswerQuestionEntity without a
 * subject. Only q_id is the primary key.
 */
public class AnswerQuestionUyghurEntity extends BaseModel {
    private int q_id;

    private String user_id;

    private int q_mid;

    private String answer;

    public int getQ_id() {
        return q_id;
    }

    public void setQ_id(int q_id) {
        this.q_id = q_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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
}
