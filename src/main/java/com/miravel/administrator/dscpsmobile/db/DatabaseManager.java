/*
 * Reads and writes a quiz database through DBFlow's static SQLite query builder and turns each
 * entity row into the app's Catalog, Level0Item, Level1Item or Question objects. Almost every
 * public method checks the static flag AppContext.useUyghur and sends the call to one of two
 * parallel table sets, the Uyghur entities or the plain ones, so the flag has to be set before a
 * query runs and should not change while one is running. Catalog lookups walk a parent/child
 * hierarchy. Question lookups load a chapter, a random exam set or a single id. Answer and
 * wrong-question tables record user progress and are checked, added to, updated and deleted by
 * question id or chapter id.
 */
package com.miravel.administrator.dscpsmobile.db;

import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.db.entity.AnswerQuestionEntity;
import com.miravel.administrator.dscpsmobile.db.entity.AnswerQuestionEntity_Table;
import com.miravel.administrator.dscpsmobile.db.entity.AnswerQuestionUyghurEntity;
import com.miravel.administrator.dscpsmobile.db.entity.AnswerQuestionUyghurEntity_Table;
import com.miravel.administrator.dscpsmobile.db.entity.PracticeHistoryEntity;
import com.miravel.administrator.dscpsmobile.db.entity.PracticeQuestionEntity_Table;
import com.miravel.administrator.dscpsmobile.db.entity.QuestionCatalogEntity;
import com.miravel.administrator.dscpsmobile.db.entity.QuestionCatalogEntity_Table;
import com.miravel.administrator.dscpsmobile.db.entity.QuestionCatalogUyghurEntity;
import com.miravel.administrator.dscpsmobile.db.entity.QuestionCatalogUyghurEntity_Table;
import com.miravel.administrator.dscpsmobile.db.entity.QuestionEntity;
import com.miravel.administrator.dscpsmobile.db.entity.QuestionEntity_Table;
import com.miravel.administrator.dscpsmobile.db.entity.QuestionUyghurEntity;
import com.miravel.administrator.dscpsmobile.db.entity.QuestionUyghurEntity_Table;
import com.miravel.administrator.dscpsmobile.db.entity.WrongQuestionEntity;
import com.miravel.administrator.dscpsmobile.db.entity.WrongQuestionEntity_Table;
import com.miravel.administrator.dscpsmobile.db.entity.WrongQuestionUyghurEntity;
import com.miravel.administrator.dscpsmobile.db.entity.WrongQuestionUyghurEntity_Table;
import com.miravel.administrator.dscpsmobile.model.Level0Item;
import com.miravel.administrator.dscpsmobile.model.Level1Item;
import com.miravel.administrator.dscpsmobile.model.common.Catalog;
import com.miravel.administrator.dscpsmobile.model.common.Question;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {
    /**
     * Shared instance, created lazily by getInstance and then kept for the life of the process.
     */
    private static DatabaseManager instance;

    /**
     * The first call creates the instance and every later call returns that same object, so the
     * context passed on later calls has no effect.
     */
    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    /**
     * The context is not stored; each query goes through DBFlow's static builders, so the instance
     * carries no state of its own.
     */
    private DatabaseManager(Context context) {
    }

    /**
     * Copies the bundled asset DscpsMobile.db into the app's private files directory, but only
     * when no file by that name is there yet, so a copy already present, with any data written to
     * it, is never overwritten.
     */
    private void copyAssetsDB(Context context) {
        String path = "DscpsMobile.db";
        File dbFile = new File(context.getFilesDir(), path);
        // An existing file, even a partial one left by an earlier failed copy, makes the method
        // return without copying again.
        if (dbFile.exists()) {
            System.out.println("数据库文件已经存在,不需要再拷贝");
            return;
        } else {
            System.out.println("进行数据库文件拷贝");
            try {
                InputStream stream = context.getAssets().open(path);
                FileOutputStream out = new FileOutputStream(dbFile);
                int len = -1;
                // Copies in 1024-byte chunks; read returns -1 at end of stream, and only the len
                // bytes actually read are written, so the last short chunk is not padded.
                byte[] buffer = new byte[1024];
                while ((len = stream.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.close();
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Child catalogs of the given parent id, taken from the Uyghur or the plain catalog table
     * according to AppContext.useUyghur.
     */
    public List<Catalog> queryCatalogs(String parent) {
        if (AppContext.useUyghur) {
            return getQuestionCatalogUyghurList(parent);
        } else {
            return getQuestionCatalogList(parent);
        }
    }

    /**
     * In the plain branch rows are filtered by both parent and subject. The Uyghur branch ignores
     * subject and leaves Level0Item.m_subject unset.
     */
    public List<Level0Item> queryLevel0(String parent, int subject) {
        if (AppContext.useUyghur) {
            return getQuestionCatalogUyghurListLv0(parent);
        } else {
            return getQuestionCatalogListLv0(parent, subject);
        }
    }

    /**
     * Same parent lookup as queryCatalogs, but the results are mapped to Level1Item for the second
     * level of the list.
     */
    public List<Level1Item> queryLevel1(String parent) {
        if (AppContext.useUyghur) {
            return getQuestionCatalogUyghurListLv1(parent);
        } else {
            return getQuestionCatalogListLv1(parent);
        }
    }

    /**
     * parent must be a decimal integer string; for example "3" becomes 3 and matches rows whose
     * m_parent is 3, while a non-numeric value makes Integer.parseInt throw NumberFormatException
     * before any query runs.
     */
    private ArrayList<Catalog> getQuestionCatalogList(String parent) {
        List<QuestionCatalogEntity> list = SQLite.select()
                .from(QuestionCatalogEntity.class)
                .where(QuestionCatalogEntity_Table.m_parent.eq(Integer.parseInt(parent)))
                .queryList();
        ArrayList<Catalog> catalogs = new ArrayList<Catalog>();
        // The method returns an empty list, never null, when there is no match, so callers can
        // iterate without a null check.
        if (list != null && list.size() > 0) {
            for (QuestionCatalogEntity entity : list) {
                Catalog catalog = new Catalog();
                catalog.m_id = entity.getM_id();
                catalog.m_chapters = entity.getM_chapters();
                catalog.m_parent = entity.getM_parent();
                catalog.m_testquestioncount = entity.getM_testquestioncount();
                catalogs.add(catalog);
            }
        }
        return catalogs;
    }

    /**
     * Filters on two columns, m_parent equal to the parsed parent and m_subject equal to subject,
     * so the same parent can list different chapters for different subjects.
     */
    private ArrayList<Level0Item> getQuestionCatalogListLv0(String parent, int subject) {
        List<QuestionCatalogEntity> list = SQLite.select()
                .from(QuestionCatalogEntity.class)
                .where(QuestionCatalogEntity_Table.m_parent.eq(Integer.parseInt(parent)))
                .and(QuestionCatalogEntity_Table.m_subject.is(subject))
                .queryList();
        ArrayList<Level0Item> catalogs = new ArrayList<Level0Item>();
        if (list != null && list.size() > 0) {
            for (QuestionCatalogEntity entity : list) {
                Level0Item catalog = new Level0Item();
                catalog.m_id = entity.getM_id();
                catalog.m_chapters = entity.getM_chapters();
                catalog.m_parent = entity.getM_parent();
                catalog.m_testquestioncount = entity.getM_testquestioncount();
                // Only this plain-table Level0 mapping copies m_subject; the Uyghur Level0 mapping
                // does not.
                catalog.m_subject = entity.getM_subject();
                catalogs.add(catalog);
            }
        }
        return catalogs;
    }

    /**
     * Same query as getQuestionCatalogList; only the target type differs, so the two must be kept
     * in step if the catalog columns change.
     */
    private ArrayList<Level1Item> getQuestionCatalogListLv1(String parent) {
        List<QuestionCatalogEntity> list = SQLite.select()
                .from(QuestionCatalogEntity.class)
                .where(QuestionCatalogEntity_Table.m_parent.eq(Integer.parseInt(parent)))
                .queryList();
        ArrayList<Level1Item> catalogs = new ArrayList<Level1Item>();
        if (list != null && list.size() > 0) {
            for (QuestionCatalogEntity entity : list) {
                Level1Item catalog = new Level1Item();
                catalog.m_id = entity.getM_id();
                catalog.m_chapters = entity.getM_chapters();
                catalog.m_parent = entity.getM_parent();
                catalog.m_testquestioncount = entity.getM_testquestioncount();
                catalogs.add(catalog);
            }
        }
        return catalogs;
    }

    /**
     * Uyghur counterpart of getQuestionCatalogList, with the same parent parsing and an empty list
     * when nothing matches.
     */
    private List<Catalog> getQuestionCatalogUyghurList(String parent) {
        ArrayList<Catalog> catalogs = new ArrayList<Catalog>();
        List<QuestionCatalogUyghurEntity> list = SQLite.select()
                .from(QuestionCatalogUyghurEntity.class)
                .where(QuestionCatalogUyghurEntity_Table.m_parent.eq(Integer.parseInt(parent)))
                .queryList();
        if (list != null && list.size() > 0) {
            for (QuestionCatalogUyghurEntity entity : list) {
                Catalog catalog = new Catalog();
                catalog.m_id = entity.getM_id();
                catalog.m_chapters = entity.getM_chapters();
                catalog.m_parent = entity.getM_parent();
                catalog.m_testquestioncount = entity.getM_testquestioncount();
                catalogs.add(catalog);
            }
        }
        return catalogs;
    }

    /**
     * Uyghur level-0 catalogs filtered by parent only, because the Uyghur catalog query has no
     * subject condition.
     */
    private List<Level0Item> getQuestionCatalogUyghurListLv0(String parent) {
        ArrayList<Level0Item> catalogs = new ArrayList<Level0Item>();
        List<QuestionCatalogUyghurEntity> list = SQLite.select()
                .from(QuestionCatalogUyghurEntity.class)
                .where(QuestionCatalogUyghurEntity_Table.m_parent.eq(Integer.parseInt(parent)))
                .queryList();
        if (list != null && list.size() > 0) {
            for (QuestionCatalogUyghurEntity entity : list) {
                Level0Item catalog = new Level0Item();
                catalog.m_id = entity.getM_id();
                catalog.m_chapters = entity.getM_chapters();
                catalog.m_parent = entity.getM_parent();
                catalog.m_testquestioncount = entity.getM_testquestioncount();
                catalogs.add(catalog);
            }
        }
        return catalogs;
    }

    /**
     * Uyghur level-1 catalogs; the mapping is the same as the level-0 version apart from the item
     * type.
     */
    private List<Level1Item> getQuestionCatalogUyghurListLv1(String parent) {
        ArrayList<Level1Item> catalogs = new ArrayList<Level1Item>();
        List<QuestionCatalogUyghurEntity> list = SQLite.select()
                .from(QuestionCatalogUyghurEntity.class)
                .where(QuestionCatalogUyghurEntity_Table.m_parent.eq(Integer.parseInt(parent)))
                .queryList();
        if (list != null && list.size() > 0) {
            for (QuestionCatalogUyghurEntity entity : list) {
                Level1Item catalog = new Level1Item();
                catalog.m_id = entity.getM_id();
                catalog.m_chapters = entity.getM_chapters();
                catalog.m_parent = entity.getM_parent();
                catalog.m_testquestioncount = entity.getM_testquestioncount();
                catalogs.add(catalog);
            }
        }
        return catalogs;
    }

    /**
     * Counts the questions whose q_mid equals mid in the active question table. DBFlow returns a
     * long, which is cast to int.
     */
    public int queryChapterQuestionCount(int mid) {
        long count = 0;
        if (AppContext.useUyghur) {
            count = SQLite.selectCountOf(QuestionUyghurEntity_Table.q_id)
                    .from(QuestionUyghurEntity.class)
                    .where(QuestionUyghurEntity_Table.q_mid.eq(mid))
                    .count();
        } else {
            count = SQLite.selectCountOf(QuestionEntity_Table.q_id)
                    .from(QuestionEntity.class)
                    .where(QuestionEntity_Table.q_mid.eq(mid))
                    .count();
        }
        return (int) count;
    }

    /**
     * Counts the wrong-question rows recorded for chapter mid in the active wrong-question table.
     */
    public int queryErrorQuestionCount(int mid) {
        long count = 0;
        if (AppContext.useUyghur) {
            count = SQLite.selectCountOf(WrongQuestionUyghurEntity_Table.q_id)
                    .from(WrongQuestionUyghurEntity.class)
                    .where(WrongQuestionUyghurEntity_Table.q_mid.eq(mid))
                    .count();
        } else {
            count = SQLite.selectCountOf(WrongQuestionEntity_Table.q_id)
                    .from(WrongQuestionEntity.class)
                    .where(WrongQuestionEntity_Table.q_mid.eq(mid))
                    .count();
        }
        return (int) count;
    }

    /**
     * Counts the recorded answers for chapter mid, with the same long-to-int cast as the other
     * counters.
     */
    public int queryAnsweredQuestionCount(int mid) {
        long count = 0;
        if (AppContext.useUyghur) {
            count = SQLite.selectCountOf(AnswerQuestionUyghurEntity_Table.q_id)
                    .from(AnswerQuestionUyghurEntity.class)
                    .where(AnswerQuestionUyghurEntity_Table.q_mid.eq(mid))
                    .count();
        } else {
            count = SQLite.selectCountOf(AnswerQuestionUyghurEntity_Table.q_id)
                    .from(AnswerQuestionEntity.class)
                    .where(AnswerQuestionUyghurEntity_Table.q_mid.eq(mid))
                    .count();
        }
        return (int) count;
    }

    /**
     * Chapter questions without any stored user answer attached. The list that is created first is
     * always replaced by the branch result.
     */
    public List<Question> queryChapterQuestionNew(String chapterId) {
        List<Question> result = new ArrayList<Question>();
        if (AppContext.useUyghur) {
            result = getQuestionUyghurListNew(chapterId);
        } else {
            result = getQuestionListNew(chapterId);
        }
        return result;
    }


    /**
     * Chapter questions with the stored answer for each one copied into Question.answer, so a
     * chapter can be resumed where it was left.
     */
    public List<Question> queryChapterQuestion(String chapterId) {
        List<Question> result = new ArrayList<Question>();
        if (AppContext.useUyghur) {
            result = getQuestionUyghurList(chapterId);
        } else {
            result = getQuestionList(chapterId);
        }
        return result;
    }


    /**
     * Loads every question of the chapter, then runs one answer lookup per question, so a chapter
     * of n questions costs n + 1 queries.
     */
    private List<Question> getQuestionList(String chapterId) {
        ArrayList<Question> questions = new ArrayList<Question>();
        List<QuestionEntity> list = null;
        list = SQLite.select(QuestionEntity_Table.ALL_COLUMN_PROPERTIES)
                .from(QuestionEntity.class)
                .where(QuestionEntity_Table.q_mid.eq(Integer.parseInt(chapterId)))
                .queryList();
        // An empty chapter skips the transaction entirely and returns an empty list.
        if (list != null && list.size() > 0) {
            try {
                // The per-question answer lookups run inside one database transaction. The finally
                // block always ends it, and if an exception escapes the loop,
                // setTransactionSuccessful is never reached, so SQLite rolls the transaction back
                // instead of committing it.
                FlowManager.getDatabase(AppDatabase.class).getHelper().getDatabase().beginTransaction();
                for (QuestionEntity entity : list) {
                    Question question = new Question();
                    AnswerQuestionEntity temp = getAnswerQuestion(entity.getQ_id());
                    // A question with no answer row keeps whatever default Question gives answer;
                    // only questions that have an answer row receive one.
                    if (temp != null) {
                        question.answer = temp.getAnswer();
                    }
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
                    questions.add(question);
                }
                // This must stay the last step inside the try, after the loop; a transaction that
                // ends without it is rolled back.
                FlowManager.getDatabase(AppDatabase.class).getHelper().getDatabase().setTransactionSuccessful();
            } finally {
                FlowManager.getDatabase(AppDatabase.class).getHelper().getDatabase().endTransaction();
            }
        }
        return questions;
    }


    /**
     * Same chapter query as getQuestionList but with no answer lookups and no transaction, so
     * answer stays at Question's default.
     */
    private List<Question> getQuestionListNew(String chapterId) {
        ArrayList<Question> questions = new ArrayList<Question>();
        List<QuestionEntity> list = SQLite.select(QuestionEntity_Table.ALL_COLUMN_PROPERTIES)
                .from(QuestionEntity.class)
                .where(QuestionEntity_Table.q_mid.eq(Integer.parseInt(chapterId)))
                .queryList();
        if (list != null && list.size() > 0) {
            for (QuestionEntity entity : list) {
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
                questions.add(question);
            }
        }
        return questions;
    }

    /**
     * Returns the answer row for a question id in the plain answer table, or null when none
     * exists; if several rows share the id, querySingle yields just one of them.
     */
    private AnswerQuestionEntity getAnswerQuestion(int q_id) {
        AnswerQuestionEntity entity = SQLite.select().from(AnswerQuestionEntity.class).where(AnswerQuestionEntity_Table.q_id.eq(q_id)).querySingle();
        return entity;
    }

    /**
     * Uyghur version of getQuestionList: the same transaction around per-question answer lookups,
     * using the Uyghur question and answer tables.
     */
    private List<Question> getQuestionUyghurList(String chapterId) {
        ArrayList<Question> questions = new ArrayList<Question>();
        List<AnswerQuestionUyghurEntity> list2 = SQLite.select().from(AnswerQuestionUyghurEntity.class).queryList();
        List<QuestionUyghurEntity> list = SQLite.select(QuestionUyghurEntity_Table.ALL_COLUMN_PROPERTIES)
                .from(QuestionUyghurEntity.class)
                .where(QuestionUyghurEntity_Table.q_mid.eq(Integer.parseInt(chapterId)))
                .queryList();
        if (list != null && list.size() > 0) {
            try {
                FlowManager.getDatabase(AppDatabase.class).getHelper().getDatabase().beginTransaction();
                for (QuestionUyghurEntity entity : list) {
                    Question question = new Question();
                    // The lookup is by question id alone, so an answer recorded under another
                    // chapter id would still be attached here.
                    AnswerQuestionUyghurEntity temp = getAnswerQuestionUyghur(entity.getQ_id());
                    if (temp != null) {
                        question.answer = temp.getAnswer();
                    }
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
                    questions.add(question);
                }
                // Marks the transaction successful only after every question has been mapped; the
                // finally block below then ends it.
                FlowManager.getDatabase(AppDatabase.class).getHelper().getDatabase().setTransactionSuccessful();
            } finally {
                FlowManager.getDatabase(AppDatabase.class).getHelper().getDatabase().endTransaction();
            }
        }
        return questions;
    }

    /**
     * Uyghur chapter questions without answers attached, mapped field for field like
     * getQuestionListNew.
     */
    private List<Question> getQuestionUyghurListNew(String chapterId) {
        ArrayList<Question> questions = new ArrayList<Question>();
        List<QuestionUyghurEntity> list = SQLite.select(QuestionUyghurEntity_Table.ALL_COLUMN_PROPERTIES)
                .from(QuestionUyghurEntity.class)
                .where(QuestionUyghurEntity_Table.q_mid.eq(Integer.parseInt(chapterId)))
                .queryList();
        if (list != null && list.size() > 0) {
            for (QuestionUyghurEntity entity : list) {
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
                questions.add(question);
            }
        }
        return questions;
    }


    /**
     * Returns the Uyghur answer row for a question id, or null when there is none.
     */
    private AnswerQuestionUyghurEntity getAnswerQuestionUyghur(int q_id) {
        AnswerQuestionUyghurEntity entity = (AnswerQuestionUyghurEntity) SQLite.select().from(AnswerQuestionUyghurEntity.class).where(AnswerQuestionUyghurEntity_Table.q_id.eq(q_id)).querySingle();
        return entity;
    }

    /**
     * Builds an exam set from the whole active question table, not from a single chapter.
     */
    public List<Question> queryExamQuestion() {
        List<Question> result = new ArrayList<Question>();
        if (AppContext.useUyghur) {
            result = getRandomQuestionUyghurList();
        } else {
            result = getRandomQuestionList();
        }
        return result;
    }

    /**
     * ORDER BY RANDOM() with LIMIT 100 returns up to 100 distinct rows in random order; a table of
     * 60 questions gives all 60 shuffled, and each call returns a different set.
     */
    private List<Question> getRandomQuestionList() {
        ArrayList<Question> questions = new ArrayList<Question>();
        List<QuestionEntity> list = SQLite.select()
                .from(QuestionEntity.class)
                .orderBy(OrderBy.fromString("RANDOM()"))
                .limit(100)
                .queryList();
        if (list != null && list.size() > 0) {
            for (QuestionEntity entity : list) {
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
                questions.add(question);
            }
        }
        return questions;
    }

    /**
     * Uyghur random exam set with the same 100-row cap and shuffle.
     */
    private List<Question> getRandomQuestionUyghurList() {
        ArrayList<Question> questions = new ArrayList<Question>();
        List<QuestionUyghurEntity> list = SQLite.select()
                .from(QuestionUyghurEntity.class)
                .orderBy(OrderBy.fromString("RANDOM()"))
                .limit(100)
                .queryList();
        if (list != null && list.size() > 0) {
            for (QuestionUyghurEntity entity : list) {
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
                questions.add(question);
            }
        }
        return questions;
    }

    /**
     * Always reads the plain question table, whatever AppContext.useUyghur says. The id must
     * exist: the entity is dereferenced without a null check, and q_id must parse as an integer.
     */
    public Question getQuestionById(String q_id) {
        QuestionEntity entity = SQLite.select()
                .from(QuestionEntity.class)
                .where(QuestionEntity_Table.q_id.eq(Integer.parseInt(q_id)))
                .querySingle();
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

    /**
     * Always reads the Uyghur question table; like getQuestionById, it needs an existing, numeric
     * id.
     */
    public Question getQuestionUyghurById(String q_id) {
        QuestionUyghurEntity entity = SQLite.select()
                .from(QuestionUyghurEntity.class)
                .where(QuestionUyghurEntity_Table.q_id.eq(Integer.parseInt(q_id)))
                .querySingle();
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

    /**
     * True when at least one answer is recorded for the chapter. In the plain branch the answer
     * must also carry the given subject, while the Uyghur branch ignores subject.
     */
    public boolean hasAnswerHistory(int chapterId, int subject) {
        long count = 0;
        if (AppContext.useUyghur) {
            count = SQLite.selectCountOf(AnswerQuestionUyghurEntity_Table.q_id)
                    .from(AnswerQuestionUyghurEntity.class)
                    .where(AnswerQuestionUyghurEntity_Table.q_mid.eq(chapterId))
                    .count();
        } else {
            count = SQLite.selectCountOf(AnswerQuestionEntity_Table.q_id)
                    .from(AnswerQuestionEntity.class)
                    .where(AnswerQuestionEntity_Table.q_mid.eq(chapterId))
                    .and(AnswerQuestionEntity_Table.m_subject.is(subject))
                    .count();
        }
        return count > 0;
    }

    /**
     * Deletes every recorded answer for the chapter in the active answer table, across all
     * subjects, so hasAnswerHistory then returns false for that chapter.
     */
    public void delAnswerHistory(String chapterId) {
        if (AppContext.useUyghur) {
            SQLite.delete()
                    .from(AnswerQuestionUyghurEntity.class)
                    .where(AnswerQuestionUyghurEntity_Table.q_mid.eq(Integer.parseInt(chapterId)))
                    .query();
        } else {
            SQLite.delete()
                    .from(AnswerQuestionEntity.class)
                    .where(AnswerQuestionEntity_Table.q_mid.eq(Integer.parseInt(chapterId)))
                    .query();
        }
    }


    /**
     * Checks for an answer row by question id only, which lets callers choose between
     * addAnswerQuestion and updateAnswerQuestion.
     */
    public boolean haveAnswerQuestion(String userId, String questionId) {
        long count = 0;
        if (AppContext.useUyghur) {
            count = SQLite.selectCountOf(AnswerQuestionUyghurEntity_Table.q_id)
                    .from(AnswerQuestionUyghurEntity.class)
                    .where(AnswerQuestionUyghurEntity_Table.q_id.eq(Integer.parseInt(questionId)))
                    .count();
        } else {
            count = SQLite.selectCountOf(AnswerQuestionEntity_Table.q_id)
                    .from(AnswerQuestionEntity.class)
                    .where(AnswerQuestionEntity_Table.q_id.eq(Integer.parseInt(questionId)))
                    .count();
        }
        return count > 0;
    }

    /**
     * The count runs only when the Uyghur flag is off; with the flag on, count stays 0 and the
     * method always returns false.
     */
    public boolean haveAnswerQuestionNew(int questionId) {
        long count = 0;
        if (!AppContext.useUyghur) {
            count = SQLite.selectCountOf(PracticeQuestionEntity_Table.q_id)
                    .from(PracticeHistoryEntity.class)
                    .where(AnswerQuestionEntity_Table.q_id.is(questionId))
                    .count();
        }
        return count > 0;
    }

    /**
     * Inserts or overwrites the answer row through the entity's save(). Both ids must be numeric
     * strings, and only the plain branch stores subject.
     */
    public void addAnswerQuestion(String userId, String questionId, String Mid, String answer, int subject) {
        if (AppContext.useUyghur) {
            AnswerQuestionUyghurEntity entity = new AnswerQuestionUyghurEntity();
            entity.setQ_id(Integer.parseInt(questionId));
            entity.setQ_mid(Integer.parseInt(Mid));
            entity.setAnswer(answer);
            entity.save();
        } else {
            AnswerQuestionEntity entity = new AnswerQuestionEntity();
            entity.setQ_id(Integer.parseInt(questionId));
            entity.setQ_mid(Integer.parseInt(Mid));
            entity.setAnswer(answer);
            entity.setM_subject(subject);
            entity.save();
        }
    }

    /**
     * Changes the stored answer of an existing row in the active answer table.
     */
    public void updateAnswerQuestion(String userId, String questionId, String answer) {
        if (AppContext.useUyghur) {
            updateAnswerUyghur(userId, questionId, answer);
        } else {
            updateAnswer(userId, questionId, answer);
        }
    }

    /**
     * Updates only a row that already exists. When no answer row has this question id, nothing is
     * written, so a first answer has to go through addAnswerQuestion.
     */
    public void updateAnswer(String userId, String questionId, String answer) {
        AnswerQuestionEntity entity = SQLite.select()
                .from(AnswerQuestionEntity.class)
                .where(AnswerQuestionEntity_Table.q_id.eq(Integer.parseInt(questionId)))
                .querySingle();
        if (entity != null) {
            entity.setAnswer(answer);
            entity.update();
        }
    }

    /**
     * Uyghur counterpart of updateAnswer; a missing row is likewise left uncreated.
     */
    public void updateAnswerUyghur(String userId, String questionId, String answer) {
        AnswerQuestionUyghurEntity entity = SQLite.select()
                .from(AnswerQuestionUyghurEntity.class)
                .where(AnswerQuestionUyghurEntity_Table.q_id.eq(Integer.parseInt(questionId)))
                .querySingle();
        if (entity != null) {
            entity.setAnswer(answer);
            entity.update();
        }
    }

    /**
     * Returns every row of the active wrong-question table, mapped to Question.
     */
    public List<Question> queryErrorQuestion(String userId) {
        List<Question> result = new ArrayList<Question>();
        if (AppContext.useUyghur) {
            result = getWrongQuestionUyghurList(userId);
        } else {
            result = getWrongQuestionList(userId);
        }
        return result;
    }


    /**
     * Each wrong-question row stores its own copy of the question text, options and answer, so
     * this list is built from the one table without reading the question table.
     */
    private List<Question> getWrongQuestionList(String userId) {
        ArrayList<Question> questions = new ArrayList<Question>();
        List<WrongQuestionEntity> list = SQLite.select().from(WrongQuestionEntity.class).queryList();
        if (list != null && list.size() > 0) {
            for (WrongQuestionEntity entity : list) {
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
                questions.add(question);
            }
        }
        return questions;
    }

    /**
     * Uyghur wrong-question rows, mapped the same way.
     */
    private List<Question> getWrongQuestionUyghurList(String userId) {
        ArrayList<Question> questions = new ArrayList<Question>();
        List<WrongQuestionUyghurEntity> list = SQLite.select().from(WrongQuestionUyghurEntity.class).queryList();
        if (list != null && list.size() > 0) {
            for (WrongQuestionUyghurEntity entity : list) {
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
                questions.add(question);
            }
        }
        return questions;
    }

    /**
     * Only question.q_id is used; the rest of the question is reloaded from the question table
     * before the row is saved.
     */
    public void addErrorQuestion(String userId, Question question) {
        if (AppContext.useUyghur) {
            addWrongQuestionUyghur(userId, question.q_id);
        } else {
            addWrongQuestion(userId, question.q_id);
        }
    }

    /**
     * Copies a full snapshot of the question into the wrong-question table. If q_id is not found,
     * nothing is saved and no error is raised.
     */
    private void addWrongQuestion(String userId, int q_id) {
        QuestionEntity entity = SQLite.select().from(QuestionEntity.class).where(QuestionEntity_Table.q_id.eq(q_id)).querySingle();
        if (entity != null) {
            WrongQuestionEntity dao = new WrongQuestionEntity();
            dao.setUser_id(userId);
            dao.setQ_id(entity.getQ_id());
            dao.setQ_mid(entity.getQ_mid());
            dao.setQ_analyze(entity.getQ_analyze());
            dao.setQ_A(entity.getQ_A());
            dao.setQ_B(entity.getQ_B());
            dao.setQ_C(entity.getQ_C());
            dao.setQ_D(entity.getQ_D());
            dao.setQ_pic(entity.getQ_pic());
            dao.setQ_question(entity.getQ_question());
            dao.setQ_rightanswer(entity.getQ_rightanswer());
            dao.setQ_stype(entity.getQ_stype());
            dao.setQ_tid(entity.getQ_tid());
            dao.setQ_zhonglei(entity.getQ_zhonglei());
            dao.save();
        }
    }

    /**
     * Uyghur version: snapshots a Uyghur question into the Uyghur wrong-question table, or does
     * nothing when the id is missing.
     */
    private void addWrongQuestionUyghur(String userId, int q_id) {
        QuestionUyghurEntity entity = SQLite.select()
                .from(QuestionUyghurEntity.class)
                .where(QuestionUyghurEntity_Table.q_id.eq(q_id))
                .querySingle();
        if (entity != null) {
            WrongQuestionUyghurEntity dao = new WrongQuestionUyghurEntity();
            dao.setUser_id(userId);
            dao.setQ_id(entity.getQ_id());
            dao.setQ_mid(entity.getQ_mid());
            dao.setQ_analyze(entity.getQ_analyze());
            dao.setQ_A(entity.getQ_A());
            dao.setQ_B(entity.getQ_B());
            dao.setQ_C(entity.getQ_C());
            dao.setQ_D(entity.getQ_D());
            dao.setQ_pic(entity.getQ_pic());
            dao.setQ_question(entity.getQ_question());
            dao.setQ_rightanswer(entity.getQ_rightanswer());
            dao.setQ_stype(entity.getQ_stype());
            dao.setQ_tid(entity.getQ_tid());
            dao.setQ_zhonglei(entity.getQ_zhonglei());
            dao.save();
        }
    }

    /**
     * True when the active wrong-question table holds any row with this question id; callers can
     * check this before addErrorQuestion to avoid saving the same question twice.
     */
    public boolean haveErrorQuestion(String userId, String questionId) {
        long count = 0;
        if (AppContext.useUyghur) {
            count = SQLite.selectCountOf(WrongQuestionUyghurEntity_Table.q_id)
                    .from(WrongQuestionUyghurEntity.class)
                    .where(WrongQuestionUyghurEntity_Table.q_id.eq(Integer.parseInt(questionId)))
                    .count();
        } else {
            count = SQLite.selectCountOf(WrongQuestionEntity_Table.q_id)
                    .from(WrongQuestionEntity.class)
                    .where(WrongQuestionEntity_Table.q_id.eq(Integer.parseInt(questionId)))
                    .count();
        }
        return count > 0;
    }

    /**
     * Deletes every wrong-question row with this question id in the active table; an id with no
     * rows deletes nothing.
     */
    public void removeErrorQuestion(String userId, String questionId) {
        if (AppContext.useUyghur) {
            SQLite.delete()
                    .from(WrongQuestionUyghurEntity.class)
                    .where(WrongQuestionUyghurEntity_Table.q_id.eq(Integer.parseInt(questionId)))
                    .query();
        } else {
            SQLite.delete()
                    .from(WrongQuestionEntity.class)
                    .where(WrongQuestionEntity_Table.q_id.eq(Integer.parseInt(questionId)))
                    .query();
        }
    }
}
