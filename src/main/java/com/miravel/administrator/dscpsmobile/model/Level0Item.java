/*
 * Top-level row of a two-level expandable list, holding a chapter's id, title, parent id, question
 * count and subject, with Level1Item children kept by the library base class.
 */
package com.miravel.administrator.dscpsmobile.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 一级列表结构
 */
public class Level0Item extends AbstractExpandableItem<Level1Item> implements MultiItemEntity {
    public Level0Item() {
    }

    public Level0Item(int m_id, String m_chapters, int m_parent, int m_testquestioncount, int m_subject) {
        this.m_id = m_id;
        this.m_chapters = m_chapters;
        this.m_parent = m_parent;
        this.m_testquestioncount = m_testquestioncount;
        this.m_subject = m_subject;
    }

    public int m_id;
    public String m_chapters;
    public int m_parent;
    public int m_testquestioncount;
    public int m_subject;

    @Override
    public int getItemType() {
        // Type 0 marks top-level rows and Level1Item reports 1, so the adapter can pick a layout
        // for each row.
        return 0;
    }

    @Override
    public int getLevel() {
        // Level 0 is the outermost nesting depth for expanding and collapsing.
        return 0;
    }

}
