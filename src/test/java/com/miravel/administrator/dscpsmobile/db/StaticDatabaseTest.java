package com.miravel.administrator.dscpsmobile.db;

import static org.junit.Assert.assertEquals;

import com.miravel.administrator.dscpsmobile.db.entity.QuestionCatalogEntity;
import com.miravel.administrator.dscpsmobile.db.entity.QuestionCatalogEntity_Table;
import com.miravel.administrator.dscpsmobile.db.entity.QuestionEntity;
import com.miravel.administrator.dscpsmobile.db.entity.QuestionEntity_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StaticDatabaseTest {

    @Before
    public void setUp() {
        DbTestSupport.initDatabases();
        DbTestSupport.initDatabases(); // as when the Application has already started them
    }

    @Test
    public void chaptersAndQuestionsOfASubjectComeFromTheShippedBank() {
        List<QuestionCatalogEntity> chapters = SQLite.select().from(QuestionCatalogEntity.class)
                .where(QuestionCatalogEntity_Table.m_parent.eq(0))
                .and(QuestionCatalogEntity_Table.m_subject.is(4))
                .queryList();
        assertEquals(2, chapters.size());
        QuestionCatalogEntity chapter = chapters.get(0);
        assertEquals("安全行车常识", chapter.getM_chapters());

        List<QuestionEntity> questions = SQLite.select(QuestionEntity_Table.ALL_COLUMN_PROPERTIES)
                .from(QuestionEntity.class)
                .where(QuestionEntity_Table.q_mid.eq(chapter.getM_id()))
                .orderBy(QuestionEntity_Table.q_id, true)
                .queryList();
        assertEquals(chapter.getM_testquestioncount(), questions.size());
        QuestionEntity multiple = questions.get(0);
        assertEquals(2, multiple.getQ_zhonglei());
        assertEquals("ABC", multiple.getQ_rightanswer());
        assertEquals("开启雾灯", multiple.getQ_A());
        assertEquals(4, multiple.getM_subject());
        assertEquals(6, SQLite.selectCountOf(QuestionEntity_Table.q_id).from(QuestionEntity.class)
                .where(QuestionEntity_Table.m_subject.is(1)).count());
    }
}
