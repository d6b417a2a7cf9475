/*
 * Second-level row under a Level0Item, carrying the same chapter fields except subject; it is not
 * expandable itself.
 */
package com.miravel.administrator.dscpsmobile.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 二级列表结构
 */
public class Level1Item implements MultiItemEntity {
    public Level1Item() {
    }

    public Level1Item(int m_id, String m_chapters, int m_parent, int m_testquestioncount) {
        this.m_id = m_id;
        this.m_chapters = m_chapters;
        this.m_parent = m_parent;
        this.m_testquestioncount = m_testquestioncount;
    }

    public int m_id;
    public String m_chapters;
    public int m_parent;
    public int m_testquestioncount;

    @Override
    public int getItemType() {
        // Type 1 sets these rows apart from top-level rows, which report 0.
        return 1;
    }

}
