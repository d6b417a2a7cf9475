/*
 * Loads exam questions from the local database as Question objects. Each call picks the Chinese or
 * the Uyghur table from the global AppContext.useUyghur flag. Each public method checks that flag
 * and hands off to a private query for one table. Every row found is then copied field by field
 * into a new Question by one of two converters. Chinese queries filter by subject, while the
 * Uyghur queries never do. The random-practice path also saves the shuffled id order in shared
 * preferences under one key that both languages share, so a later call can replay the same order.
 */
package com.miravel.administrator.dscpsmobile.db;

import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.db.entity.QuestionEntity;
import com.miravel.administrator.dscpsmobile.db.entity.QuestionEntity_Table;
import com.miravel.administrator.dscpsmobile.db.entity.QuestionUyghurEntity;
import com.miravel.administrator.dscpsmobile.db.entity.QuestionUyghurEntity_Table;
import com.miravel.administrator.dscpsmobile.model.common.Question;
import com.miravel.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

public class QuestionHelper {
    /**
     * Returns null when no row matches. m_subject is used only on the Chinese path, since the
     * Uyghur lookup matches q_id alone.
     */
    public static Question getQuestionByLanguage(int q_id, int m_subject) {
        Question question = null;
        if (AppContext.useUyghur) {
            question = getQuestionUyghur(q_id);
        } else {
            question = getQuestionCn(q_id, m_subject);
        }
        return question;
    }

    private static Question getQuestionCn(int q_id, int m_subject) {
        // querySingle yields one matching row or null, so if several rows share this q_id and
        // subject, only one of them is returned.
        QuestionEntity entity = SQLite.select().from(QuestionEntity.class)
                .where(QuestionEntity_Table.q_id.is(q_id))
                .and(QuestionEntity_Table.m_subject.is(m_subject))
                .querySingle();
        if (entity != null) {
            Question question = cnEntityToQuestion(entity);
            return question;
        }
        return null;
    }

    private static Question getQuestionUyghur(int q_id) {
        QuestionUyghurEntity entity = SQLite.select().from(QuestionUyghurEntity.class)
                .where(QuestionUyghurEntity_Table.q_id.is(q_id))
                .querySingle();
        if (entity != null) {
            Question question = uyghurEntityToQuestion(entity);
            return question;
        }
        return null;
    }

    /**
     * 获取章节所有题目
     * @param mId 章节id
     */
    public static List<Question> getChapterQuestion(int mId) {
        // Both branches match mId against the q_mid column of their table. The result is an empty
        // list, not null, when nothing matches.
        List<Question> list = new ArrayList<Question>();
        if (AppContext.useUyghur) {
            list = getQuestionUyghurList(mId);
        } else {
            list = getQuestionList(mId);
        }
        return list;
    }

    /**
     * 根据类别获取顺序题目
     * @param mSubject 题目类别
     */
    public static List<Question> getOrderQuestions(int mSubject) {
        // In Uyghur mode mSubject is ignored and every row of the Uyghur table is returned.
        List<Question> list = new ArrayList<Question>();
        if (AppContext.useUyghur) {
            list = getOrderQuestionsByUyghur();
        } else {
            list = getOrderQuestionsByCn(mSubject);
        }
        return list;
    }

    /**
     * 获取随机题目
     * @param mSubject 题目类别
     */
    public static List<Question> getRandomQuestions(int mSubject) {
        // Both branches replay the saved random order when its size equals the row count, so
        // repeated calls return the same sequence until the row count changes.
        List<Question> list = new ArrayList<Question>();
        if (AppContext.useUyghur) {
            list = getRandomQuestionsByUyghur();
        } else {
            list = getRandomQuestionsByCn(mSubject);
        }
        return list;
    }

