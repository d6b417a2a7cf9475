/*
 * Maps ExamEntity objects to rows of the `Exam` table, whose `id` is an AUTOINCREMENT primary key.
 * The two Date fields are stored through one DateConverter. The constructor takes that converter
 * from the DatabaseHolder, and the static start_time and end_time properties reach it through the
 * adapter instance registered with FlowManager. The insert path leaves `id` out so SQLite assigns
 * it, and updateAutoIncrement writes the new value back into the model. The full path through
 * bindToContentValues, bindToStatement and getCompiledStatementQuery binds `id` first. exists
 * treats an id of zero or less as a row not yet stored.
 */
package com.miravel.administrator.dscpsmobile.db.entity;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

public final class ExamEntity_Table extends ModelAdapter<ExamEntity> {
  public static final IntProperty id = new IntProperty(ExamEntity.class, "id");

  public static final Property<String> title = new Property<String>(ExamEntity.class, "title");

  /**
   * A static field cannot read the adapter's instance converter, so the getter fetches the adapter
   * for the model class from FlowManager at use time and reads its converter.
   */
  public static final TypeConvertedProperty<Long, Date> start_time = new TypeConvertedProperty<Long, Date>(ExamEntity.class, "start_time", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((ExamEntity_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
       }
    });

  public static final TypeConvertedProperty<Long, Date> end_time = new TypeConvertedProperty<Long, Date>(ExamEntity.class, "end_time", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((ExamEntity_Table)FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
       }
    });

  /**
   * score, cost_time, m_subject and status are primitive ints, so they are always written as
   * numbers and never as NULL.
   */
  public static final IntProperty score = new IntProperty(ExamEntity.class, "score");

  public static final IntProperty cost_time = new IntProperty(ExamEntity.class, "cost_time");

  public static final IntProperty m_subject = new IntProperty(ExamEntity.class, "m_subject");

  public static final IntProperty status = new IntProperty(ExamEntity.class, "status");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,title,start_time,end_time,score,cost_time,m_subject,status};

  /**
   * Set once in the constructor. Every date write turns a Date into a Long with it, and every date
   * read turns a Long back into a Date.
   */
  private final DateConverter global_typeConverterDateConverter;

  public ExamEntity_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder's converter for Date is cast to DateConverter, so whatever is registered for Date
    // must be of that type for construction to succeed.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<ExamEntity> getModelClass() {
    return ExamEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`Exam`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`id`": {
        return id;
      }
      case "`title`": {
        return title;
      }
      case "`start_time`": {
        return start_time;
      }
      case "`end_time`": {
        return end_time;
      }
      case "`score`": {
        return score;
      }
      case "`cost_time`": {
        return cost_time;
      }
      case "`m_subject`": {
        return m_subject;
      }
      case "`status`": {
        return status;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(ExamEntity model, Number id) {
    // SQLite row ids are long values; intValue narrows the new id to the model's int field.
    model.setId((int) id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(ExamEntity model) {
    // An unsaved model reports its id here; loadFromCursor sets 0 when no id is present, which
    // exists treats as not stored.
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ExamEntity model) {
    String refTitle = null;

    refTitle = model.getTitle();
    // A null title is stored as SQL NULL.
    values.put("`title`", refTitle != null ? refTitle : null);
    Long refStart_time = null;

    // The converter is only called for a non-null Date; a null start time leaves refStart_time
    // null, so the column gets NULL.
    if (model.getStartTime() != null) {
    refStart_time = global_typeConverterDateConverter.getDBValue(model.getStartTime());
    
    }
    values.put("`start_time`", refStart_time != null ? refStart_time : null);
    Long refEnd_time = null;

    if (model.getEndTime() != null) {
    refEnd_time = global_typeConverterDateConverter.getDBValue(model.getEndTime());
    
    }
    values.put("`end_time`", refEnd_time != null ? refEnd_time : null);
    // `id` is not put here, so an insert built from these values lets SQLite assign the key.
    values.put("`score`", model.getScore());
    values.put("`cost_time`", model.getCostTime());
    values.put("`m_subject`", model.getM_subject());
    values.put("`status`", model.getStatus());
  }

  @Override
  public final void bindToContentValues(ContentValues values, ExamEntity model) {
    // `id` goes in first and then the other columns, for writes where the key is already known.
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ExamEntity model,
      int start) {
    // Positions after start are title 1, start_time 2, end_time 3, score 4, cost_time 5, m_subject
    // 6 and status 7, matching the seven placeholders of getInsertStatementQuery.
    String refTitle = null;
    refTitle = model.getTitle();
    if (refTitle != null) {
      statement.bindString(1 + start, refTitle);
    } else {
      statement.bindNull(1 + start);
    }
    Long refStart_time = null;
    if (model.getStartTime() != null) {
      refStart_time = global_typeConverterDateConverter.getDBValue(model.getStartTime());
    }
    // A null converted value is bound as NULL so that the slot never keeps a value from an earlier
    // binding.
    if (refStart_time != null) {
      statement.bindLong(2 + start, refStart_time);
    } else {
      statement.bindNull(2 + start);
    }
    Long refEnd_time = null;
    if (model.getEndTime() != null) {
      refEnd_time = global_typeConverterDateConverter.getDBValue(model.getEndTime());
    }
    if (refEnd_time != null) {
      statement.bindLong(3 + start, refEnd_time);
    } else {
      statement.bindNull(3 + start);
    }
    statement.bindLong(4 + start, model.getScore());
    statement.bindLong(5 + start, model.getCostTime());
    statement.bindLong(6 + start, model.getM_subject());
    statement.bindLong(7 + start, model.getStatus());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ExamEntity model) {
    int start = 0;
    // `id` takes position 1, and the offset of 1 then shifts title to 2 and status to 8, which
    // fills the eight placeholders of getCompiledStatementQuery.
    statement.bindLong(1 + start, model.getId());
    bindToInsertStatement(statement, model, 1 + start);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Exam`(`title`,`start_time`,`end_time`,`score`,`cost_time`,`m_subject`,`status`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Exam`(`id`,`title`,`start_time`,`end_time`,`score`,`cost_time`,`m_subject`,`status`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT makes SQLite pick an `id` larger than any it has used before when an insert
    // leaves the column out.
    return "CREATE TABLE IF NOT EXISTS `Exam`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`title` TEXT,`start_time` TEXT,`end_time` TEXT,`score` INTEGER,`cost_time` INTEGER,`m_subject` INTEGER,`status` INTEGER);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ExamEntity model) {
    // A missing or NULL integer column loads as 0, because the int fields cannot hold null.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getInt(index_id));
    } else {
      model.setId(0);
    }
    int index_title = cursor.getColumnIndex("title");
    if (index_title != -1 && !cursor.isNull(index_title)) {
      model.setTitle(cursor.getString(index_title));
    } else {
      model.setTitle(null);
    }
    int index_start_time = cursor.getColumnIndex("start_time");
    if (index_start_time != -1 && !cursor.isNull(index_start_time)) {
      model.setStartTime(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_start_time)));
    } else {
      // A missing or NULL date still goes through the converter, with null as its input, rather
      // than setting the field directly.
      model.setStartTime(global_typeConverterDateConverter.getModelValue(null));
    }
    int index_end_time = cursor.getColumnIndex("end_time");
    if (index_end_time != -1 && !cursor.isNull(index_end_time)) {
      model.setEndTime(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_end_time)));
    } else {
      model.setEndTime(global_typeConverterDateConverter.getModelValue(null));
    }
    int index_score = cursor.getColumnIndex("score");
    if (index_score != -1 && !cursor.isNull(index_score)) {
      model.setScore(cursor.getInt(index_score));
    } else {
      model.setScore(0);
    }
    int index_cost_time = cursor.getColumnIndex("cost_time");
    if (index_cost_time != -1 && !cursor.isNull(index_cost_time)) {
      model.setCostTime(cursor.getInt(index_cost_time));
    } else {
      model.setCostTime(0);
    }
    int index_m_subject = cursor.getColumnIndex("m_subject");
    if (index_m_subject != -1 && !cursor.isNull(index_m_subject)) {
      model.setM_subject(cursor.getInt(index_m_subject));
    } else {
      model.setM_subject(0);
    }
    int index_status = cursor.getColumnIndex("status");
    if (index_status != -1 && !cursor.isNull(index_status)) {
      model.setStatus(cursor.getInt(index_status));
    } else {
      model.setStatus(0);
    }
  }

  @Override
  public final boolean exists(ExamEntity model, DatabaseWrapper wrapper) {
    // The && stops at an id of zero or less, so a new model returns false with no query and is
    // inserted when saved.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(ExamEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ExamEntity model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only `id` is compared, so the other columns never affect which row counts as this model's.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final ExamEntity newInstance() {
    return new ExamEntity();
  }
}
