/*
 * Maps QuestionCatalogUyghurEntity objects to and from rows of the SQLite table `Dir_Table_Uyghur`
 * by implementing DBFlow's ModelAdapter. The static properties name the four columns. They serve
 * both for building queries and for getProperty lookups, and ALL_COLUMN_PROPERTIES lists them in
 * the same order as the insert placeholders. Writes pass through bindToInsertValues or
 * bindToInsertStatement, reads through loadFromCursor, and existence checks use a condition built
 * on m_id alone. If a column is added, the creation query, both insert queries, the bind indexes
 * and the cursor reads must all change together.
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

public final class QuestionCatalogUyghurEntity_Table extends ModelAdapter<QuestionCatalogUyghurEntity> {
  public static final IntProperty m_id = new IntProperty(QuestionCatalogUyghurEntity.class, "m_id");

  public static final Property<String> m_chapters = new Property<String>(QuestionCatalogUyghurEntity.class, "m_chapters");

  public static final IntProperty m_parent = new IntProperty(QuestionCatalogUyghurEntity.class, "m_parent");

  public static final IntProperty m_testquestioncount = new IntProperty(QuestionCatalogUyghurEntity.class, "m_testquestioncount");

  /**
   * Keeps the column order m_id, m_chapters, m_parent, m_testquestioncount, which matches the
   * column list in the INSERT queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{m_id,m_chapters,m_parent,m_testquestioncount};

  public QuestionCatalogUyghurEntity_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<QuestionCatalogUyghurEntity> getModelClass() {
    return QuestionCatalogUyghurEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`Dir_Table_Uyghur`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final BaseProperty getProperty(String name) {
    // quoteIfNeeded yields a backtick-quoted name, so the cases compare quoted forms. Any name
    // that is not one of this table's four columns falls to the default and throws.
    final String query = QueryBuilder.quoteIfNeeded(name);
    switch(query) {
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
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, QuestionCatalogUyghurEntity model) {
    // Keys are backtick-quoted, the same way the columns are written in the creation query.
    values.put("`m_id`", model.getM_id());
    String m_chapters = model.getM_chapters();
    // Only m_chapters can be stored as SQL NULL. The three int columns always receive a value,
    // which is 0 when the field was never set.
    boolean isNullm_chapters = (m_chapters == null);
    values.put("`m_chapters`",isNullm_chapters?null:m_chapters);
    values.put("`m_parent`", model.getM_parent());
    values.put("`m_testquestioncount`", model.getM_testquestioncount());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, QuestionCatalogUyghurEntity model,
      int start) {
    // Placeholders are 1-based and start shifts all four of them, so the values can follow other
    // parameters in the same statement. With start 0, m_id binds to ?1 and m_testquestioncount to
    // ?4.
    statement.bindLong(1 + start, model.getM_id());
    String m_chapters = model.getM_chapters();
    if (m_chapters != null) {
      statement.bindString(2 + start, m_chapters);
    } else {
      statement.bindNull(2 + start);
    }
    statement.bindLong(3 + start, model.getM_parent());
    statement.bindLong(4 + start, model.getM_testquestioncount());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      QuestionCatalogUyghurEntity model) {
    // Binds with no offset, so the insert column order is reused unchanged.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Dir_Table_Uyghur`(`m_id`,`m_chapters`,`m_parent`,`m_testquestioncount`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as the insert query, so the bind order in bindToInsertStatement has to match this
    // column list as well.
    return "INSERT INTO `Dir_Table_Uyghur`(`m_id`,`m_chapters`,`m_parent`,`m_testquestioncount`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // m_id is the sole primary key, so inserting a second row with an m_id that already exists
    // breaks the key constraint.
    return "CREATE TABLE IF NOT EXISTS `Dir_Table_Uyghur`(`m_id` INTEGER,`m_chapters` TEXT,`m_parent` INTEGER,`m_testquestioncount` INTEGER, PRIMARY KEY(`m_id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, QuestionCatalogUyghurEntity model) {
    // Columns are found by their unquoted names. If a column is missing from the cursor (index -1)
    // or holds NULL, the field is reset to 0, or to null for m_chapters, rather than keeping its
    // old value. For example, a cursor that selects only m_chapters leaves m_id at 0.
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
  }

  @Override
  public final boolean exists(QuestionCatalogUyghurEntity model, DatabaseWrapper wrapper) {
    // Counts the rows whose m_id equals the model's m_id, and returns true when at least one row
    // matches.
    return SQLite.selectCountOf()
    .from(QuestionCatalogUyghurEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(QuestionCatalogUyghurEntity model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only m_id identifies a row, so two models with equal m_id refer to the same row whatever
    // their other fields hold.
    clause.and(m_id.eq(model.getM_id()));
    return clause;
  }

  @Override
  public final QuestionCatalogUyghurEntity newInstance() {
    return new QuestionCatalogUyghurEntity();
  }
}
