/*
 * Maps BaiduAreaEntity objects to rows of the `baidu_area` SQLite table and back, as the
 * ModelAdapter that DBFlow uses for that class. The static Property fields are column handles for
 * building queries, and getProperty resolves a column name to one of them. Writes go either
 * through bindToInsertValues into ContentValues or through bindToInsertStatement and
 * bindToStatement against the insert SQL, so the binding order must match the column order in that
 * SQL. Reads go through loadFromCursor. A row's identity is its `name` value alone, which
 * getPrimaryConditionClause and exists both rely on.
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
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class BaiduAreaEntity_Table extends ModelAdapter<BaiduAreaEntity> {
  public static final Property<String> name = new Property<String>(BaiduAreaEntity.class, "name");

  public static final Property<String> code = new Property<String>(BaiduAreaEntity.class, "code");

  public static final Property<String> parent_code = new Property<String>(BaiduAreaEntity.class, "parent_code");

  public static final Property<String> type = new Property<String>(BaiduAreaEntity.class, "type");

  public static final Property<String> city_code = new Property<String>(BaiduAreaEntity.class, "city_code");

  /**
   * The order here is name, code, parent_code, type, city_code, the same order used by the insert
   * SQL and the statement binding positions below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{name,code,parent_code,type,city_code};

  public BaiduAreaEntity_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<BaiduAreaEntity> getModelClass() {
    return BaiduAreaEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`baidu_area`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "code" and "`code`" both reach the `code`
    // case; any other name throws rather than returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`name`": {
        return name;
      }
      case "`code`": {
        return code;
      }
      case "`parent_code`": {
        return parent_code;
      }
      case "`type`": {
        return type;
      }
      case "`city_code`": {
        return city_code;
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
  public final void bindToInsertValues(ContentValues values, BaiduAreaEntity model) {
    // Each getter's value is put as is, so a null field is stored as SQL NULL rather than skipped
    // or replaced by a default.
    String refName = null;

    refName = model.getName();
    values.put("`name`", refName != null ? refName : null);
    String refCode = null;

    refCode = model.getCode();
    values.put("`code`", refCode != null ? refCode : null);
    String refParent_code = null;

    refParent_code = model.getParent_code();
    values.put("`parent_code`", refParent_code != null ? refParent_code : null);
    String refType = null;

    refType = model.getType();
    values.put("`type`", refType != null ? refType : null);
    String refCity_code = null;

    refCity_code = model.getCityCode();
    values.put("`city_code`", refCity_code != null ? refCity_code : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BaiduAreaEntity model,
      int start) {
    // Positions are 1 to 5 plus start, in the same order as the placeholders of
    // getInsertStatementQuery; with start 0, name binds at 1 and city_code at 5, and each null
    // value is bound as NULL so no slot keeps an earlier binding.
    String refName = null;
    refName = model.getName();
    if (refName != null) {
      statement.bindString(1 + start, refName);
    } else {
      statement.bindNull(1 + start);
    }
    String refCode = null;
    refCode = model.getCode();
    if (refCode != null) {
      statement.bindString(2 + start, refCode);
    } else {
      statement.bindNull(2 + start);
    }
    String refParent_code = null;
    refParent_code = model.getParent_code();
    if (refParent_code != null) {
      statement.bindString(3 + start, refParent_code);
    } else {
      statement.bindNull(3 + start);
    }
    String refType = null;
    refType = model.getType();
    if (refType != null) {
      statement.bindString(4 + start, refType);
    } else {
      statement.bindNull(4 + start);
    }
    String refCity_code = null;
    refCity_code = model.getCityCode();
    if (refCity_code != null) {
      statement.bindString(5 + start, refCity_code);
    } else {
      statement.bindNull(5 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, BaiduAreaEntity model) {
    // There is no auto-increment column to bind ahead of the others, so the full binding is just
    // the insert binding from offset 0.
    int start = 0;
    bindToInsertStatement(statement, model, start);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `baidu_area`(`name`,`code`,`parent_code`,`type`,`city_code`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same SQL as the insert query because no column here is left for the database to fill.
    return "INSERT INTO `baidu_area`(`name`,`code`,`parent_code`,`type`,`city_code`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // `name` is the primary key, so a second row with the same name breaks the key constraint; IF
    // NOT EXISTS leaves an existing table and its rows untouched.
    return "CREATE TABLE IF NOT EXISTS `baidu_area`(`name` TEXT,`code` TEXT,`parent_code` TEXT,`type` TEXT,`city_code` TEXT, PRIMARY KEY(`name`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, BaiduAreaEntity model) {
    // getColumnIndex gives -1 when the cursor lacks the column; that case and a NULL value both
    // set the field to null, so every field is overwritten and none keeps a stale value.
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.setName(cursor.getString(index_name));
    } else {
      model.setName(null);
    }
    int index_code = cursor.getColumnIndex("code");
    if (index_code != -1 && !cursor.isNull(index_code)) {
      model.setCode(cursor.getString(index_code));
    } else {
      model.setCode(null);
    }
    int index_parent_code = cursor.getColumnIndex("parent_code");
    if (index_parent_code != -1 && !cursor.isNull(index_parent_code)) {
      model.setParent_code(cursor.getString(index_parent_code));
    } else {
      model.setParent_code(null);
    }
    int index_type = cursor.getColumnIndex("type");
    if (index_type != -1 && !cursor.isNull(index_type)) {
      model.setType(cursor.getString(index_type));
    } else {
      model.setType(null);
    }
    int index_city_code = cursor.getColumnIndex("city_code");
    if (index_city_code != -1 && !cursor.isNull(index_city_code)) {
      model.setCityCode(cursor.getString(index_city_code));
    } else {
      model.setCityCode(null);
    }
  }

  @Override
  public final boolean exists(BaiduAreaEntity model, DatabaseWrapper wrapper) {
    // Counts the rows whose name equals the model's name; hasData is true when that count shows at
    // least one row.
    return SQLite.selectCountOf()
    .from(BaiduAreaEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(BaiduAreaEntity model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only name is compared, so two entities with the same name but different codes refer to the
    // same row.
    clause.and(name.eq(model.getName()));
    return clause;
  }

  @Override
  public final BaiduAreaEntity newInstance() {
    return new BaiduAreaEntity();
  }
}