    /**
     * 获取考试题目
     * @param mSubject 题目类型
     */
    public static List<Question> getExamQuestions(int mSubject) {
        // Sizes differ by path: Chinese subject 1 draws up to 100 rows, any other subject up to
        // 50, and Uyghur mode draws up to 100 whatever mSubject is.
        List<Question> list;
        if (AppContext.useUyghur) {
            list = getExamQuestionsByUyghur();
        } else {
            list = getExamQuestionsByCn(mSubject);
        }
        return list;
    }

    private static List<Question> getOrderQuestionsByCn(int mSubject) {
        List<Question> list = new ArrayList<Question>();
        // Sorted ascending by q_mid, so questions come grouped chapter by chapter; the order
        // within a chapter is left to SQLite.
        List<QuestionEntity> questionEntities = SQLite.select().from(QuestionEntity.class)
                .where(QuestionEntity_Table.m_subject.is(mSubject))
                .orderBy(QuestionEntity_Table.q_mid, true)
                .queryList();
        if (questionEntities != null && questionEntities.size() > 0) {
            for (QuestionEntity questionEntity : questionEntities) {
                Question question = cnEntityToQuestion(questionEntity);
                list.add(question);
            }
        }
        return list;
    }

    private static List<Question> getExamQuestionsByCn(int mSubject) {
        List<Question> list = new ArrayList<Question>();
        // Only the LIMIT differs between the branches. For example, subject 1 with 300 rows yields
        // 100 random ones and subject 4 yields 50; a table with fewer rows than the limit yields
        // all of them.
        if (mSubject == 1) {
            List<QuestionEntity> questionEntities = SQLite.select().from(QuestionEntity.class)
                    .where(QuestionEntity_Table.m_subject.is(mSubject))
                    .orderBy(OrderBy.fromString("RANDOM()"))
                    .limit(100)
                    .queryList();
            if (questionEntities != null && questionEntities.size() > 0) {
                for (QuestionEntity questionEntity : questionEntities) {
                    Question question = cnEntityToQuestion(questionEntity);
                    list.add(question);
                }
            }
        } else {
            List<QuestionEntity> questionEntities = SQLite.select().from(QuestionEntity.class)
                    .where(QuestionEntity_Table.m_subject.is(mSubject))
                    .orderBy(OrderBy.fromString("RANDOM()"))
                    .limit(50)
                    .queryList();
            if (questionEntities != null && questionEntities.size() > 0) {
                for (QuestionEntity questionEntity : questionEntities) {
                    Question question = cnEntityToQuestion(questionEntity);
                    list.add(question);
                }
            }
        }
        return list;
    }

    private static List<Question> getRandomQuestionsByCn(int mSubject) {
        List<Question> list = new ArrayList<Question>();
        // RANDOM() gives a fresh shuffle on each query, which sortRamdomQuestions may then replace
        // with the order stored earlier.
        List<QuestionEntity> questionEntities = SQLite.select().from(QuestionEntity.class)
                .where(QuestionEntity_Table.m_subject.is(mSubject))
                .orderBy(OrderBy.fromString("RANDOM()"))
                .queryList();
        // The result is either the query rows rearranged to follow the stored ids, or the query
        // result unchanged after its order has been saved.
        questionEntities = sortRamdomQuestions(questionEntities);
        if (questionEntities != null && questionEntities.size() > 0) {
            for (QuestionEntity questionEntity : questionEntities) {
                Question question = cnEntityToQuestion(questionEntity);
                list.add(question);
            }
        }
        return list;
    }

