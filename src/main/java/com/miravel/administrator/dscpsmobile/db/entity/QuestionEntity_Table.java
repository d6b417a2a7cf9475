/*
 * Maps QuestionEntity objects to and from rows of the `Mock_Table` SQLite table through DBFlow's
 * ModelAdapter contract. Static column properties give typed handles for building queries, and
 * getProperty looks them up by name. Writes go either into ContentValues or into a prepared
 * statement whose placeholders follow one sixteen-column order, shared with the insert SQL and the
 * CREATE TABLE text. Reads copy a Cursor row back into an entity, and absent or NULL columns reset
 * the matching fields. A row is identified by q_id alone, which is the primary key in the creation
 * query and the only condition exists checks.
 */
package com.miravel.administrator.dscpsmobile.db.entity;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Each column appears in several places that must stay in step: its property field,
 * ALL_COLUMN_PROPERTIES, the getProperty switch, both bind methods, loadFromCursor and the SQL
 * strings. Adding, renaming or reordering a column means editing every one of them.
 */
public final class QuestionEntity_Table extends ModelAdapter<QuestionEntity> {
  /**
   * Typed column handles for building conditions, as q_id.eq(value) does in
   * getPrimaryConditionClause; each name string must match the column name used in the SQL below.
   */
  public static final IntProperty q_id = new IntProperty(QuestionEntity.class, "q_id");
  
  public static final Property<String> q_question = new Property<>(QuestionEntity.class, "q_question");
  
  public static final Property<String> q_A = new Property<>(QuestionEntity.class, "q_A");
  
  public static final Property<String> q_B = new Property<>(QuestionEntity.class, "q_B");
  
  public static final Property<String> q_C = new Property<>(QuestionEntity.class, "q_C");
  
  public static final Property<String> q_D = new Property<>(QuestionEntity.class, "q_D");
  
  public static final Property<String> q_rightanswer = new Property<>(QuestionEntity.class, "q_rightanswer");
  
  public static final Property<String> q_analyze = new Property<>(QuestionEntity.class, "q_analyze");
  
  public static final Property<String> q_pic = new Property<>(QuestionEntity.class, "q_pic");
  
  public static final IntProperty q_mid = new IntProperty(QuestionEntity.class, "q_mid");
  
  public static final IntProperty q_zhonglei = new IntProperty(QuestionEntity.class, "q_zhonglei");
  
  public static final IntProperty q_stype = new IntProperty(QuestionEntity.class, "q_stype");
  
  public static final IntProperty q_tid = new IntProperty(QuestionEntity.class, "q_tid");
  
  public static final IntProperty m_subject = new IntProperty(QuestionEntity.class, "m_subject");
  
  public static final IntProperty pic_type = new IntProperty(QuestionEntity.class, "pic_type");
  
  public static final IntProperty foreign_q_id = new IntProperty(QuestionEntity.class, "foreign_q_id");
  
