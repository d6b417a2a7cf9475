/*
 * Maps QuestionCatalogEntity objects to rows of the SQLite table `Dir_Table`. Properties name the
 * columns for queries, the bind methods copy getters into ContentValues or statement placeholders,
 * and loadFromCursor fills a model from a row through its setters. Unlike an auto-increment table,
 * the key `m_id` comes from the model and is written on every insert, so the plain and compiled
 * insert queries are identical and bindToStatement binds from offset 0. Column order must match
 * across the properties array, the INSERT strings, the creation query and bindToInsertStatement.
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

public final class QuestionCatalogEntity_Table extends ModelAdapter<QuestionCatalogEntity> {

  public static final IntProperty m_id = new IntProperty(QuestionCatalogEntity.class, "m_id");

  public static final Property<String> m_chapters = new Property<String>(QuestionCatalogEntity.class, "m_chapters");

  public static final IntProperty m_parent = new IntProperty(QuestionCatalogEntity.class, "m_parent");

  public static final IntProperty m_testquestioncount = new IntProperty(QuestionCatalogEntity.class, "m_testquestioncount");

  public static final IntProperty m_subject = new IntProperty(QuestionCatalogEntity.class, "m_subject");

  /**
   * Same order as the INSERT column lists and the placeholders filled in bindToInsertStatement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{m_id,m_chapters,m_parent,m_testquestioncount,m_subject};

  public QuestionCatalogEntity_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<QuestionCatalogEntity> getModelClass() {
    return QuestionCatalogEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`Dir_Table`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final BaseProperty getProperty(String name) {
    // Backtick-quotes a bare name when needed, so "m_id" and "`m_id`" resolve alike; any other
    // name throws.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`m_id`": {
        return m_id;
      }
      case "`m_chapters`": {
        return m_chapters;
      }
      case "`m_parent`": {
        return m_parent;
      }
      case "`m_testquestioncount`": {
        return m_testquestioncount;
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
  public final void bindToInsertValues(ContentValues values, QuestionCatalogEntity model) {
    values.put("`m_id`",  model.getM_id() );
    String refM_chapters = model.getM_chapters();
    // A null m_chapters is stored as SQL NULL.
    values.put("`m_chapters`", refM_chapters!= null ? refM_chapters : null );
    values.put("`m_parent`",  model.getM_parent() );
    values.put("`m_testquestioncount`",  model.getM_testquestioncount() );
    values.put("`m_subject`",  model.getM_subject() );
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, QuestionCatalogEntity model) {
    // Offset 0 binds m_id to placeholder 1 and m_subject to 5. That fits getCompiledStatementQuery
    // because it lists the same five columns as the plain insert.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, QuestionCatalogEntity model, int start) {
    statement.bindLong(1 + start, model.getM_id());
    String refM_chapters = model.getM_chapters();
    if (refM_chapters != null) {
      statement.bindString(2 + start, refM_chapters);
    } else {
      statement.bindNull(2 + start);
    }
    statement.bindLong(3 + start, model.getM_parent());
    statement.bindLong(4 + start, model.getM_testquestioncount());
    statement.bindLong(5 + start, model.getM_subject());
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Dir_Table`(`m_id`,`m_chapters`,`m_parent`,`m_testquestioncount`,`m_subject`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Dir_Table`(`m_id`,`m_chapters`,`m_parent`,`m_testquestioncount`,`m_subject`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table untouched, so a changed column list here does not
    // alter a table already on the device.
    return "CREATE TABLE IF NOT EXISTS `Dir_Table`(`m_id` INTEGER,`m_chapters` TEXT,`m_parent` INTEGER,`m_testquestioncount` INTEGER,`m_subject` INTEGER, PRIMARY KEY(`m_id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, QuestionCatalogEntity model) {
    int index_m_id = cursor.getColumnIndex("m_id");
    if(index_m_id != -1 && !cursor.isNull(index_m_id)) {
      model.setM_id(cursor.getInt(index_m_id));
    } else {
      model.setM_id(0);
    }
    int index_m_chapters = cursor.getColumnIndex("m_chapters");
    if(index_m_chapters != -1 && !cursor.isNull(index_m_chapters)) {
      model.setM_chapters(cursor.getString(index_m_chapters));
    } else {
      model.setM_chapters(null);
    }
    int index_m_parent = cursor.getColumnIndex("m_parent");
    if(index_m_parent != -1 && !cursor.isNull(index_m_parent)) {
      model.setM_parent(cursor.getInt(index_m_parent));
    } else {
      model.setM_parent(0);
    }
    int index_m_testquestioncount = cursor.getColumnIndex("m_testquestioncount");
    if(index_m_testquestioncount != -1 && !cursor.isNull(index_m_testquestioncount)) {
      model.setM_testquestioncount(cursor.getInt(index_m_testquestioncount));
    } else {
      model.setM_testquestioncount(0);
    }
    int index_m_subject = cursor.getColumnIndex("m_subject");
    if(index_m_subject != -1 && !cursor.isNull(index_m_subject)) {
      model.setM_subject(cursor.getInt(index_m_subject));
    } else {
      model.setM_subject(0);
    }
  }

  @Override
  public final boolean exists(QuestionCatalogEntity model, DatabaseWrapper wrapper) {
    // There is no key range check, so even m_id 0 runs the COUNT query, and a stored row with m_id
    // 0 counts as existing.
    return SQLite.selectCountOf()
    .from(QuestionCatalogEntity.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(QuestionCatalogEntity model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(m_id.eq(model.getM_id()));
    return clause;
  }

  @Override
  public final QuestionCatalogEntity newInstance() {
    return new QuestionCatalogEntity();
  }
}
