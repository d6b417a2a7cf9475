/*
 * Maps PracticeHistoryEntity objects to and from the `PracticeHistory` SQLite table. It supplies
 * the table's creation SQL, two INSERT forms (one leaving id to SQLite, one giving it explicitly),
 * and the methods that bind model fields to those statements or to ContentValues. The column order
 * in ALL_COLUMN_PROPERTIES, the INSERT strings and the bind methods is the same, so placeholder
 * positions line up with fields. After an insert, the library hands the new row id back through
 * updateAutoIncrement. loadFromCursor reverses the mapping, and exists uses the id to decide
 * whether a row is already stored.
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
 * This is generated code. Please do not modify!
 */
public final class PracticeHistoryEntity_Table extends ModelAdapter<PracticeHistoryEntity> {


  /**
   * Creates a {@link IntProperty} which references the "id" column in the table.
   */
  public static final IntProperty id = new IntProperty(PracticeHistoryEntity.class, "id");

  /**
   * Creates a {@link IntProperty} which references the "q_id" column in the table.
   */
  public static final IntProperty q_id = new IntProperty(PracticeHistoryEntity.class, "q_id");

  /**
   * Creates a {@link IntProperty} which references the "q_mid" column in the table.
   */
  public static final IntProperty q_mid = new IntProperty(PracticeHistoryEntity.class, "q_mid");

  /**
   * Creates a {@link Property} which references the "answer" column in the table.
   */
  public static final Property<String> answer = new Property<String>(PracticeHistoryEntity.class, "answer");

  /**
   * Creates a {@link Property} which references the "isRight" column in the table.
   */
  public static final Property<Boolean> isRight = new Property<Boolean>(PracticeHistoryEntity.class, "isRight");

  /**
   * Creates a {@link IntProperty} which references the "type" column in the table.
   */
  public static final IntProperty type = new IntProperty(PracticeHistoryEntity.class, "type");

  /**
   * Creates a {@link IntProperty} which references the "exam_id" column in the table.
   */
  public static final IntProperty exam_id = new IntProperty(PracticeHistoryEntity.class, "exam_id");

  /**
   * Creates a {@link IntProperty} which references the "right_times" column in the table.
   */
  public static final IntProperty right_times = new IntProperty(PracticeHistoryEntity.class, "right_times");

  /**
   * Creates a {@link IntProperty} which references the "m_subject" column in the table.
   */
  public static final IntProperty m_subject = new IntProperty(PracticeHistoryEntity.class, "m_subject");

  /**
   * Lists all nine columns in table order. getAllColumnProperties hands out this same array
   * instance, not a copy.
   */
  public final static IProperty[] ALL_COLUMN_PROPERTIES = {id, q_id, q_mid, answer, isRight, type, exam_id, right_times, m_subject };

  /**
   * Constructor that avoids using outside parameters
   */
  public PracticeHistoryEntity_Table(DatabaseHolder holder, DatabaseDefinition definition) {
    super(definition);
  }

  @SuppressWarnings("unused")
  public final Class<PracticeHistoryEntity> getModelClass() {
    return PracticeHistoryEntity.class;
  }

  public final String getTableName() {
    // The name is wrapped in backticks, matching the quoting used in every SQL string below.
    return "`PracticeHistory`";
  }