  /**
   * The order here matches the insert column list and the bind indexes, so q_id sits at 1 + start
   * and foreign_q_id at 16 + start.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[] {
      q_id, q_question, q_A, q_B, q_C, q_D, q_rightanswer, q_analyze, q_pic, q_mid, 
      q_zhonglei, q_stype, q_tid, m_subject, pic_type, foreign_q_id };
  
  /**
   * The holder argument is not stored; only the database definition reaches the base adapter.
   */
  public QuestionEntity_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }
  
  public final Class<QuestionEntity> getModelClass() {
    return QuestionEntity.class;
  }
  
  public final String getTableName() {
    // The name is backquoted so it can go straight into SQL. The insert and creation strings
    // repeat it literally, so renaming the table means changing all of them.
    return "`Mock_Table`";
  }
  
  public final BaseProperty getProperty(String columnName) {
    // The cases are written in backquoted form, so the name first passes through quoteIfNeeded;
    // for example, q_id becomes `q_id` and then matches its case.
    String test = QueryBuilder.quoteIfNeeded(columnName);
    switch (test) {
      case "`q_id`":
        return q_id;
      case "`q_question`":
        return q_question;
      case "`q_A`":
        return q_A;
      case "`q_B`":
        return q_B;
      case "`q_C`":
        return q_C;
      case "`q_D`":
        return q_D;
      case "`q_rightanswer`":
        return q_rightanswer;
      case "`q_analyze`":
        return q_analyze;
      case "`q_pic`":
        return q_pic;
      case "`q_mid`":
        return q_mid;
      case "`q_zhonglei`":
        return q_zhonglei;
      case "`q_stype`":
        return q_stype;
      case "`q_tid`":
        return q_tid;
      case "`m_subject`":
        return m_subject;
      case "`pic_type`":
        return pic_type;
      case "`foreign_q_id`":
        return foreign_q_id;
    }
    // Any name that matches none of the sixteen cases ends here rather than returning null.
    throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
  }
  
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }
  
  /**
   * Fills ContentValues keyed by backquoted column names. Each int field goes in as a boxed
   * Integer. A String getter that returns null stores an explicit null entry, so that column is
   * still written, as NULL.
   */
  public final void bindToInsertValues(ContentValues contentValues, QuestionEntity questionEntity) {
    contentValues.put("`q_id`", Integer.valueOf(questionEntity.getQ_id()));
    String question = questionEntity.getQ_question();
    contentValues.put("`q_question`", (question != null) ? question : null);
    String optionA = questionEntity.getQ_A();
    contentValues.put("`q_A`", (optionA != null) ? optionA : null);
    String optionB = questionEntity.getQ_B();
    contentValues.put("`q_B`", (optionB != null) ? optionB : null);
    String optionC = questionEntity.getQ_C();
    contentValues.put("`q_C`", (optionC != null) ? optionC : null);
    String optionD = questionEntity.getQ_D();
    contentValues.put("`q_D`", (optionD != null) ? optionD : null);
    String rightAnswer = questionEntity.getQ_rightanswer();
    contentValues.put("`q_rightanswer`", (rightAnswer != null) ? rightAnswer : null);
    String analyze = questionEntity.getQ_analyze();
    contentValues.put("`q_analyze`", (analyze != null) ? analyze : null);
    String pic = questionEntity.getQ_pic();
    contentValues.put("`q_pic`", (pic != null) ? pic : null);
    contentValues.put("`q_mid`", Integer.valueOf(questionEntity.getQ_mid()));
    contentValues.put("`q_zhonglei`", Integer.valueOf(questionEntity.getQ_zhonglei()));
    contentValues.put("`q_stype`", Integer.valueOf(questionEntity.getQ_stype()));
    contentValues.put("`q_tid`", Integer.valueOf(questionEntity.getQ_tid()));
    contentValues.put("`m_subject`", Integer.valueOf(questionEntity.getM_subject()));
    contentValues.put("`pic_type`", Integer.valueOf(questionEntity.getPic_type()));
    contentValues.put("`foreign_q_id`", Integer.valueOf(questionEntity.getForeign_q_id()));
  }
  
  /**
   * Binds values in the column order of getInsertStatementQuery, with start added to every index.
   * With start 0, q_id binds at 1 and foreign_q_id at 16. With start 16 they land at 17 and 32,
   * placing this entity's values after sixteen already-bound parameters.
   */
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, QuestionEntity questionEntity, int start) {
    databaseStatement.bindLong(1 + start, questionEntity.getQ_id());
    // Each String column gets bindNull when its getter returns null, so a missing value is stored
    // as SQL NULL.
    String question = questionEntity.getQ_question();
    if (question != null) {
      databaseStatement.bindString(2 + start, question);
    } else {
      databaseStatement.bindNull(2 + start);
    } 
    String optionA = questionEntity.getQ_A();
    if (optionA != null) {
      databaseStatement.bindString(3 + start, optionA);
    } else {
      databaseStatement.bindNull(3 + start);
    } 
    String optionB = questionEntity.getQ_B();
    if (optionB != null) {
      databaseStatement.bindString(4 + start, optionB);
    } else {
      databaseStatement.bindNull(4 + start);
    } 
    String optionC = questionEntity.getQ_C();
    if (optionC != null) {
      databaseStatement.bindString(5 + start, optionC);
    } else {
      databaseStatement.bindNull(5 + start);
    } 
    String optionD = questionEntity.getQ_D();
    if (optionD != null) {
      databaseStatement.bindString(6 + start, optionD);
    } else {
      databaseStatement.bindNull(6 + start);
    } 
    String rightAnswer = questionEntity.getQ_rightanswer();
    if (rightAnswer != null) {
      databaseStatement.bindString(7 + start, rightAnswer);
    } else {
      databaseStatement.bindNull(7 + start);
    } 
    String analyze = questionEntity.getQ_analyze();
    if (analyze != null) {
      databaseStatement.bindString(8 + start, analyze);
    } else {
      databaseStatement.bindNull(8 + start);
    } 
    String pic = questionEntity.getQ_pic();
    if (pic != null) {
      databaseStatement.bindString(9 + start, pic);
    } else {
      databaseStatement.bindNull(9 + start);
    } 
    // The int getters bind through bindLong with widening to long; these columns have no null
    // branch, so they always receive a number.
    databaseStatement.bindLong(10 + start, questionEntity.getQ_mid());
    databaseStatement.bindLong(11 + start, questionEntity.getQ_zhonglei());
    databaseStatement.bindLong(12 + start, questionEntity.getQ_stype());
    databaseStatement.bindLong(13 + start, questionEntity.getQ_tid());
    databaseStatement.bindLong(14 + start, questionEntity.getM_subject());
    databaseStatement.bindLong(15 + start, questionEntity.getPic_type());
    databaseStatement.bindLong(16 + start, questionEntity.getForeign_q_id());
  }
  
  /**
   * Passing start 0 lines indexes 1 to 16 up with the sixteen placeholders of the compiled
   * statement query.
   */
  public final void bindToStatement(DatabaseStatement databaseStatement, QuestionEntity questionEntity) {
    bindToInsertStatement(databaseStatement, questionEntity, 0);
  }
  
  /**
   * Both insert queries are the same plain INSERT with no conflict clause, so SQLite's primary key
   * constraint rejects a row whose q_id already exists.
   */
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Mock_Table`(`q_id`,`q_question`,`q_A`,`q_B`,`q_C`,`q_D`,`q_rightanswer`,`q_analyze`,`q_pic`,`q_mid`,`q_zhonglei`,`q_stype`,`q_tid`,`m_subject`,`pic_type`,`foreign_q_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }
  
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Mock_Table`(`q_id`,`q_question`,`q_A`,`q_B`,`q_C`,`q_D`,`q_rightanswer`,`q_analyze`,`q_pic`,`q_mid`,`q_zhonglei`,`q_stype`,`q_tid`,`m_subject`,`pic_type`,`foreign_q_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }
  
  /**
   * IF NOT EXISTS turns this into a no-op when the table is already present, so editing this
   * column list does not change a table created earlier.
   */
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Mock_Table`(`q_id` INTEGER,`q_question` TEXT,`q_A` TEXT,`q_B` TEXT,`q_C` TEXT,`q_D` TEXT,`q_rightanswer` TEXT,`q_analyze` TEXT,`q_pic` TEXT,`q_mid` INTEGER,`q_zhonglei` INTEGER,`q_stype` INTEGER,`q_tid` INTEGER,`m_subject` INTEGER,`pic_type` INTEGER,`foreign_q_id` INTEGER, PRIMARY KEY(`q_id`));";
  }
  
  /**
   * Looks up each column by its unquoted name. A column that is missing from the cursor (index -1)
   * or holds NULL resets its field, to 0 for ints and null for Strings. Every field is therefore
   * overwritten, and nothing from an earlier use of the same entity survives.
   */
  public final void loadFromCursor(Cursor cursor, QuestionEntity questionEntity) {
    int idIndex = cursor.getColumnIndex("q_id");
    if (idIndex != -1 && !cursor.isNull(idIndex)) {
      // Once loaded, a q_id of 0 can mean either a stored 0 or a query that did not select q_id;
      // the two cannot be told apart.
      questionEntity.setQ_id(cursor.getInt(idIndex));
    } else {
      questionEntity.setQ_id(0);
    } 
    int questionIndex = cursor.getColumnIndex("q_question");
    if (questionIndex != -1 && !cursor.isNull(questionIndex)) {
      questionEntity.setQ_question(cursor.getString(questionIndex));
    } else {
      questionEntity.setQ_question(null);
    } 
    int optionAIndex = cursor.getColumnIndex("q_A");
    if (optionAIndex != -1 && !cursor.isNull(optionAIndex)) {
      questionEntity.setQ_A(cursor.getString(optionAIndex));
    } else {
      questionEntity.setQ_A(null);
    } 
    int optionBIndex = cursor.getColumnIndex("q_B");
    if (optionBIndex != -1 && !cursor.isNull(optionBIndex)) {
      questionEntity.setQ_B(cursor.getString(optionBIndex));
    } else {
      questionEntity.setQ_B(null);
    } 
    int optionCIndex = cursor.getColumnIndex("q_C");
    if (optionCIndex != -1 && !cursor.isNull(optionCIndex)) {
      questionEntity.setQ_C(cursor.getString(optionCIndex));
    } else {
      questionEntity.setQ_C(null);
    } 
    int optionDIndex = cursor.getColumnIndex("q_D");
    if (optionDIndex != -1 && !cursor.isNull(optionDIndex)) {
      questionEntity.setQ_D(cursor.getString(optionDIndex));
    } else {
      questionEntity.setQ_D(null);
    } 
    int rightAnswerIndex = cursor.getColumnIndex("q_rightanswer");
    if (rightAnswerIndex != -1 && !cursor.isNull(rightAnswerIndex)) {
      questionEntity.setQ_rightanswer(cursor.getString(rightAnswerIndex));
    } else {
      questionEntity.setQ_rightanswer(null);
    } 
    int analyzeIndex = cursor.getColumnIndex("q_analyze");
    if (analyzeIndex != -1 && !cursor.isNull(analyzeIndex)) {
      questionEntity.setQ_analyze(cursor.getString(analyzeIndex));
    } else {
      questionEntity.setQ_analyze(null);
    } 
    int picIndex = cursor.getColumnIndex("q_pic");
    if (picIndex != -1 && !cursor.isNull(picIndex)) {
      questionEntity.setQ_pic(cursor.getString(picIndex));
    } else {
      questionEntity.setQ_pic(null);
    } 
    int midIndex = cursor.getColumnIndex("q_mid");
    if (midIndex != -1 && !cursor.isNull(midIndex)) {
      questionEntity.setQ_mid(cursor.getInt(midIndex));
    } else {
      questionEntity.setQ_mid(0);
    } 
    int zhongleiIndex = cursor.getColumnIndex("q_zhonglei");
    if (zhongleiIndex != -1 && !cursor.isNull(zhongleiIndex)) {
      questionEntity.setQ_zhonglei(cursor.getInt(zhongleiIndex));
    } else {
      questionEntity.setQ_zhonglei(0);
    } 
    int stypeIndex = cursor.getColumnIndex("q_stype");
    if (stypeIndex != -1 && !cursor.isNull(stypeIndex)) {
      questionEntity.setQ_stype(cursor.getInt(stypeIndex));
    } else {
      questionEntity.setQ_stype(0);
    } 
    int tidIndex = cursor.getColumnIndex("q_tid");
    if (tidIndex != -1 && !cursor.isNull(tidIndex)) {
      questionEntity.setQ_tid(cursor.getInt(tidIndex));
    } else {
      questionEntity.setQ_tid(0);
    } 
    int subjectIndex = cursor.getColumnIndex("m_subject");
    if (subjectIndex != -1 && !cursor.isNull(subjectIndex)) {
      questionEntity.setM_subject(cursor.getInt(subjectIndex));
    } else {
      questionEntity.setM_subject(0);
    } 
    int picTypeIndex = cursor.getColumnIndex("pic_type");
    if (picTypeIndex != -1 && !cursor.isNull(picTypeIndex)) {
      questionEntity.setPic_type(cursor.getInt(picTypeIndex));
    } else {
      questionEntity.setPic_type(0);
    } 
    int foreignIdIndex = cursor.getColumnIndex("foreign_q_id");
    if (foreignIdIndex != -1 && !cursor.isNull(foreignIdIndex)) {
      questionEntity.setForeign_q_id(cursor.getInt(foreignIdIndex));
    } else {
      questionEntity.setForeign_q_id(0);
    } 
  }
  
  /**
   * Builds a count query over the table, filtered by the primary key clause, and evaluates it
   * against the given database wrapper. Only q_id is compared, so an entity with the same q_id but
   * different text counts as existing.
   */
  public final boolean exists(QuestionEntity questionEntity, DatabaseWrapper databaseWrapper) {
    return SQLite.selectCountOf().from(QuestionEntity.class).where(getPrimaryConditionClause(questionEntity)).hasData(databaseWrapper);
  }
  
  /**
   * Holds a single AND condition on q_id; for example, an entity with q_id 42 yields the clause
   * `q_id`=42.
   */
  public final ConditionGroup getPrimaryConditionClause(QuestionEntity questionEntity) {
    ConditionGroup conditionGroup = ConditionGroup.clause();
    conditionGroup.and(q_id.eq(questionEntity.getQ_id()));
    return conditionGroup;
  }
  
  /**
   * Supplies a fresh, unpopulated entity whenever the adapter needs one to fill, for example
   * before loadFromCursor copies a row into it.
   */
  public final QuestionEntity newInstance() {
    return new QuestionEntity();
  }
}
