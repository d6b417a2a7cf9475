/*
 * Maps WrongQuestionUyghurEntity objects to and from the SQLite table `Wrong_Table_Uyghur` as a
 * DBFlow ModelAdapter. The static column properties describe the fourteen columns, and getProperty
 * resolves a column name to one of them. The bind methods copy a model's fields into ContentValues
 * or into a prepared statement, and loadFromCursor copies a row back into a model. exists and
 * getPrimaryConditionClause find a row by q_id alone. One column order is shared by
 * ALL_COLUMN_PROPERTIES, the INSERT and CREATE strings and the bind indices, so adding or moving a
 * column means changing all of them together.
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

public final class WrongQuestionUyghurEntity_Table extends ModelAdapter<WrongQuestionUyghurEntity> {
  /**
   * q_id is the table's primary key, and getPrimaryConditionClause and exists match rows on this
   * property alone.
   */
  public static final IntProperty q_id = new IntProperty(WrongQuestionUyghurEntity.class, "q_id");

  public static final Property<String> user_id = new Property<String>(WrongQuestionUyghurEntity.class, "user_id");

  public static final Property<String> q_question = new Property<String>(WrongQuestionUyghurEntity.class, "q_question");

  public static final Property<String> q_A = new Property<String>(WrongQuestionUyghurEntity.class, "q_A");

  public static final Property<String> q_B = new Property<String>(WrongQuestionUyghurEntity.class, "q_B");

  public static final Property<String> q_C = new Property<String>(WrongQuestionUyghurEntity.class, "q_C");

  public static final Property<String> q_D = new Property<String>(WrongQuestionUyghurEntity.class, "q_D");

  public static final Property<String> q_rightanswer = new Property<String>(WrongQuestionUyghurEntity.class, "q_rightanswer");

  public static final Property<String> q_analyze = new Property<String>(WrongQuestionUyghurEntity.class, "q_analyze");

  public static final Property<String> q_pic = new Property<String>(WrongQuestionUyghurEntity.class, "q_pic");

  public static final IntProperty q_mid = new IntProperty(WrongQuestionUyghurEntity.class, "q_mid");

  public static final IntProperty q_zhonglei = new IntProperty(WrongQuestionUyghurEntity.class, "q_zhonglei");

  public static final IntProperty q_stype = new IntProperty(WrongQuestionUyghurEntity.class, "q_stype");

  public static final IntProperty q_tid = new IntProperty(WrongQuestionUyghurEntity.class, "q_tid");

  /**
   * Entries follow the column order of the INSERT and CREATE statements, and
   * getAllColumnProperties hands out this same array instance rather than a copy.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{q_id,user_id,q_question,q_A,q_B,q_C,q_D,q_rightanswer,q_analyze,q_pic,q_mid,q_zhonglei,q_stype,q_tid};

  /**
   * Only the database definition is passed on to ModelAdapter; the holder argument is not stored.
   */
  public WrongQuestionUyghurEntity_Table(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<WrongQuestionUyghurEntity> getModelClass() {
    return WrongQuestionUyghurEntity.class;
  }

  @Override
  public final String getTableName() {
    // The name is returned already backtick-quoted, the same way it is written in the SQL strings
    // below.
    return "`Wrong_Table_Uyghur`";
  }

  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public final BaseProperty getProperty(String columnName) {
    // Quoting makes a bare name such as q_id and the quoted form `q_id` land on the same case
    // label below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`q_id`":{
        return q_id;
      }
      case "`user_id`":{
        return user_id;
      }
      case "`q_question`":{
        return q_question;
      }
      case "`q_A`":{
        return q_A;
      }
      case "`q_B`":{
        return q_B;
      }
      case "`q_C`":{
        return q_C;
      }
      case "`q_D`":{
        return q_D;
      }
      case "`q_rightanswer`":{
        return q_rightanswer;
      }
      case "`q_analyze`":{
        return q_analyze;
      }
      case "`q_pic`":{
        return q_pic;
      }
      case "`q_mid`":{
        return q_mid;
      }
      case "`q_zhonglei`":{
        return q_zhonglei;
      }
      case "`q_stype`":{
        return q_stype;
      }
      case "`q_tid`":{
        return q_tid;
      }
      // The match is case-sensitive, so a name like q_a, which differs from q_A only in case, ends
      // here and throws instead of returning a property.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      WrongQuestionUyghurEntity model) {
    // The int fields are always put as numbers, so a model left at 0 stores 0 rather than NULL; a
    // null string is put as null and stored as SQL NULL.
    contentValues.put("`q_id`", model.getQ_id());
    String refuser_id = model.getUser_id();
    contentValues.put("`user_id`", refuser_id != null ? refuser_id : null);
    String refq_question = model.getQ_question();
    contentValues.put("`q_question`", refq_question != null ? refq_question : null);
    String refq_A = model.getQ_A();
    contentValues.put("`q_A`", refq_A != null ? refq_A : null);
    String refq_B = model.getQ_B();
    contentValues.put("`q_B`", refq_B != null ? refq_B : null);
    String refq_C = model.getQ_C();
    contentValues.put("`q_C`", refq_C != null ? refq_C : null);
    String refq_D = model.getQ_D();
    contentValues.put("`q_D`", refq_D != null ? refq_D : null);
    String refq_rightanswer = model.getQ_rightanswer();
    contentValues.put("`q_rightanswer`", refq_rightanswer != null ? refq_rightanswer : null);
    String refq_analyze = model.getQ_analyze();
    contentValues.put("`q_analyze`", refq_analyze != null ? refq_analyze : null);
    String refq_pic = model.getQ_pic();
    contentValues.put("`q_pic`", refq_pic != null ? refq_pic : null);
    contentValues.put("`q_mid`", model.getQ_mid());
    contentValues.put("`q_zhonglei`", model.getQ_zhonglei());
    contentValues.put("`q_stype`", model.getQ_stype());
    contentValues.put("`q_tid`", model.getQ_tid());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      WrongQuestionUyghurEntity model, int start) {
    // Placeholders are 1-based and shifted by start, so with start 0 q_id binds to ?1 and q_tid to
    // ?14, matching the column list of the INSERT text; a caller with earlier placeholders passes
    // a larger start.
    sqLiteStatement.bindLong(1 + start, model.getQ_id());
    String refuser_id = model.getUser_id();
    // Each string column is bound as SQL NULL explicitly when the getter returns null, instead of
    // going through bindString.
    if (refuser_id != null) {
      sqLiteStatement.bindString(2 + start, refuser_id);
    } else {
      sqLiteStatement.bindNull(2 + start);
    }
    String refq_question = model.getQ_question();
    if (refq_question != null) {
      sqLiteStatement.bindString(3 + start, refq_question);
    } else {
      sqLiteStatement.bindNull(3 + start);
    }
    String refq_A = model.getQ_A();
    if (refq_A != null) {
      sqLiteStatement.bindString(4 + start, refq_A);
    } else {
      sqLiteStatement.bindNull(4 + start);
    }
    String refq_B = model.getQ_B();
    if (refq_B != null) {
      sqLiteStatement.bindString(5 + start, refq_B);
    } else {
      sqLiteStatement.bindNull(5 + start);
    }
    String refq_C = model.getQ_C();
    if (refq_C != null) {
      sqLiteStatement.bindString(6 + start, refq_C);
    } else {
      sqLiteStatement.bindNull(6 + start);
    }
    String refq_D = model.getQ_D();
    if (refq_D != null) {
      sqLiteStatement.bindString(7 + start, refq_D);
    } else {
      sqLiteStatement.bindNull(7 + start);
    }
    String refq_rightanswer = model.getQ_rightanswer();
    if (refq_rightanswer != null) {
      sqLiteStatement.bindString(8 + start, refq_rightanswer);
    } else {
      sqLiteStatement.bindNull(8 + start);
    }
    String refq_analyze = model.getQ_analyze();
    if (refq_analyze != null) {
      sqLiteStatement.bindString(9 + start, refq_analyze);
    } else {
      sqLiteStatement.bindNull(9 + start);
    }
    String refq_pic = model.getQ_pic();
    if (refq_pic != null) {
      sqLiteStatement.bindString(10 + start, refq_pic);
    } else {
      sqLiteStatement.bindNull(10 + start);
    }
    // The four int columns have no null branch and are always bound as longs, widening the int
    // values.
    sqLiteStatement.bindLong(11 + start, model.getQ_mid());
    sqLiteStatement.bindLong(12 + start, model.getQ_zhonglei());
    sqLiteStatement.bindLong(13 + start, model.getQ_stype());
    sqLiteStatement.bindLong(14 + start, model.getQ_tid());
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement,
      WrongQuestionUyghurEntity model) {
    // A start of 0 lines the fourteen columns up with the fourteen placeholders of
    // getCompiledStatementQuery.
    bindToInsertStatement(sqLiteStatement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // The fourteen ? marks are filled by bindToInsertStatement in this exact column order.
    return "INSERT INTO `Wrong_Table_Uyghur`(`q_id`,`user_id`,`q_question`,`q_A`,`q_B`,`q_C`,`q_D`,`q_rightanswer`,`q_analyze`,`q_pic`,`q_mid`,`q_zhonglei`,`q_stype`,`q_tid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Returns the same text as getInsertStatementQuery, so the statement compiled from it takes
    // the same bindings.
    return "INSERT INTO `Wrong_Table_Uyghur`(`q_id`,`user_id`,`q_question`,`q_A`,`q_B`,`q_C`,`q_D`,`q_rightanswer`,`q_analyze`,`q_pic`,`q_mid`,`q_zhonglei`,`q_stype`,`q_tid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against a database that already has the table without failing,
    // and it leaves an existing table's columns as they are; q_id is the only key, so a second
    // plain INSERT with the same q_id hits the primary key constraint.
    return "CREATE TABLE IF NOT EXISTS `Wrong_Table_Uyghur`(`q_id` INTEGER,`user_id` TEXT,`q_question` TEXT,`q_A` TEXT,`q_B` TEXT,`q_C` TEXT,`q_D` TEXT,`q_rightanswer` TEXT,`q_analyze` TEXT,`q_pic` TEXT,`q_mid` INTEGER,`q_zhonglei` INTEGER,`q_stype` INTEGER,`q_tid` INTEGER, PRIMARY KEY(`q_id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, WrongQuestionUyghurEntity model) {
    // Columns are looked up by name, so the cursor's column order does not matter; a missing
    // column (index -1) and a SQL NULL both fall back to 0 for int fields and null for strings.
    int index_q_id = cursor.getColumnIndex("q_id");
    if(index_q_id != -1 && !cursor.isNull(index_q_id)) {
      model.setQ_id(cursor.getInt(index_q_id));
    } else {
      model.setQ_id((int)0);
    }
    int index_user_id = cursor.getColumnIndex("user_id");
    if(index_user_id != -1 && !cursor.isNull(index_user_id)) {
      model.setUser_id(cursor.getString(index_user_id));
    } else {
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
      model.setQ_mid((int)0);
    }
    int index_q_zhonglei = cursor.getColumnIndex("q_zhonglei");
    if(index_q_zhonglei != -1 && !cursor.isNull(index_q_zhonglei)) {
      model.setQ_zhonglei(cursor.getInt(index_q_zhonglei));
    } else {
      model.setQ_zhonglei((int)0);
    }
    int index_q_stype = cursor.getColumnIndex("q_stype");
    if(index_q_stype != -1 && !cursor.isNull(index_q_stype)) {
      model.setQ_stype(cursor.getInt(index_q_stype));
    } else {
      model.setQ_stype((int)0);
    }
    int index_q_tid = cursor.getColumnIndex("q_tid");
    if(index_q_tid != -1 && !cursor.isNull(index_q_tid)) {
      model.setQ_tid(cursor.getInt(index_q_tid));
    } else {
      model.setQ_tid((int)0);
    }
  }

  @Override
  public final boolean exists(WrongQuestionUyghurEntity model, DatabaseWrapper wrapper) {
    // The count query filters only on the model's q_id, so a row with the same q_id but different
    // question text still makes this return true.
    return SQLite.selectCountOf()
    .from(WrongQuestionUyghurEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(WrongQuestionUyghurEntity model) {
    // For a model whose q_id is 42 the group holds the single condition `q_id`=42, and no other
    // field takes part.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(q_id.eq(model.getQ_id()));
    return clause;
  }

  @Override
  public final WrongQuestionUyghurEntity newInstance() {
    // The no-argument constructor gives an empty model, which loadFromCursor then fills field by
    // field, setting every one of the fourteen fields.
    return new WrongQuestionUyghurEntity();
  }
}