    /**
     * Keeps one shuffle stable across calls. If the stored id list has exactly as many entries as
     * there are rows, the rows are rearranged to follow it; otherwise the current order is saved
     * as the new reference. Example: stored [7, 3, 5] with rows 5, 7, 3 gives 7, 3, 5, while four
     * rows instead of three are saved in their current order and returned as they are. In the
     * first case the argument list is emptied of matched rows.
     */
    private static List<QuestionEntity> sortRamdomQuestions(List<QuestionEntity> entities) {
        List<String> ids = SharedPrefs.getStringList(App.INSTANCE, "random_ids");
        // Only the counts are compared, so a row whose id is absent from the saved list is added
        // after the rows placed in saved order.
        if (ids != null && ids.size() == entities.size()) {
            List<QuestionEntity> entitiesNew = new ArrayList<>(entities.size());
            for (String id: ids) {
                for (QuestionEntity entity: entities) {
                    // Ids are stored as strings, so each q_id is converted before comparing.
                    if (String.valueOf(entity.getQ_id()).equals(id)) {
                        entitiesNew.add(entity);
                        // Removing the match shrinks the search for later ids and leaves only
                        // unmatched rows for the final addAll. The break right after it stops the
                        // for-each from going on over the changed list.
                        entities.remove(entity);
                        break;
                    }
                }
            }
            entitiesNew.addAll(entities);
            entities = entitiesNew;
        } else {
            List<String> idsNew = new ArrayList<>(entities.size());
            for (QuestionEntity entity: entities) {
                idsNew.add(String.valueOf(entity.getQ_id()));
            }
            // Overwrites the same key the Uyghur variant uses, so switching language with a
            // different row count resets the stored order.
            SharedPrefs.putStringList(App.INSTANCE, "random_ids", idsNew);
        }

        return entities;
    }

    /**
     * Same replay-or-save logic as sortRamdomQuestions, but for the Uyghur table. It leaves the
     * argument list intact and appends unmatched rows through a contains scan, which costs one
     * pass over entitiesNew per row.
     */
    private static List<QuestionUyghurEntity> sortRamdomQuestionsUyghur(List<QuestionUyghurEntity> entities) {
        List<String> ids = SharedPrefs.getStringList(App.INSTANCE, "random_ids");
        if (ids != null && ids.size() == entities.size()) {
            List<QuestionUyghurEntity> entitiesNew = new ArrayList<>(entities.size());
            for (String id: ids) {
                for (QuestionUyghurEntity entity: entities) {
                    if (String.valueOf(entity.getQ_id()).equals(id)) {
                        entitiesNew.add(entity);
                        break;
                    }
                }
            }
            // Rows whose id was not in the stored list are added after the ordered ones.
            for (QuestionUyghurEntity entity: entities) {
                if (!entitiesNew.contains(entity)) {
                    entitiesNew.add(entity);
                }
            }
            entities = entitiesNew;
        } else {
            List<String> idsNew = new ArrayList<>(entities.size());
            for (QuestionUyghurEntity entity: entities) {
                idsNew.add(String.valueOf(entity.getQ_id()));
            }
            SharedPrefs.putStringList(App.INSTANCE, "random_ids", idsNew);
        }

        return entities;
    }

    private static List<Question> getExamQuestionsByUyghur() {
        List<Question> list = new ArrayList<Question>();
        // No subject filter: up to 100 random rows from the whole Uyghur table.
        List<QuestionUyghurEntity> questionUyghurEntityList = SQLite.select().from(QuestionUyghurEntity.class)
                .orderBy(OrderBy.fromString("RANDOM()"))
                .limit(100)
                .queryList();
        if (questionUyghurEntityList != null && questionUyghurEntityList.size() > 0) {
            for (QuestionUyghurEntity entity : questionUyghurEntityList) {
                Question question = uyghurEntityToQuestion(entity);
                list.add(question);
            }
        }
        return list;
    }

    private static List<Question> getOrderQuestionsByUyghur() {
        List<Question> list = new ArrayList<Question>();
        // No ORDER BY, so rows come in whatever order SQLite returns them.
        List<QuestionUyghurEntity> questionUyghurEntityList = SQLite.select().from(QuestionUyghurEntity.class).queryList();
        if (questionUyghurEntityList != null && questionUyghurEntityList.size() > 0) {
            for (QuestionUyghurEntity entity: questionUyghurEntityList) {
                Question question = uyghurEntityToQuestion(entity);
                list.add(question);
            }
        }

        return list;

    }

