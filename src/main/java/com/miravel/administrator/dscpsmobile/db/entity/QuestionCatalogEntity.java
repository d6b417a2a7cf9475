/*
 * Plain holder for five fields, each read and written only through its getter and setter;
 * QuestionCatalogEntity_Table reads these getters to write rows of `Dir_Table` and fills them back
 * through the setters.
 */
package com.miravel.administrator.dscpsmobile.db.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class QuestionCatalogEntity extends BaseModel{
	/**
	 * Primary key of `Dir_Table`; the model supplies it, as the database does not generate it.
	 */
	private int m_id;
	private String m_chapters;
	private int m_parent;
	private int m_testquestioncount;
	private int m_subject;

	public int getM_subject() {
		return m_subject;
	}
	public void setM_subject(int m_subject) {
		this.m_subject = m_subject;
	}	
	public int getM_id() {
		return m_id;
	}
	public void setM_id(int m_id) {
		this.m_id = m_id;
	}
	public String getM_chapters() {
		return m_chapters;
	}
	public void setM_chapters(String m_chapters) {
		this.m_chapters = m_chapters;
	}
	public int getM_parent() {
		return m_parent;
	}
	public void setM_parent(int m_parent) {
		this.m_parent = m_parent;
	}
	public int getM_testquestioncount() {
		return m_testquestioncount;
	}
	public void setM_testquestioncount(int m_testquestioncount) {
		this.m_testquestioncount = m_testquestioncount;
	}
}
