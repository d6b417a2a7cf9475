/*
 * Maps question records between the QuestionUyghurEntity model and the `Mock_Table_Uyghur` SQLite
 * table for the DBFlow ModelAdapter machinery. Thirteen column properties, listed in one fixed
 * order, tie every step together: the CREATE statement, the INSERT column list, the ContentValues
 * keys, the positional statement bindings and the cursor reads all follow that order. Writes copy
 * getters into ContentValues or into numbered statement slots. Reads go the other way, from a
 * cursor into setters on a model from newInstance. Row identity rests on q_id alone, which
 * getPrimaryConditionClause and exists both use.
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

public final class QuestionUyghurEntity_Table extends ModelAdapter<QuestionUyghurEntity> {
  /**
   * Primary-key column; it is the only property used to identify a row in
   * getPrimaryConditionClause and exists.
   */
  public static final IntProperty q_id = new IntProperty(QuestionUyghurEntity.class, "q_id");

  public static final Property<String> q_question = new Property<String>(QuestionUyghurEntity.class, "q_question");

  public static final Property<String> q_A = new Property<String>(QuestionUyghurEntity.class, "q_A");

  public static final Property<String> q_B = new Property<String>(QuestionUyghurEntity.class, "q_B");

  public static final Property<String> q_C = new Property<String>(QuestionUyghurEntity.class, "q_C");

  public static final Property<String> q_D = new Property<String>(QuestionUyghurEntity.class, "q_D");

  public static final Property<String> q_rightanswer = new Property<String>(QuestionUyghurEntity.class, "q_rightanswer");

  public static final Property<String> q_analyze = new Property<String>(QuestionUyghurEntity.class, "q_analyze");

  public static final Property<String> q_pic = new Property<String>(QuestionUyghurEntity.class, "q_pic");

  /**
   * q_mid, q_zhonglei, q_stype and q_tid are plain integer columns, bound with bindLong and read
   * back as 0 when NULL or absent.
   */
  public static final IntProperty q_mid = new IntProperty(QuestionUyghurEntity.class, "q_mid");

  public static final IntProperty q_zhonglei = new IntProperty(QuestionUyghurEntity.class, "q_zhonglei");

  public static final IntProperty q_stype = new IntProperty(QuestionUyghurEntity.class, "q_stype");

  public static final IntProperty q_tid = new IntProperty(QuestionUyghurEntity.class, "q_tid");

  /**
   * The order here matches the INSERT column list and the binding order in bindToInsertStatement,
   * so a new column must be added in the same position everywhere.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{q_id,q_question,q_A,q_B,q_C,q_D,q_rightanswer,q_analyze,q_pic,q_mid,q_zhonglei,q_stype,q_tid};

  public QuestionUyghurEntity_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<QuestionUyghurEntity> getModelClass() {
    return QuestionUyghurEntity.class;
  }

  @Override
  public final String getTableName() {
    // The name is already backticked because it is pasted straight into the SQL strings below.
    return "`Mock_Table_Uyghur`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // The name is normalised to its backticked form first, so both "q_A" and "`q_A`" reach the
    // same case label.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`q_id`": {
        return q_id;
      }
      case "`q_question`": {
        return q_question;
      }
      case "`q_A`": {
        return q_A;
      }
      case "`q_B`": {
        return q_B;
      }
      case "`q_C`": {
        return q_C;
      }
      case "`q_D`": {
        return q_D;
      }
      case "`q_rightanswer`": {
        return q_rightanswer;
      }
      case "`q_analyze`": {
        return q_analyze;
      }
      case "`q_pic`": {
        return q_pic;
      }
      case "`q_mid`": {
        return q_mid;
      }
      case "`q_zhonglei`": {
        return q_zhonglei;
      }
      case "`q_stype`": {
        return q_stype;
      }
      case "`q_tid`": {
        return q_tid;
      }
      default:
      		// Any name that is not one of the thirteen columns, including a column of another
      		// table, ends here instead of returning null.
      		throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, QuestionUyghurEntity model) {
    // Keys carry backticks to match the quoted names in the SQL. The int getters are stored
    // directly, so q_id is always written explicitly rather than left for the database to assign.
    contentValues.put("`q_id`",  model.getQ_id());
    // A null string is stored as a null value under its key, which becomes SQL NULL rather than
    // the key being dropped.
    String rawq_question = model.getQ_question();
    contentValues.put("`q_question`",  rawq_question != null ? rawq_question : null);
    String rawq_A = model.getQ_A();
    contentValues.put("`q_A`",  rawq_A != null ? rawq_A : null);
    String rawq_B = model.getQ_B();
    contentValues.put("`q_B`",  rawq_B != null ? rawq_B : null);
    String rawq_C = model.getQ_C();
    contentValues.put("`q_C`",  rawq_C != null ? rawq_C : null);
    String rawq_D = model.getQ_D();
    contentValues.put("`q_D`",  rawq_D != null ? rawq_D : null);
    String rawq_rightanswer = model.getQ_rightanswer();
    contentValues.put("`q_rightanswer`",  rawq_rightanswer != null ? rawq_rightanswer : null);
    String rawq_analyze = model.getQ_analyze();
    contentValues.put("`q_analyze`",  rawq_analyze != null ? rawq_analyze : null);
    String rawq_pic = model.getQ_pic();
    contentValues.put("`q_pic`",  rawq_pic != null ? rawq_pic : null);
    contentValues.put("`q_mid`",  model.getQ_mid());
    contentValues.put("`q_zhonglei`",  model.getQ_zhonglei());
    contentValues.put("`q_stype`",  model.getQ_stype());
    contentValues.put("`q_tid`",  model.getQ_tid());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, QuestionUyghurEntity model, int start) {
    // start is pre-incremented before each bind, so with start = 0 q_id fills placeholder 1,
    // q_question 2, and so on through q_tid at 13. This matches the thirteen "?" slots in the
    // INSERT query.
    sqLiteStatement.bindLong(++start,  model.getQ_id());
    String rawq_question = model.getQ_question();
    // Null strings still consume a slot through bindNull, which keeps every later column at its
    // correct index.
    if (rawq_question != null) {
      sqLiteStatement.bindString(++start,  rawq_question);
    } else {
      sqLiteStatement.bindNull(++start);
    }
    String rawq_A = model.getQ_A();
    if (rawq_A != null) {
      sqLiteStatement.bindString(++start,  rawq_A);
    } else {
      sqLiteStatement.bindNull(++start);
    }
    String rawq_B = model.getQ_B();
    if (rawq_B != null) {
      sqLiteStatement.bindString(++start,  rawq_B);
    } else {
      sqLiteStatement.bindNull(++start);
    }
    String rawq_C = model.getQ_C();
    if (rawq_C != null) {
      sqLiteStatement.bindString(++start,  rawq_C);
    } else {
      sqLiteStatement.bindNull(++start);
    }
    String rawq_D = model.getQ_D();
    if (rawq_D != null) {
      sqLiteStatement.bindString(++start,  rawq_D);
    } else {
      sqLiteStatement.bindNull(++start);
    }
    String rawq_rightanswer = model.getQ_rightanswer();
    if (rawq_rightanswer != null) {
      sqLiteStatement.bindString(++start,  rawq_rightanswer);
    } else {
      sqLiteStatement.bindNull(++start);
    }
    String rawq_analyze = model.getQ_analyze();
    if (rawq_analyze != null) {
      sqLiteStatement.bindString(++start,  rawq_analyze);
    } else {
      sqLiteStatement.bindNull(++start);
    }
    String rawq_pic = model.getQ_pic();
    if (rawq_pic != null) {
      sqLiteStatement.bindString(++start,  rawq_pic);
    } else {
      sqLiteStatement.bindNull(++start);
    }
    // The last four integer columns take slots 10 to 13 when start began at 0.
    sqLiteStatement.bindLong(++start,  model.getQ_mid());
    sqLiteStatement.bindLong(++start,  model.getQ_zhonglei());
    sqLiteStatement.bindLong(++start,  model.getQ_stype());
    sqLiteStatement.bindLong(++start,  model.getQ_tid());
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, QuestionUyghurEntity model) {
    // Offset 0 is passed so binding begins at placeholder 1 of the compiled INSERT.
    bindToInsertStatement(sqLiteStatement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // The column order must stay identical to the bind order, because values are matched to
    // columns by position only.
    return "INSERT INTO `Mock_Table_Uyghur`(`q_id`,`q_question`,`q_A`,`q_B`,`q_C`,`q_D`,`q_rightanswer`,`q_analyze`,`q_pic`,`q_mid`,`q_zhonglei`,`q_stype`,`q_tid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Mock_Table_Uyghur`(`q_id`,`q_question`,`q_A`,`q_B`,`q_C`,`q_D`,`q_rightanswer`,`q_analyze`,`q_pic`,`q_mid`,`q_zhonglei`,`q_stype`,`q_tid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op on an existing table, so editing the column list here does
    // not change a table that was already created.
    return "CREATE TABLE IF NOT EXISTS `Mock_Table_Uyghur`(`q_id` INTEGER,`q_question` TEXT,`q_A` TEXT,`q_B` TEXT,`q_C` TEXT,`q_D` TEXT,`q_rightanswer` TEXT,`q_analyze` TEXT,`q_pic` TEXT,`q_mid` INTEGER,`q_zhonglei` INTEGER,`q_stype` INTEGER,`q_tid` INTEGER, PRIMARY KEY(`q_id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, QuestionUyghurEntity model) {
    // getColumnIndex returns -1 when the cursor lacks the column, for example under a narrower
    // SELECT. That case is treated the same as a NULL value.
    int index_q_id = cursor.getColumnIndex("q_id");
    if(index_q_id != -1 && !cursor.isNull(index_q_id)) {
      model.setQ_id(cursor.getInt(index_q_id));
    } else {
      // A missing or NULL q_id resets the field to 0 instead of keeping the model's previous
      // value. A reused model therefore never carries over stale data.
      model.setQ_id(0);
    }
    int index_q_question = cursor.getColumnIndex("q_question");
    if(index_q_question != -1 && !cursor.isNull(index_q_question)) {
      model.setQ_question(cursor.getString(index_q_question));
    } else {
      // Missing or NULL text columns become null on the model.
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
  public final boolean exists(QuestionUyghurEntity model, DatabaseWrapper wrapper) {
    // Counts rows whose q_id equals the model's, using the same clause as
    // getPrimaryConditionClause, and runs the query on the given wrapper.
    return SQLite.selectCountOf().from(QuestionUyghurEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(QuestionUyghurEntity model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only q_id goes into the clause, matching PRIMARY KEY(`q_id`) in the creation query; the
    // other columns play no part in row identity.
    clause.and(q_id.eq(model.getQ_id()));
    return clause;
  }

  @Override
  public final QuestionUyghurEntity newInstance() {
    // Returns an empty model that loadFromCursor then fills field by field.
    return new QuestionUyghurEntity();
  }
}