    private static List<Question> getRandomQuestionsByUyghur() {
        List<Question> list = new ArrayList<Question>();
        List<QuestionUyghurEntity> questionUyghurEntityList = SQLite.select().from(QuestionUyghurEntity.class)
                .orderBy(OrderBy.fromString("RANDOM()"))
                .queryList();
        questionUyghurEntityList = sortRamdomQuestionsUyghur(questionUyghurEntityList);
        if (questionUyghurEntityList != null && questionUyghurEntityList.size() > 0) {
            for (QuestionUyghurEntity entity: questionUyghurEntityList) {
                Question question = uyghurEntityToQuestion(entity);
                list.add(question);
            }
        }

        return list;
    }

    /**
     * The argument is matched against q_mid, not q_id, so this returns every question of one
     * chapter.
     */
    private static List<Question> getQuestionList(int q_id) {
        List<Question> list = new ArrayList<Question>();
        List<QuestionEntity> questionEntityList = SQLite.select().from(QuestionEntity.class)
                .where(QuestionEntity_Table.q_mid.eq(q_id)).queryList();
        if (questionEntityList != null && questionEntityList.size() > 0) {
            for (QuestionEntity questionEntity : questionEntityList) {
                Question question = cnEntityToQuestion(questionEntity);
                list.add(question);
            }
        }
        return list;
    }

    private static List<Question> getQuestionUyghurList(int q_id) {
        List<Question> list = new ArrayList<Question>();
        // Selecting ALL_COLUMN_PROPERTIES names each column explicitly; the filter is on q_mid, as
        // in getQuestionList.
        List<QuestionUyghurEntity> questionUyghurEntityList = SQLite.select(QuestionUyghurEntity_Table.ALL_COLUMN_PROPERTIES)
                .from(QuestionUyghurEntity.class)
                .where(QuestionUyghurEntity_Table.q_mid.eq(q_id))
                .queryList();
        if (questionUyghurEntityList != null && questionUyghurEntityList.size() > 0) {
            for (QuestionUyghurEntity questionUyghurEntity : questionUyghurEntityList) {
                Question question = uyghurEntityToQuestion(questionUyghurEntity);
                list.add(question);
            }
        }
        return list;
    }

    /**
     * Copies every listed column into a new Question, including subject, picture type and foreign
     * id.
     */
    private static Question cnEntityToQuestion(QuestionEntity entity) {
        Question question = new Question();
        question.q_id = entity.getQ_id();
        question.q_question = entity.getQ_question();
        question.q_A = entity.getQ_A();
        question.q_B = entity.getQ_B();
        question.q_C = entity.getQ_C();
        question.q_D = entity.getQ_D();
        question.q_rightanswer = entity.getQ_rightanswer();
        question.q_analyze = entity.getQ_analyze();

        question.q_pic = entity.getQ_pic();
        question.q_mid = entity.getQ_mid();
        question.q_zhonglei = entity.getQ_zhonglei();
        question.q_stype = entity.getQ_stype();
        question.q_tid = entity.getQ_tid();
        question.m_subject = entity.getM_subject();
        question.pic_type = entity.getPic_type();
        question.foreign_q_id = entity.getForeign_q_id();
        return question;
    }

    /**
     * Unlike cnEntityToQuestion, this leaves m_subject, pic_type and foreign_q_id unset, so they
     * keep whatever values Question gives them when created.
     */
    private static Question uyghurEntityToQuestion(QuestionUyghurEntity entity) {
        Question question = new Question();
        question.q_id = entity.getQ_id();
        question.q_question = entity.getQ_question();

        question.q_A = entity.getQ_A();
        question.q_B = entity.getQ_B();
        question.q_C = entity.getQ_C();
        question.q_D = entity.getQ_D();
        question.q_rightanswer = entity.getQ_rightanswer();
        question.q_analyze = entity.getQ_analyze();

        question.q_pic = entity.getQ_pic();
        question.q_mid = entity.getQ_mid();
        question.q_zhonglei = entity.getQ_zhonglei();
        question.q_stype = entity.getQ_stype();
        question.q_tid = entity.getQ_tid();
        return question;
    }
}
