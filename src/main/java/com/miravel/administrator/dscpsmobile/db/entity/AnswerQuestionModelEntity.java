/*
 * Holds one row of a query as read through AnswerQuestionModelEntity_QueryTable: q_question, four
 * strings q_A to q_D, q_rightanswer, q_analyze, q_pic, the int fields q_mid, q_zhonglei, q_stype
 * and q_tid, and an answer string. That adapter only fills it from a query cursor and has no
 * insert or table binding, so this class carries query results rather than defining a table of its
 * own.
 */
package com.miravel.administrator.dscpsmobile.db.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class AnswerQuestionModelEntity extends BaseModel {
    /**
     * Int fields read as 0 when their result column is absent or NULL, so a stored 0 cannot be
     * told apart from a missing value.
     */
    private int q_id;
    /**
     * String fields are set to null in the same cases.
     */
    private String q_question;
    private String q_A;
    private String q_B;
    private String q_C;
    private String q_D;
    private String q_rightanswer;
    private String q_analyze;
    private String q_pic;
    private int q_mid;
    private int q_zhonglei;
    private int q_stype;
    private int q_tid;
    /**
     * Read from a result column named answer, the same name AnswerQuestionEntity_Table gives its
     * answer column; a query that yields no such column leaves it null.
     */
    private String answer;

    public int getQ_id() {
        return q_id;
    }

    public void setQ_id(int q_id) {
        this.q_id = q_id;
    }

    public String getQ_question() {
        return q_question;
    }

    public void setQ_question(String q_question) {
        this.q_question = q_question;
    }

    public String getQ_A() {
        return q_A;
    }

    public void setQ_A(String q_A) {
        this.q_A = q_A;
    }

    public String getQ_B() {
        return q_B;
    }

    public void setQ_B(String q_B) {
        this.q_B = q_B;
    }

    public String getQ_C() {
        return q_C;
    }

    public void setQ_C(String q_C) {
        this.q_C = q_C;
    }

    public String getQ_D() {
        return q_D;
    }

    public void setQ_D(String q_D) {
        this.q_D = q_D;
    }

    public String getQ_rightanswer() {
        return q_rightanswer;
    }

    public void setQ_rightanswer(String q_rightanswer) {
        this.q_rightanswer = q_rightanswer;
    }

    public String getQ_analyze() {
        return q_analyze;
    }

    public void setQ_analyze(String q_analyze) {
        this.q_analyze = q_analyze;
    }

    public String getQ_pic() {
        return q_pic;
    }

    public void setQ_pic(String q_pic) {
        this.q_pic = q_pic;
    }

    public int getQ_mid() {
        return q_mid;
    }

    public void setQ_mid(int q_mid) {
        this.q_mid = q_mid;
    }

    public int getQ_zhonglei() {
        return q_zhonglei;
    }

    public void setQ_zhonglei(int q_zhonglei) {
        this.q_zhonglei = q_zhonglei;
    }

    public int getQ_stype() {
        return q_stype;
    }

    public void setQ_stype(int q_stype) {
        this.q_stype = q_stype;
    }

    public int getQ_tid() {
        return q_tid;
    }

    public void setQ_tid(int q_tid) {
        this.q_tid = q_tid;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
