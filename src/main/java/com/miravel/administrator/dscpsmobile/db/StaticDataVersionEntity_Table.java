/*
 * Maps StaticDataVersionEntity objects to rows of the VersionTriggerVersion table for DBFlow. It
 * declares the four column properties and supplies the SQL text for creating the table and
 * inserting rows. It also binds model fields to statements and ContentValues and reads rows back
 * from a Cursor. The id column auto-increments, so the insert paths leave it out, while the full
 * bind paths put it first. The column order id, name, version, comment must stay the same across
 * the property array, the SQL strings and the bind offsets.
 */
package com.miravel.administrator.dscpsmobile.db;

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

public final class StaticDataVersionEntity_Table extends ModelAdapter<StaticDataVersionEntity> {

  public static final IntProperty id = new IntProperty(StaticDataVersionEntity.class, "id");

  public static final Property<String> name = new Property<>(StaticDataVersionEntity.class, "name");

  public static final IntProperty version = new IntProperty(StaticDataVersionEntity.class, "version");

  public static final Property<String> comment = new Property<>(StaticDataVersionEntity.class, "comment");

  /**
   * Lists the column properties in table column order, the same order the SQL strings and bind
   * offsets use.
   */
  public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, version, comment};

  /**
   * holder is not used; only the database definition is passed on.
   */
  public StaticDataVersionEntity_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<StaticDataVersionEntity> getModelClass() {
    return StaticDataVersionEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`VersionTriggerVersion`";
  }

  @SuppressWarnings("unchecked")
  @Override
  public final BaseProperty getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both id and `id` match; any other name
    // throws.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`":
        return id;
      case "`name`":
        return name;
      case "`version`":
        return version;
      case "`comment`":
        return comment;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(StaticDataVersionEntity model, Number id) {
    // Stores the row id assigned on insert; intValue narrows it to int.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(StaticDataVersionEntity model) {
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
  public final void bindToInsertValues(ContentValues values, StaticDataVersionEntity model) {
    String text;
    text = model.getName();
    // The ternary changes nothing: a null name or comment is put as SQL NULL either way.
    values.put("`name`", text != null ? text : null);
    values.put("`version`", model.getVersion());
    text = model.getComment();
    values.put("`comment`", text != null ? text : null);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, StaticDataVersionEntity model) {
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StaticDataVersionEntity model, int start) {
    String text;
    text = model.getName();
    if (text != null) {
      // Offsets are relative to start. With start 0 the three values fill the placeholders of the
      // insert query; with start 1 they fill slots 2 to 4, after the id.
      statement.bindString(start + 1, text);
    } else {
      statement.bindNull(start + 1);
    }
    statement.bindLong(start + 2, model.getVersion());
    text = model.getComment();
    if (text != null) {
      statement.bindString(start + 3, text);
    } else {
      statement.bindNull(start + 3);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, StaticDataVersionEntity model) {
    // Binds id at slot 1 and shifts the rest by one, matching the four placeholders of
    // getCompiledStatementQuery.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `VersionTriggerVersion`(`name`,`version`,`comment`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `VersionTriggerVersion`(`id`,`name`,`version`,`comment`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `VersionTriggerVersion`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`name` TEXT,`version` INTEGER,`comment` TEXT);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, StaticDataVersionEntity model) {
    int index;
    // A column missing from the cursor (index -1) or holding NULL resets the field to 0 or null,
    // so a reused model keeps no stale value.
    index = cursor.getColumnIndex("id");
    if (index != -1 && !cursor.isNull(index)) {
      model.setId(cursor.getInt(index));
    } else {
      model.setId(0);
    }

    index = cursor.getColumnIndex("name");
    if (index != -1 && !cursor.isNull(index)) {
      model.setName(cursor.getString(index));
    } else {
      model.setName(null);
    }

    index = cursor.getColumnIndex("version");
    if (index != -1 && !cursor.isNull(index)) {
      model.setVersion(cursor.getInt(index));
    } else {
      model.setVersion(0);
    }

    index = cursor.getColumnIndex("comment");
    if (index != -1 && !cursor.isNull(index)) {
      model.setComment(cursor.getString(index));
    } else {
      model.setComment(null);
    }
  }

  @Override
  public final boolean exists(StaticDataVersionEntity model, DatabaseWrapper wrapper) {
    // An id of 0 or less is treated as not existing, so no count query is run.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(StaticDataVersionEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(StaticDataVersionEntity model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final StaticDataVersionEntity newInstance() {
    return new StaticDataVersionEntity();
  }
}
