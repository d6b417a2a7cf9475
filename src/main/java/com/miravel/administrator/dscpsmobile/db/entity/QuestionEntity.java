/*
 * Holds one quiz question: its text, four options A to D, the correct answer, an explanation, a
 * picture reference, and int codes for chapter, kind, category and subject. It extends DBFlow's
 * BaseModel, which supplies save, update, delete and load methods that act through the adapter
 * registered for this class. Each field is private and is reached only through its own getter and
 * setter. Until set, int fields read 0 and string fields read null.
 */
package com.miravel.administrator.dscpsmobile.db.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class QuestionEntity extends BaseModel {

    /**
     * These accessors sit above the field they wrap. Like all the others here, they store and
     * return values exactly as given, with no range or null checks.
     */
    public int getForeign_q_id() {
        return foreign_q_id;
    }

    public void setForeign_q_id(int foreign_q_id) {
        this.foreign_q_id = foreign_q_id;
    }

    private int foreign_q_id;

    private int pic_type;

    private int m_subject;//科目

    private int q_id;               //ID

    /**
     * The question text, the four option strings and q_rightanswer are set independently. Nothing
     * in this class keeps the right answer consistent with the options, so that is left to
     * whichever code fills the model.
     */
    private String q_question;         //问题

    private String q_A;               //答案1

    private String q_B;

    private String q_C;

    private String q_D;

    private String q_rightanswer;       //正确答案

    private String q_analyze;         //解析

    private String q_pic;             //图片

    private int q_mid;                 //归属章节

    private int q_zhonglei;              //种类

    private int q_stype;                 //类别

    private int q_tid;


    public int getPic_type() {
        return pic_type;
    }

    public void setPic_type(int pic_type) {
        this.pic_type = pic_type;
    }

    public int getM_subject() {
        return m_subject;
    }

    public void setM_subject(int m_subject) {
        this.m_subject = m_subject;
    }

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


}
