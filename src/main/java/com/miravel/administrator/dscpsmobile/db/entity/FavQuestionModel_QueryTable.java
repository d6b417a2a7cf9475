/*
 * Reads favourite-question rows from query results into FavQuestionModel objects. The static
 * Property fields name each column so callers can build typed queries against them. loadFromCursor
 * fills an existing model from the current cursor row, and newInstance supplies the empty model it
 * fills. A column missing from the cursor, or holding SQL NULL, becomes 0 for int fields and null
 * for String fields. The class has only read paths: it has no table creation, insert or update
 * binding.
 */
package com.miravel.administrator.dscpsmobile.db.entity;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;

/**
 * This is generated code. Please do not modify!
 */
public final class FavQuestionModel_QueryTable extends QueryModelAdapter<FavQuestionModel> {



  /**
   * Constructor that avoids using outside parameters
   */
  public FavQuestionModel_QueryTable(DatabaseHolder holder, DatabaseDefinition definition) {
    // The adapter is tied to the given database definition through the base class.
    super(definition);
  }

  @Override
  public final Class<FavQuestionModel> getModelClass() {
    // Tells the library which model type this adapter builds from a cursor row.
    return FavQuestionModel.class;
  }

  /**
   * Creates a {@link IntProperty} which references the "q_id" column in the table.
   */
  public static final IntProperty q_id = new IntProperty(FavQuestionModel.class, "q_id");

  /**
   * Column references like this one are used to build where clauses and projections, such as
   * q_question.eq(value), without writing raw column names.
   */
  public static final Property<String> q_question = new Property<String>(FavQuestionModel.class, "q_question");

  /**
   * q_A through q_D are four separate text columns, each with its own typed reference.
   */
  public static final Property<String> q_A = new Property<String>(FavQuestionModel.class, "q_A");

  public static final Property<String> q_B = new Property<String>(FavQuestionModel.class, "q_B");

  public static final Property<String> q_C = new Property<String>(FavQuestionModel.class, "q_C");

  public static final Property<String> q_D = new Property<String>(FavQuestionModel.class, "q_D");

  public static final Property<String> q_rightanswer = new Property<String>(FavQuestionModel.class, "q_rightanswer");

  public static final Property<String> q_analyze = new Property<String>(FavQuestionModel.class, "q_analyze");

  /**
   * Creates a {@link Property} which references the "q_pic" column in the table.
   */
  public static final Property<String> q_pic = new Property<String>(FavQuestionModel.class, "q_pic");

  /**
   * Creates a {@link IntProperty} which references the "q_mid" column in the table.
   */
  public static final IntProperty q_mid = new IntProperty(FavQuestionModel.class, "q_mid");

  /**
   * Creates a {@link IntProperty} which references the "q_zhonglei" column in the table.
   */
  public static final IntProperty q_zhonglei = new IntProperty(FavQuestionModel.class, "q_zhonglei");

  /**
   * Creates a {@link IntProperty} which references the "q_stype" column in the table.
   */
  public static final IntProperty q_stype = new IntProperty(FavQuestionModel.class, "q_stype");

  /**
   * Creates a {@link IntProperty} which references the "q_tid" column in the table.
   */
  public static final IntProperty q_tid = new IntProperty(FavQuestionModel.class, "q_tid");

  @Override
  public final void loadFromCursor(Cursor cursor, FavQuestionModel model) {
    // getColumnIndex returns -1 when the cursor lacks the column, so a query that selects only
    // some columns still loads. A missing column and a stored NULL both give 0, so a stored 0
    // can't be told apart from no value.
    int index_q_id = cursor.getColumnIndex("q_id");
    if (index_q_id != -1 && !cursor.isNull(index_q_id)) {
      model.setQ_id(cursor.getInt(index_q_id));
    } else {
      model.setQ_id(0);
    }

    // Text columns fall back to null, not an empty string. For example, a query selecting only
    // q_id and q_question leaves q_A through q_pic null and the int fields after them 0.
    int index_q_question = cursor.getColumnIndex("q_question");
    if (index_q_question != -1 && !cursor.isNull(index_q_question)) {
      model.setQ_question(cursor.getString(index_q_question));
    } else {
      model.setQ_question(null);
    }

    int index_q_A = cursor.getColumnIndex("q_A");
    if (index_q_A != -1 && !cursor.isNull(index_q_A)) {
      model.setQ_A(cursor.getString(index_q_A));
    } else {
      model.setQ_A(null);
    }

    int index_q_B = cursor.getColumnIndex("q_B");
    if (index_q_B != -1 && !cursor.isNull(index_q_B)) {
      model.setQ_B(cursor.getString(index_q_B));
    } else {
      model.setQ_B(null);
    }

    int index_q_C = cursor.getColumnIndex("q_C");
    if (index_q_C != -1 && !cursor.isNull(index_q_C)) {
      model.setQ_C(cursor.getString(index_q_C));
    } else {
      model.setQ_C(null);
    }

    int index_q_D = cursor.getColumnIndex("q_D");
    if (index_q_D != -1 && !cursor.isNull(index_q_D)) {
      model.setQ_D(cursor.getString(index_q_D));
    } else {
      model.setQ_D(null);
    }

    // Each block looks up its column by name on its own, so the order of columns in the cursor
    // does not matter.
    int index_q_rightanswer = cursor.getColumnIndex("q_rightanswer");
    if (index_q_rightanswer != -1 && !cursor.isNull(index_q_rightanswer)) {
      model.setQ_rightanswer(cursor.getString(index_q_rightanswer));
    } else {
      model.setQ_rightanswer(null);
    }

    int index_q_analyze = cursor.getColumnIndex("q_analyze");
    if (index_q_analyze != -1 && !cursor.isNull(index_q_analyze)) {
      model.setQ_analyze(cursor.getString(index_q_analyze));
    } else {
      model.setQ_analyze(null);
    }

    int index_q_pic = cursor.getColumnIndex("q_pic");
    if (index_q_pic != -1 && !cursor.isNull(index_q_pic)) {
      model.setQ_pic(cursor.getString(index_q_pic));
    } else {
      model.setQ_pic(null);
    }

    // From here on the columns are read with getInt, and the fallback switches back to 0.
    int index_q_mid = cursor.getColumnIndex("q_mid");
    if (index_q_mid != -1 && !cursor.isNull(index_q_mid)) {
      model.setQ_mid(cursor.getInt(index_q_mid));
    } else {
      model.setQ_mid(0);
    }

    int index_q_zhonglei = cursor.getColumnIndex("q_zhonglei");
    if (index_q_zhonglei != -1 && !cursor.isNull(index_q_zhonglei)) {
      model.setQ_zhonglei(cursor.getInt(index_q_zhonglei));
    } else {
      model.setQ_zhonglei(0);
    }

    int index_q_stype = cursor.getColumnIndex("q_stype");
    if (index_q_stype != -1 && !cursor.isNull(index_q_stype)) {
      model.setQ_stype(cursor.getInt(index_q_stype));
    } else {
      model.setQ_stype(0);
    }

    // Last column; every field of the model has now been set, either from the row or to its
    // default, so values left on a reused model are overwritten.
    int index_q_tid = cursor.getColumnIndex("q_tid");
    if (index_q_tid != -1 && !cursor.isNull(index_q_tid)) {
      model.setQ_tid(cursor.getInt(index_q_tid));
    } else {
      model.setQ_tid(0);
    }
  }

  @Override
  public final FavQuestionModel newInstance() {
    // Returns a blank model for the library to pass into loadFromCursor.
    return new FavQuestionModel();
  }
}
