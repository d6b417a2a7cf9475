/*
 * Maps AnswerQuestionUyghurEntity to the SQLite table `AnswerQuestion_Uyghur` for DBFlow. It
 * follows the same steps as AnswerQuestionEntity_Table but has four columns, q_id, user_id, q_mid
 * and answer, and no m_subject. It creates the table, binds entity fields to INSERT parameters or
 * ContentValues in that column order, refills entities from a cursor, and tests for an existing
 * row by q_id alone. Both bind methods, the INSERT text and ALL_COLUMN_PROPERTIES rely on that
 * single order.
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

public final class AnswerQuestionUyghurEntity_Table extends ModelAdapter<AnswerQuestionUyghurEntity> {
  /**
   * Typed handles for this table's columns; they belong to AnswerQuestionUyghurEntity, so they are
   * separate from the same-named handles in AnswerQuestionEntity_Table.
   */
  public static final IntProperty q_id = new IntProperty(AnswerQuestionUyghurEntity.class, "q_id");

  public static final Property<String> user_id = new Property<String>(AnswerQuestionUyghurEntity.class, "user_id");

  public static final IntProperty q_mid = new IntProperty(AnswerQuestionUyghurEntity.class, "q_mid");

  public static final Property<String> answer = new Property<String>(AnswerQuestionUyghurEntity.class, "answer");

  /**
   * Four entries in INSERT order; keep this array in step with getProperty and the bind methods.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{q_id,user_id,q_mid,answer};

  /**
   * The holder is accepted and not used.
   */
  public AnswerQuestionUyghurEntity_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<AnswerQuestionUyghurEntity> getModelClass() {
    return AnswerQuestionUyghurEntity.class;
  }

  @Override
  public final String getTableName() {
    // The backtick quoting here matches the quoted names in the queries below.
    return "`AnswerQuestion_Uyghur`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Quoting the name first lets callers pass either q_id or `q_id`; m_subject, which is valid
    // for the AnswerQuestion table, is rejected here with IllegalArgumentException.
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
  public final void bindToInsertValues(ContentValues values, AnswerQuestionUyghurEntity model) {
    // Every column is put, with null strings written as explicit nulls, so an insert sets all
    // four.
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
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AnswerQuestionUyghurEntity model,
      int start) {
    // Positions run 1 to 4 after start: with start 0, q_id is 1 and answer is 4; with start 4 they
    // are 5 and 8.
    statement.bindLong(1 + start, model.getQ_id());
    String refusername = model.getUser_id();
    // Null strings bind SQL NULL.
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
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, AnswerQuestionUyghurEntity model) {
    // Binds from position 1 because the compiled query below is the same INSERT.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `AnswerQuestion_Uyghur`(`q_id`,`user_id`,`q_mid`,`answer`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `AnswerQuestion_Uyghur`(`q_id`,`user_id`,`q_mid`,`answer`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // q_id is the only primary key, so two entities with the same q_id but different user_id
    // conflict on insert.
    return "CREATE TABLE IF NOT EXISTS `AnswerQuestion_Uyghur`(`q_id` INTEGER,`user_id` TEXT,`q_mid` INTEGER,`answer` TEXT, PRIMARY KEY(`q_id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, AnswerQuestionUyghurEntity model) {
    // A missing column (index -1) or a NULL sets 0 for ints and null for strings, so loading from
    // a partial projection still yields a complete entity.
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
  }

  @Override
  public final boolean exists(AnswerQuestionUyghurEntity model, DatabaseWrapper wrapper) {
    // Counts rows by q_id only; the other fields do not affect the result.
    return SQLite.selectCountOf().from(AnswerQuestionUyghurEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(AnswerQuestionUyghurEntity model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only q_id, the table's sole key, forms the clause.
    clause.and(q_id.eq(model.getQ_id()));
    return clause;
  }

  @Override
  public final AnswerQuestionUyghurEntity newInstance() {
    // Returns the empty entity that loadFromCursor fills.
    return new AnswerQuestionUyghurEntity();
  }
}