  @SuppressWarnings("unused")
  public final BaseProperty getProperty(String name) {
    // The name is brought into backtick-quoted form before matching, which is why every case label
    // carries backticks.
    switch (QueryBuilder.quoteIfNeeded(name)) {
      case "`id`": return id;
      case "`q_id`": return q_id;
      case "`q_mid`": return q_mid;
      case "`answer`": return answer;
      case "`isRight`": return isRight;
      case "`type`": return type;
      case "`exam_id`": return exam_id;
      case "`right_times`": return right_times;
      case "`m_subject`": return m_subject;
      default:
        // String switch matching is exact and case-sensitive, so "ID" or a column from another
        // table ends up here.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  public final void updateAutoIncrement(PracticeHistoryEntity model, Number id) {
    // The database passes the new row id as a Number. intValue narrows it to int, so an id above
    // Integer.MAX_VALUE would not fit.
    model.setId(id.intValue());
  }

  public final Number getAutoIncrementingId(PracticeHistoryEntity model) {
    // An unsaved model still has id 0. exists depends on this to skip the lookup.
    return model.getId();
  }

  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @SuppressWarnings("unused")
  public final void bindToInsertValues(ContentValues values, PracticeHistoryEntity model) {
  // The id is left out so that AUTOINCREMENT assigns it. isRight is stored as 1 or 0, since the
  // column is INTEGER, and a null answer is put as null.
  values.put("`q_id`", model.getQ_id()); values.put("`q_mid`", model.getQ_mid()); values.put("`answer`", model.getAnswer() != null ? model.getAnswer() : null); values.put("`isRight`", model.isRight() ? 1 : 0); values.put("`type`", model.getType()); values.put("`exam_id`", model.getExamId()); values.put("`right_times`", model.getRightTimes()); values.put("`m_subject`", model.getM_subject());
  }

  @SuppressWarnings("unused")
  public final void bindToContentValues(ContentValues values, PracticeHistoryEntity model) {
    // Puts id first and then the eight other columns, for cases where the row's id is already
    // known.
    values.put("`id`", model.getId());    bindToInsertValues(values, model);
  }

  @SuppressWarnings("unused")
  public final void bindToInsertStatement(DatabaseStatement statement, PracticeHistoryEntity model, int start) {
    // Positions are shifted by start. With start 0, positions 1 to 8 match the eight placeholders
    // of getInsertStatementQuery. With start 1, they become 2 to 9, behind the id bound at 1 in
    // bindToStatement.
    statement.bindLong(1 + start, model.getQ_id());
    statement.bindLong(2 + start, model.getQ_mid());
    // A null answer is bound as SQL NULL, so loadFromCursor reads it back as null.
    if (model.getAnswer() != null) {
      statement.bindString(3 + start, model.getAnswer());
    } else {
      statement.bindNull(3 + start);
    }
    // Stored as 1 or 0. loadFromCursor treats only exactly 1 as true.
    statement.bindLong(4 + start, model.isRight() ? 1 : 0);
    statement.bindLong(5 + start, model.getType());
    statement.bindLong(6 + start, model.getExamId());
    statement.bindLong(7 + start, model.getRightTimes());
    statement.bindLong(8 + start, model.getM_subject());
  }

  public final void bindToStatement(DatabaseStatement statement, PracticeHistoryEntity model) {
    // id takes placeholder 1, and the other fields follow one position later, for example q_id at
    // 2 and m_subject at 9, matching getCompiledStatementQuery.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  public final String getInsertStatementQuery() {
    // Eight placeholders without id, used with bindToInsertStatement at start 0.
    return "INSERT INTO `PracticeHistory`(`q_id`,`q_mid`,`answer`,`isRight`,`type`,`exam_id`,`right_times`,`m_subject`) VALUES (?,?,?,?,?,?,?,?)";
  }

  public final String getCompiledStatementQuery() {
    // Nine placeholders with id first, used with bindToStatement.
    return "INSERT INTO `PracticeHistory`(`id`,`q_id`,`q_mid`,`answer`,`isRight`,`type`,`exam_id`,`right_times`,`m_subject`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  public final String getCreationQuery() {
    // IF NOT EXISTS makes running it again on an existing database do nothing. id is the
    // AUTOINCREMENT primary key, and isRight is kept as INTEGER.
    return "CREATE TABLE IF NOT EXISTS `PracticeHistory`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`q_id` INTEGER,`q_mid` INTEGER,`answer` TEXT,`isRight` INTEGER,`type` INTEGER,`exam_id` INTEGER,`right_times` INTEGER,`m_subject` INTEGER);";
  }

  @SuppressWarnings("unused")
  public final void loadFromCursor(Cursor cursor, PracticeHistoryEntity model) {

    // Same fallback as every column: absent from the cursor or NULL gives 0, false or null.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getInt(index_id));
    } else {
      model.setId(0);
    }

    int index_q_id = cursor.getColumnIndex("q_id");
    if (index_q_id != -1 && !cursor.isNull(index_q_id)) {
      model.setQ_id(cursor.getInt(index_q_id));
    } else {
      model.setQ_id(0);
    }

    int index_q_mid = cursor.getColumnIndex("q_mid");
    if (index_q_mid != -1 && !cursor.isNull(index_q_mid)) {
      model.setQ_mid(cursor.getInt(index_q_mid));
    } else {
      model.setQ_mid(0);
    }

    int index_answer = cursor.getColumnIndex("answer");
    if (index_answer != -1 && !cursor.isNull(index_answer)) {
      model.setAnswer(cursor.getString(index_answer));
    } else {
      model.setAnswer(null);
    }

    int index_isRight = cursor.getColumnIndex("isRight");
    if (index_isRight != -1 && !cursor.isNull(index_isRight)) {
      // Any stored value other than 1, such as 2, loads as false.
      model.setRight(cursor.getInt(index_isRight) == 1);
    } else {
      model.setRight(false);
    }

    int index_type = cursor.getColumnIndex("type");
    if (index_type != -1 && !cursor.isNull(index_type)) {
      model.setType(cursor.getInt(index_type));
    } else {
      model.setType(0);
    }

    int index_exam_id = cursor.getColumnIndex("exam_id");
    if (index_exam_id != -1 && !cursor.isNull(index_exam_id)) {
      model.setExamId(cursor.getInt(index_exam_id));
    } else {
      model.setExamId(0);
    }

    int index_right_times = cursor.getColumnIndex("right_times");
    if (index_right_times != -1 && !cursor.isNull(index_right_times)) {
      model.setRightTimes(cursor.getInt(index_right_times));
    } else {
      model.setRightTimes(0);
    }

    int index_m_subject = cursor.getColumnIndex("m_subject");
    if (index_m_subject != -1 && !cursor.isNull(index_m_subject)) {
      model.setM_subject(cursor.getInt(index_m_subject));
    } else {
      model.setM_subject(0);
    }
  }

  @SuppressWarnings("unused")
  public final boolean exists(PracticeHistoryEntity model, DatabaseWrapper wrapper) {
    // A model with id 0 or below returns false without querying. Otherwise it reports whether a
    // row with that id is stored.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(PracticeHistoryEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @SuppressWarnings("unused")
  public final ConditionGroup getPrimaryConditionClause(PracticeHistoryEntity model) {
    // The row is identified by id alone. Update, delete and exists all go through this clause.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  public final PracticeHistoryEntity newInstance() {
    // Returns a blank entity for loadFromCursor to fill. Its id stays 0 until loaded or inserted.
    return new PracticeHistoryEntity();
  }
}
