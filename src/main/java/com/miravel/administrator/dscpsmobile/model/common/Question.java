/*
 * Plain record for one exam question. It holds the question text, four option texts A to D, the
 * right answer, an explanation, a picture reference and several integer fields. It also has four
 * checked flags, one per option, for the user's selections. All fields are public and carry no
 * logic.
 */
package com.miravel.administrator.dscpsmobile.model.common;

/**
 * 题目
 */
public class Question {

    public Question() {
    }

    /**
     * Each argument maps one-to-one onto the field of the same name, in declaration order.
     */
    public Question(int q_id, String q_question, String q_A, String q_B, String q_C, String q_D, String q_rightanswer, String q_analyze, String q_pic, int q_mid, int q_zhonglei, int q_stype, int q_tid, int m_subject, int pic_type, int foreign_q_id, boolean isCheckedA, boolean isCheckedB, boolean isCheckedC, boolean isCheckedD) {
        this.q_id = q_id;
        this.q_question = q_question;
        this.q_A = q_A;
        this.q_B = q_B;
        this.q_C = q_C;
        this.q_D = q_D;
        this.q_rightanswer = q_rightanswer;
        this.q_analyze = q_analyze;
        this.q_pic = q_pic;
        this.q_mid = q_mid;
        this.q_zhonglei = q_zhonglei;
        this.q_stype = q_stype;
        this.q_tid = q_tid;
        this.m_subject = m_subject;
        this.pic_type = pic_type;
        this.foreign_q_id = foreign_q_id;
        this.isCheckedA = isCheckedA;
        this.isCheckedB = isCheckedB;
        this.isCheckedC = isCheckedC;
        this.isCheckedD = isCheckedD;
    }

    public int q_id;
    public String q_question;
    public String q_A;
    public String q_B;
    public String q_C;
    public String q_D;
    public String q_rightanswer;
    public String q_analyze;

    public String q_pic;
    public int q_mid;
    public int q_zhonglei;
    public int q_stype;
    public int q_tid;
    public int m_subject;
    public int pic_type;
    public int foreign_q_id;
    /**
     * Neither constructor sets this field, so it stays null until assigned directly.
     */
    public String answer;
    public boolean isCheckedA;
    public boolean isCheckedB;
    public boolean isCheckedC;
    public boolean isCheckedD;
}
