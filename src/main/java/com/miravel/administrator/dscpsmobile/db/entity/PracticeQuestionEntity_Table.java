/*
 * Maps PracticeQuestionEntity objects to rows of the SQLite table `PracticeQuestion` for DBFlow's
 * ModelAdapter. The static column properties feed query building, the bind methods copy model
 * getters into ContentValues or prepared-statement slots, and loadFromCursor copies a result row
 * back through the setters. Column `id` is an AUTOINCREMENT primary key, so the plain insert path
 * leaves it out and lets SQLite assign it; updateAutoIncrement then writes that key into the
 * model. The positional bind methods and the INSERT strings must list columns in the same order,
 * so a new column means editing all of them together.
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

public final class PracticeQuestionEntity_Table extends ModelAdapter<PracticeQuestionEntity> {

  public static final IntProperty id = new IntProperty(PracticeQuestionEntity.class, "id");

  public static final IntProperty q_id = new IntProperty(PracticeQuestionEntity.class, "q_id");

  public static final IntProperty q_mid = new IntProperty(PracticeQuestionEntity.class, "q_mid");

  public static final IntProperty type = new IntProperty(PracticeQuestionEntity.class, "type");

  public static final IntProperty exam_id = new IntProperty(PracticeQuestionEntity.class, "exam_id");

  public static final Property<String> answer = new Property<String>(PracticeQuestionEntity.class, "answer");

  public static final IntProperty m_subject = new IntProperty(PracticeQuestionEntity.class, "m_subject");

  /**
   * Same order as the table's columns; getAllColumnProperties returns this one static array rather
   * than a fresh one.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,q_id,q_mid,type,exam_id,answer,m_subject};

  public PracticeQuestionEntity_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PracticeQuestionEntity> getModelClass() {
    return PracticeQuestionEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`PracticeQuestion`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final BaseProperty getProperty(String name) {
    // Backtick-quotes a bare name when needed, so "q_id" and "`q_id`" reach the same case below;
    // any unknown name falls through to the exception.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`q_id`": {
        return q_id;
      }
      case "`q_mid`": {
        return q_mid;
      }
      case "`type`": {
        return type;
      }
      case "`exam_id`": {
        return exam_id;
      }
      case "`answer`": {
        return answer;
      }
      case "`m_subject`": {
        return m_subject;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(PracticeQuestionEntity model, Number id) {
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(PracticeQuestionEntity model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, PracticeQuestionEntity model) {
    values.put("`q_id`",  model.getQ_id() );
    values.put("`q_mid`",  model.getQ_mid() );
    values.put("`type`",  model.getType() );
    values.put("`exam_id`",  model.getExamId() );
    String refAnswer = model.getAnswer();
    // A null answer is stored as SQL NULL, which loadFromCursor reads back as null.
    values.put("`answer`", refAnswer!= null ? refAnswer : null );
    values.put("`m_subject`",  model.getM_subject() );
  }

  @Override
  public final void bindToContentValues(ContentValues values, PracticeQuestionEntity model) {
    values.put("`id`",  model.getId() );
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PracticeQuestionEntity model, int start) {
    statement.bindLong(1 + start, model.getQ_id());
    statement.bindLong(2 + start, model.getQ_mid());
    statement.bindLong(3 + start, model.getType());
    statement.bindLong(4 + start, model.getExamId());
    String refAnswer = model.getAnswer();
    if (refAnswer != null) {
      statement.bindString(5 + start, refAnswer);
    } else {
      statement.bindNull(5 + start);
    }
    statement.bindLong(6 + start, model.getM_subject());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, PracticeQuestionEntity model) {
    // Slot 1 takes the id, then the other columns bind from offset 1, e.g. q_id lands at 1+1 = 2
    // and m_subject at 6+1 = 7, matching the seven placeholders of getCompiledStatementQuery.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `PracticeQuestion`(`q_id`,`q_mid`,`type`,`exam_id`,`answer`,`m_subject`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `PracticeQuestion`(`id`,`q_id`,`q_mid`,`type`,`exam_id`,`answer`,`m_subject`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `PracticeQuestion`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`q_id` INTEGER,`q_mid` INTEGER,`type` INTEGER,`exam_id` INTEGER,`answer` TEXT,`m_subject` INTEGER);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, PracticeQuestionEntity model) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getInt(index_id));
    } else {
      model.setId(0);
    }
    int index_q_id = cursor.getColumnIndex("q_id");
    if(index_q_id != -1 && !cursor.isNull(index_q_id)) {
      model.setQ_id(cursor.getInt(index_q_id));
    } else {
      model.setQ_id(0);
    }
    int index_q_mid = cursor.getColumnIndex("q_mid");
    if(index_q_mid != -1 && !cursor.isNull(index_q_mid)) {
      model.setQ_mid(cursor.getInt(index_q_mid));
    } else {
      model.setQ_mid(0);
    }
    int index_type = cursor.getColumnIndex("type");
    if(index_type != -1 && !cursor.isNull(index_type)) {
      model.setType(cursor.getInt(index_type));
    } else {
      model.setType(0);
    }
    int index_exam_id = cursor.getColumnIndex("exam_id");
    if(index_exam_id != -1 && !cursor.isNull(index_exam_id)) {
      model.setExamId(cursor.getInt(index_exam_id));
    } else {
      model.setExamId(0);
    }
    int index_answer = cursor.getColumnIndex("answer");
    if(index_answer != -1 && !cursor.isNull(index_answer)) {
      model.setAnswer(cursor.getString(index_answer));
    } else {
      model.setAnswer(null);
    }
    int index_m_subject = cursor.getColumnIndex("m_subject");
    if(index_m_subject != -1 && !cursor.isNull(index_m_subject)) {
      model.setM_subject(cursor.getInt(index_m_subject));
    } else {
      model.setM_subject(0);
    }
  }

  @Override
  public final boolean exists(PracticeQuestionEntity model, DatabaseWrapper wrapper) {
    // SQLite AUTOINCREMENT keys start at 1, so an id of 0 or less cannot match a stored row; the
    // check returns false before the count query runs.
    return model.getId() >0 && SQLite.selectCountOf()
    .from(PracticeQuestionEntity.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(PracticeQuestionEntity model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Matches a row by `id` alone, the table's only key column.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final PracticeQuestionEntity newInstance() {
    return new PracticeQuestionEntity();
  }
}
