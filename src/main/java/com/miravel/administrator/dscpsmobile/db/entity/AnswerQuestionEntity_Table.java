/*
 * Maps AnswerQuestionEntity to the SQLite table `AnswerQuestion` for DBFlow. It supplies the
 * CREATE and INSERT text, binds entity fields to insert parameters or ContentValues, fills
 * entities from a cursor, and builds the q_id lookup used to test for an existing row. Every write
 * path binds the five columns in one fixed order: q_id, user_id, q_mid, answer, m_subject. That
 * order must match both the INSERT column list and ALL_COLUMN_PROPERTIES.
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

public final class AnswerQuestionEntity_Table extends ModelAdapter<AnswerQuestionEntity> {
  /**
   * Typed column handles for building queries against this table, for example q_id.eq(5); each
   * names a column in the CREATE statement below.
   */
  public static final IntProperty q_id = new IntProperty(AnswerQuestionEntity.class, "q_id");

  public static final Property<String> user_id = new Property<String>(AnswerQuestionEntity.class, "user_id");

  public static final IntProperty q_mid = new IntProperty(AnswerQuestionEntity.class, "q_mid");

  public static final Property<String> answer = new Property<String>(AnswerQuestionEntity.class, "answer");

  public static final IntProperty m_subject = new IntProperty(AnswerQuestionEntity.class, "m_subject");

  /**
   * Kept in the same order as the INSERT column list; adding a column means updating this array,
   * getProperty, both bind methods, the queries and loadFromCursor together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{q_id,user_id,q_mid,answer,m_subject};

  /**
   * The holder argument is accepted but not used; only the database definition is passed to the
   * superclass.
   */
  public AnswerQuestionEntity_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<AnswerQuestionEntity> getModelClass() {
    return AnswerQuestionEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`AnswerQuestion`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Names are compared in quoted form, so both q_id and `q_id` return the q_id property; any
    // other name, including a column of another table, throws IllegalArgumentException.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`q_id`": {
        return q_id;
      }
      case "`user_id`": {
        return user_id;
      }
      case "`q_mid`": {
        return q_mid;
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
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, AnswerQuestionEntity model) {
    // ContentValues keys carry the same backtick quoting as the SQL; int fields are always put,
    // and null strings are put as explicit nulls so the column is still written.
    values.put("`q_id`", model.getQ_id());
    String refusername = model.getUser_id();
    if (refusername != null) {
      values.put("`user_id`", refusername);
    } else {
      values.put("`user_id`", (String) null);
    }
    values.put("`q_mid`", model.getQ_mid());
    String refcode = model.getAnswer();
    if (refcode != null) {
      values.put("`answer`", refcode);
    } else {
      values.put("`answer`", (String) null);
    }
    values.put("`m_subject`", model.getM_subject());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AnswerQuestionEntity model,
      int start) {
    // Parameter positions are 1-based and shifted by start: with start 0, q_id binds to 1 and
    // m_subject to 5; with start 5 they bind to 6 and 10.
    statement.bindLong(1 + start, model.getQ_id());
    String refusername = model.getUser_id();
    // A null user_id binds SQL NULL instead of passing null to bindString.
    if (refusername != null) {
      statement.bindString(2 + start, refusername);
    } else {
      statement.bindNull(2 + start);
    }
    statement.bindLong(3 + start, model.getQ_mid());
    String refcode = model.getAnswer();
    if (refcode != null) {
      statement.bindString(4 + start, refcode);
    } else {
      statement.bindNull(4 + start);
    }
    statement.bindLong(5 + start, model.getM_subject());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, AnswerQuestionEntity model) {
    // Uses the insert binding from position 1, since the compiled statement is the same INSERT.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `AnswerQuestion`(`q_id`,`user_id`,`q_mid`,`answer`,`m_subject`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Identical to the insert query, so bindToStatement and bindToInsertStatement can share one
    // binding.
    return "INSERT INTO `AnswerQuestion`(`q_id`,`user_id`,`q_mid`,`answer`,`m_subject`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // q_id is the only primary key, so inserting a second entity with the same q_id conflicts with
    // the existing row; IF NOT EXISTS leaves an existing table as it is.
    return "CREATE TABLE IF NOT EXISTS `AnswerQuestion`(`q_id` INTEGER,`user_id` TEXT,`q_mid` INTEGER,`answer` TEXT,`m_subject` INTEGER, PRIMARY KEY(`q_id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, AnswerQuestionEntity model) {
    // getColumnIndex returns -1 when the cursor lacks the column, as with a projection that omits
    // it; that case and a SQL NULL both fall back to 0 for ints and null for strings, so a missing
    // q_id reads as 0.
    int index_q_id = cursor.getColumnIndex("q_id");
    if (index_q_id != -1 && !cursor.isNull(index_q_id)) {
      model.setQ_id(cursor.getInt(index_q_id));
    } else {
      model.setQ_id(0);
    }
    int index_user_id = cursor.getColumnIndex("user_id");
    if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
      model.setUser_id(cursor.getString(index_user_id));
    } else {
      model.setUser_id(null);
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
    int index_m_subject = cursor.getColumnIndex("m_subject");
    if (index_m_subject != -1 && !cursor.isNull(index_m_subject)) {
      model.setM_subject(cursor.getInt(index_m_subject));
    } else {
      model.setM_subject(0);
    }
  }

  @Override
  public final boolean exists(AnswerQuestionEntity model, DatabaseWrapper wrapper) {
    // Runs a count query restricted to the entity's q_id, so the result depends only on q_id and
    // not on the other fields.
    return SQLite.selectCountOf().from(AnswerQuestionEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(AnswerQuestionEntity model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The clause holds only q_id because it is the table's sole primary key; exists builds its
    // lookup from this clause.
    clause.and(q_id.eq(model.getQ_id()));
    return clause;
  }

  @Override
  public final AnswerQuestionEntity newInstance() {
    // Gives the empty entity that loadFromCursor then fills.
    return new AnswerQuestionEntity();
  }
}
