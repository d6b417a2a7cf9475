package com.miravel.administrator.dscpsmobile.db.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

/**
 * Row of the `Exam` table: one mock exam. The id is assigned on insert; status 0 marks an exam
 * in progress and 1 a submitted one, with its times, cost in seconds and score.
 */
public class ExamEntity extends BaseModel {
    private int id;

    private String title;

    private Date startTime;

    private Date endTime;

    private int score;

    private int costTime;

    private int m_subject;

    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getCostTime() {
        return costTime;
    }

    public void setCostTime(int costTime) {
        this.costTime = costTime;
    }

    public int getM_subject() {
        return m_subject;
    }

    public void setM_subject(int m_subject) {
        this.m_subject = m_subject;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
