/*
 * Exam chapter record with an id, a title, a parent chapter id and a question count, all held in
 * public fields with no behaviour.
 */
package com.miravel.administrator.dscpsmobile.model.common;

/**
 * 考试章节
 */
public class Catalog  {

    public Catalog() {

    }

    public Catalog(int m_id, String m_chapters, int m_parent, int m_testquestioncount) {
        this.m_id = m_id;
        this.m_chapters = m_chapters;
        this.m_parent = m_parent;
        this.m_testquestioncount = m_testquestioncount;
    }

    public int m_id;
    public String m_chapters;
    public int m_parent;
    public int m_testquestioncount;
}
