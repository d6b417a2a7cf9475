/*
 * Holds one record as a DBFlow BaseModel: a question's text, four option texts, right answer,
 * analysis and picture values, four integer classifiers and the user id, each exposed through a
 * plain getter and setter pair. Nothing is validated, so any int and null strings pass straight
 * through. A freshly built instance holds 0 in every int field and null in every String field
 * until set.
 */
package com.miravel.administrator.dscpsmobile.db.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * @Description "错题本"表
 */
public class WrongQuestionEntity extends BaseModel {
    /**
     * q_id is an int, so an unset question number reads as 0 rather than null.
     */
    private int q_id;//题目编号
    private String q_question;//题目
    private String q_A;//选项A
    private String q_B;//选项B
    private String q_C;//选项C
    private String q_D;//选项D
    private String q_rightanswer;//正确答案
    private String q_analyze;//解析
    private String q_pic;//题目图片
    private int q_mid;//模块类型
    private int q_zhonglei;//大类序号
    private int q_stype;//考试类型
    private int q_tid;//题目类型
    /**
     * user_id is the only String identifier; the question and type ids are ints.
     */
    private String user_id;//用户唯一标识

    public int getQ_id() {
        return q_id;
    }

    /**
     * Setters store the argument as given, with no range or null check.
     */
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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
