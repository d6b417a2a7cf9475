/*
 * Lets DBFlow turn the rows of a custom query into AnswerQuestionModelEntity objects. newInstance
 * supplies an empty entity, and loadFromCursor copies each of the fourteen columns it knows by
 * name. A query's result column names must therefore match these names for the fields to be
 * filled. The static properties let queries refer to the same column names in a typed way. Unlike
 * a table adapter it has no create, insert or key logic, so it only reads.
 */
package com.miravel.administrator.dscpsmobile.db.entity;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;

public final class AnswerQuestionModelEntity_QueryTable extends QueryModelAdapter<AnswerQuestionModelEntity> {
  /**
   * Each property is tied to AnswerQuestionModelEntity and names one result column; IntProperty is
   * used for the int fields and Property<String> for the text ones.
   */
  public static final IntProperty q_id = new IntProperty(AnswerQuestionModelEntity.class, "q_id");

  public static final Property<String> q_question = new Property<String>(AnswerQuestionModelEntity.class, "q_question");

  public static final Property<String> q_A = new Property<String>(AnswerQuestionModelEntity.class, "q_A");

  public static final Property<String> q_B = new Property<String>(AnswerQuestionModelEntity.class, "q_B");

  public static final Property<String> q_C = new Property<String>(AnswerQuestionModelEntity.class, "q_C");

  public static final Property<String> q_D = new Property<String>(AnswerQuestionModelEntity.class, "q_D");

  public static final Property<String> q_rightanswer = new Property<String>(AnswerQuestionModelEntity.class, "q_rightanswer");

  public static final Property<String> q_analyze = new Property<String>(AnswerQuestionModelEntity.class, "q_analyze");

  public static final Property<String> q_pic = new Property<String>(AnswerQuestionModelEntity.class, "q_pic");

  public static final IntProperty q_mid = new IntProperty(AnswerQuestionModelEntity.class, "q_mid");

  public static final IntProperty q_zhonglei = new IntProperty(AnswerQuestionModelEntity.class, "q_zhonglei");

  public static final IntProperty q_stype = new IntProperty(AnswerQuestionModelEntity.class, "q_stype");

  public static final IntProperty q_tid = new IntProperty(AnswerQuestionModelEntity.class, "q_tid");

  public static final Property<String> answer = new Property<String>(AnswerQuestionModelEntity.class, "answer");

  /**
   * Only the database definition reaches the superclass; the holder is not used here.
   */
  public AnswerQuestionModelEntity_QueryTable(DatabaseHolder databaseHolder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<AnswerQuestionModelEntity> getModelClass() {
    return AnswerQuestionModelEntity.class;
  }

  /**
   * Looks up every column by name rather than position, so the result may list columns in any
   * order and carry extra ones, which are ignored.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, AnswerQuestionModelEntity model) {
    // A value of -1 means the result has no q_id column; that and a NULL value both set 0. For
    // example, a row with q_id NULL and q_question 'x' gives q_id 0 and q_question x.
    int index_q_id = cursor.getColumnIndex("q_id");
    if (index_q_id != -1 && !cursor.isNull(index_q_id)) {
      model.setQ_id(cursor.getInt(index_q_id));
    } else {
      model.setQ_id(0);
    }
    // String columns use the same test but fall back to null.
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
    // The remaining int fields q_mid, q_zhonglei, q_stype and q_tid follow the same pattern, each
    // defaulting to 0.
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
    int index_q_tid = cursor.getColumnIndex("q_tid");
    if (index_q_tid != -1 && !cursor.isNull(index_q_tid)) {
      model.setQ_tid(cursor.getInt(index_q_tid));
    } else {
      model.setQ_tid(0);
    }
    // answer is read last; a result that lacks this column leaves it null.
    int index_answer = cursor.getColumnIndex("answer");
    if (index_answer != -1 && !cursor.isNull(index_answer)) {
      model.setAnswer(cursor.getString(index_answer));
    } else {
      model.setAnswer(null);
    }
  }

  @Override
  public final AnswerQuestionModelEntity newInstance() {
    // loadFromCursor assigns every field in both branches, so no value from this empty instance
    // survives loading.
    return new AnswerQuestionModelEntity();
  }
}
