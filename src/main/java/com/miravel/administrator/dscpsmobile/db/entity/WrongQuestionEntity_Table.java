/*
 * Maps WrongQuestionEntity objects to and from rows of the `Wrong_Table` SQLite table for DBFlow,
 * which calls these overrides to create the table, insert rows, load rows and check whether a row
 * exists. Fourteen static column properties, gathered in one array, fix a column order. The insert
 * SQL, both binding methods and the creation query all share that order, and q_id is the only
 * primary key. Writes go from the model either into ContentValues or into numbered statement
 * slots. Reads go from a cursor into the setters, and absent or NULL columns are reset to 0 or
 * null; existence checks rest on one equality on q_id.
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

public final class WrongQuestionEntity_Table extends ModelAdapter<WrongQuestionEntity> {
  /**
   * Typed handles for each column, usable in DBFlow query conditions, as getPrimaryConditionClause
   * does with q_id.eq(...).
   */
  public static final IntProperty q_id = new IntProperty(WrongQuestionEntity.class, "q_id");

  public static final Property<String> user_id = new Property<>(WrongQuestionEntity.class, "user_id");

  public static final Property<String> q_question = new Property<>(WrongQuestionEntity.class, "q_question");

  public static final Property<String> q_A = new Property<>(WrongQuestionEntity.class, "q_A");

  public static final Property<String> q_B = new Property<>(WrongQuestionEntity.class, "q_B");

  public static final Property<String> q_C = new Property<>(WrongQuestionEntity.class, "q_C");

  public static final Property<String> q_D = new Property<>(WrongQuestionEntity.class, "q_D");

  public static final Property<String> q_rightanswer = new Property<>(WrongQuestionEntity.class, "q_rightanswer");

  public static final Property<String> q_analyze = new Property<>(WrongQuestionEntity.class, "q_analyze");

  public static final Property<String> q_pic = new Property<>(WrongQuestionEntity.class, "q_pic");

  public static final IntProperty q_mid = new IntProperty(WrongQuestionEntity.class, "q_mid");

  public static final IntProperty q_zhonglei = new IntProperty(WrongQuestionEntity.class, "q_zhonglei");

  public static final IntProperty q_stype = new IntProperty(WrongQuestionEntity.class, "q_stype");

  public static final IntProperty q_tid = new IntProperty(WrongQuestionEntity.class, "q_tid");

  /**
   * The order here matches the column lists in getInsertStatementQuery and getCreationQuery and
   * the slot numbers in bindToInsertStatement, so adding or moving a column means changing all of
   * them together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{q_id,user_id,q_question,q_A,q_B,q_C,q_D,q_rightanswer,q_analyze,q_pic,q_mid,q_zhonglei,q_stype,q_tid};

  /**
   * The holder argument is not used; only the database definition is passed up to ModelAdapter.
   */
  public WrongQuestionEntity_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<WrongQuestionEntity> getModelClass() {
    return WrongQuestionEntity.class;
  }

  @Override
  public final String getTableName() {
    // Backticks quote the name in SQL; the same quoted name appears in the insert and creation
    // queries.
    return "`Wrong_Table`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "q_A" and "`q_A`" reach the `q_A`
    // case; matching is case-sensitive, so "Q_A" falls to the default and throws.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`q_id`":
        return q_id;
      case "`user_id`":
        return user_id;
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
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, WrongQuestionEntity model) {
    // Keys carry the backtick-quoted column names; a null string is stored as SQL NULL, while each
    // int column is given a value, 0 included.
    values.put("`q_id`", model.getQ_id());
    values.put("`user_id`", model.getUser_id() != null ? model.getUser_id() : null);
    values.put("`q_question`", model.getQ_question() != null ? model.getQ_question() : null);
    values.put("`q_A`", model.getQ_A() != null ? model.getQ_A() : null);
    values.put("`q_B`", model.getQ_B() != null ? model.getQ_B() : null);
    values.put("`q_C`", model.getQ_C() != null ? model.getQ_C() : null);
    values.put("`q_D`", model.getQ_D() != null ? model.getQ_D() : null);
    values.put("`q_rightanswer`", model.getQ_rightanswer() != null ? model.getQ_rightanswer() : null);
    values.put("`q_analyze`", model.getQ_analyze() != null ? model.getQ_analyze() : null);
    values.put("`q_pic`", model.getQ_pic() != null ? model.getQ_pic() : null);
    values.put("`q_mid`", model.getQ_mid());
    values.put("`q_zhonglei`", model.getQ_zhonglei());
    values.put("`q_stype`", model.getQ_stype());
    values.put("`q_tid`", model.getQ_tid());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, WrongQuestionEntity model, int start) {
    // Slot n + start holds the n-th column of the insert query. With start 0, q_id binds to 1 and
    // q_tid to 14; with start 3 they bind to 4 and 17, so a caller can place these fourteen values
    // after earlier parameters.
    statement.bindLong(1 + start, model.getQ_id());
    // Each String column takes an explicit bindNull when its getter returns null, so the row
    // stores SQL NULL there.
    if (model.getUser_id() != null) {
      statement.bindString(2 + start, model.getUser_id());
    } else {
      statement.bindNull(2 + start);
    }
    if (model.getQ_question() != null) {
      statement.bindString(3 + start, model.getQ_question());
    } else {
      statement.bindNull(3 + start);
    }
    if (model.getQ_A() != null) {
      statement.bindString(4 + start, model.getQ_A());
    } else {
      statement.bindNull(4 + start);
    }
    if (model.getQ_B() != null) {
      statement.bindString(5 + start, model.getQ_B());
    } else {
      statement.bindNull(5 + start);
    }
    if (model.getQ_C() != null) {
      statement.bindString(6 + start, model.getQ_C());
    } else {
      statement.bindNull(6 + start);
    }
    if (model.getQ_D() != null) {
      statement.bindString(7 + start, model.getQ_D());
    } else {
      statement.bindNull(7 + start);
    }
    if (model.getQ_rightanswer() != null) {
      statement.bindString(8 + start, model.getQ_rightanswer());
    } else {
      statement.bindNull(8 + start);
    }
    if (model.getQ_analyze() != null) {
      statement.bindString(9 + start, model.getQ_analyze());
    } else {
      statement.bindNull(9 + start);
    }
    if (model.getQ_pic() != null) {
      statement.bindString(10 + start, model.getQ_pic());
    } else {
      statement.bindNull(10 + start);
    }
    // The int columns go in with no null branch; loadFromCursor maps a stored NULL back to 0 in
    // any case.
    statement.bindLong(11 + start, model.getQ_mid());
    statement.bindLong(12 + start, model.getQ_zhonglei());
    statement.bindLong(13 + start, model.getQ_stype());
    statement.bindLong(14 + start, model.getQ_tid());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, WrongQuestionEntity model) {
    // Plain statement binding reuses the insert binding with no offset, so it fills slots 1 to 14.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // A plain INSERT with no conflict clause: inserting a q_id that is already stored breaks the
    // primary key, and the insert fails rather than replacing the row.
    return "INSERT INTO `Wrong_Table`(`q_id`,`user_id`,`q_question`,`q_A`,`q_B`,`q_C`,`q_D`,`q_rightanswer`,`q_analyze`,`q_pic`,`q_mid`,`q_zhonglei`,`q_stype`,`q_tid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The SQL is the same as in getInsertStatementQuery, so compiled inserts and one-off inserts
    // bind the same slots.
    return "INSERT INTO `Wrong_Table`(`q_id`,`user_id`,`q_question`,`q_A`,`q_B`,`q_C`,`q_D`,`q_rightanswer`,`q_analyze`,`q_pic`,`q_mid`,`q_zhonglei`,`q_stype`,`q_tid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against a database that already has the table. Only q_id is
    // keyed and no column is NOT NULL, so every other field may be NULL.
    return "CREATE TABLE IF NOT EXISTS `Wrong_Table`(`q_id` INTEGER,`user_id` TEXT,`q_question` TEXT,`q_A` TEXT,`q_B` TEXT,`q_C` TEXT,`q_D` TEXT,`q_rightanswer` TEXT,`q_analyze` TEXT,`q_pic` TEXT,`q_mid` INTEGER,`q_zhonglei` INTEGER,`q_stype` INTEGER,`q_tid` INTEGER, PRIMARY KEY(`q_id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, WrongQuestionEntity model) {
    // Columns are looked up by bare name, so a cursor whose projection lacks some columns still
    // loads. getColumnIndex gives -1 for a missing column, and that field is then reset rather
    // than keeping its earlier value.
    int index_q_id = cursor.getColumnIndex("q_id");
    if(index_q_id != -1 && !cursor.isNull(index_q_id)) {
      model.setQ_id(cursor.getInt(index_q_id));
    } else {
      // A NULL or absent q_id becomes 0, so a loaded 0 can't be told apart from a missing key.
      model.setQ_id(0);
    }
    int index_user_id = cursor.getColumnIndex("user_id");
    if(index_user_id != -1 && !cursor.isNull(index_user_id)) {
      model.setUser_id(cursor.getString(index_user_id));
    } else {
      // String columns reset to null in the same two cases, a missing column or a SQL NULL.
      model.setUser_id(null);
    }
    int index_q_question = cursor.getColumnIndex("q_question");
    if(index_q_question != -1 && !cursor.isNull(index_q_question)) {
      model.setQ_question(cursor.getString(index_q_question));
    } else {
      model.setQ_question(null);
    }
    int index_q_A = cursor.getColumnIndex("q_A");
    if(index_q_A != -1 && !cursor.isNull(index_q_A)) {
      model.setQ_A(cursor.getString(index_q_A));
    } else {
      model.setQ_A(null);
    }
    int index_q_B = cursor.getColumnIndex("q_B");
    if(index_q_B != -1 && !cursor.isNull(index_q_B)) {
      model.setQ_B(cursor.getString(index_q_B));
    } else {
      model.setQ_B(null);
    }
    int index_q_C = cursor.getColumnIndex("q_C");
    if(index_q_C != -1 && !cursor.isNull(index_q_C)) {
      model.setQ_C(cursor.getString(index_q_C));
    } else {
      model.setQ_C(null);
    }
    int index_q_D = cursor.getColumnIndex("q_D");
    if(index_q_D != -1 && !cursor.isNull(index_q_D)) {
      model.setQ_D(cursor.getString(index_q_D));
    } else {
      model.setQ_D(null);
    }
    int index_q_rightanswer = cursor.getColumnIndex("q_rightanswer");
    if(index_q_rightanswer != -1 && !cursor.isNull(index_q_rightanswer)) {
      model.setQ_rightanswer(cursor.getString(index_q_rightanswer));
    } else {
      model.setQ_rightanswer(null);
    }
    int index_q_analyze = cursor.getColumnIndex("q_analyze");
    if(index_q_analyze != -1 && !cursor.isNull(index_q_analyze)) {
      model.setQ_analyze(cursor.getString(index_q_analyze));
    } else {
      model.setQ_analyze(null);
    }
    int index_q_pic = cursor.getColumnIndex("q_pic");
    if(index_q_pic != -1 && !cursor.isNull(index_q_pic)) {
      model.setQ_pic(cursor.getString(index_q_pic));
    } else {
      model.setQ_pic(null);
    }
    int index_q_mid = cursor.getColumnIndex("q_mid");
    if(index_q_mid != -1 && !cursor.isNull(index_q_mid)) {
      model.setQ_mid(cursor.getInt(index_q_mid));
    } else {
      // The remaining int columns follow the q_id rule: a missing column or a NULL reads as 0.
      model.setQ_mid(0);
    }
    int index_q_zhonglei = cursor.getColumnIndex("q_zhonglei");
    if(index_q_zhonglei != -1 && !cursor.isNull(index_q_zhonglei)) {
      model.setQ_zhonglei(cursor.getInt(index_q_zhonglei));
    } else {
      model.setQ_zhonglei(0);
    }
    int index_q_stype = cursor.getColumnIndex("q_stype");
    if(index_q_stype != -1 && !cursor.isNull(index_q_stype)) {
      model.setQ_stype(cursor.getInt(index_q_stype));
    } else {
      model.setQ_stype(0);
    }
    int index_q_tid = cursor.getColumnIndex("q_tid");
    if(index_q_tid != -1 && !cursor.isNull(index_q_tid)) {
      model.setQ_tid(cursor.getInt(index_q_tid));
    } else {
      model.setQ_tid(0);
    }
  }

  @Override
  public final boolean exists(WrongQuestionEntity model, DatabaseWrapper wrapper) {
    // Counts the rows whose q_id equals the model's, and hasData reports whether that count is
    // above zero. A model with q_id 5 therefore exists whenever a row with key 5 is stored,
    // whatever its other columns hold.
    return SQLite.selectCountOf()
    .from(WrongQuestionEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(WrongQuestionEntity model) {
    // The clause holds a single condition, q_id equal to the model's q_id, and exists above uses
    // it to find the row.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(q_id.eq(model.getQ_id()));
    return clause;
  }

  @Override
  public final WrongQuestionEntity newInstance() {
    // loadFromCursor overwrites every field of this instance, so no value set at construction
    // survives a load.
    return new WrongQuestionEntity();
  }
}
