/*
 * Maps SitCountyEntity objects to and from the SQLite table `County_Table` through DBFlow's
 * ModelAdapter. The four static Property fields name its text columns for query building. The bind
 * methods copy an entity's id, name, parent id and sort letters into insert parameters or
 * ContentValues, and loadFromCursor copies a result row back into an entity.
 * ALL_COLUMN_PROPERTIES, the insert SQL, the creation SQL and the bind indexes all use the column
 * order c_id, c_title, c_parent_id, c_startletter, so that order must change in all of them
 * together. Rows are identified by c_id, which exists and getPrimaryConditionClause use to find a
 * stored entity.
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

public final class SitCountyEntity_Table extends ModelAdapter<SitCountyEntity> {
  /**
   * Column names differ from the entity's accessors: c_title holds getName and c_startletter holds
   * getSortLetters, as the bind and load methods show.
   */
  public static final Property<String> c_id = new Property<String>(SitCountyEntity.class, "c_id");

  public static final Property<String> c_title = new Property<String>(SitCountyEntity.class, "c_title");

  public static final Property<String> c_parent_id = new Property<String>(SitCountyEntity.class, "c_parent_id");

  public static final Property<String> c_startletter = new Property<String>(SitCountyEntity.class, "c_startletter");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{c_id,c_title,c_parent_id,c_startletter};

  /**
   * The holder argument is not used; only the database definition is passed to the superclass.
   */
  public SitCountyEntity_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SitCountyEntity> getModelClass() {
    return SitCountyEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`County_Table`";
  }

  @Override
  public final BaseProperty getProperty(String name) {
    // The name is put into backtick-quoted form first, so both "c_id" and "`c_id`" select c_id;
    // any other name, including a column of another table, reaches the default and throws.
    String prop = QueryBuilder.quoteIfNeeded(name);
    switch (prop) {
      case "`c_id`":  {
        return c_id;
      }
      case "`c_title`":  {
        return c_title;
      }
      case "`c_parent_id`":  {
        return c_parent_id;
      }
      case "`c_startletter`":  {
        return c_startletter;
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
  public final void bindToInsertValues(ContentValues values, SitCountyEntity model) {
    // Each null string becomes an explicit NULL entry through putNull, so all four columns are
    // always present in the values.
    String id = model.getId();
    if (id != null) {
      values.put("`c_id`", id);
    } else {
      values.putNull("`c_id`");
    }
    String name = model.getName();
    if (name != null) {
      values.put("`c_title`", name);
    } else {
      values.putNull("`c_title`");
    }
    String parentId = model.getParentId();
    if (parentId != null) {
      values.put("`c_parent_id`", parentId);
    } else {
      values.putNull("`c_parent_id`");
    }
    String letters = model.getSortLetters();
    if (letters != null) {
      values.put("`c_startletter`", letters);
    } else {
      values.putNull("`c_startletter`");
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SitCountyEntity model, int id) {
    String c_id = model.getId();
    if (c_id != null) {
      statement.bindString(1 + id, c_id);
    } else {
      statement.bindNull(1 + id);
    }
    String c_title = model.getName();
    if (c_title != null) {
      statement.bindString(2 + id, c_title);
    } else {
      statement.bindNull(2 + id);
    }
    String c_parent_id = model.getParentId();
    if (c_parent_id != null) {
      statement.bindString(3 + id, c_parent_id);
    } else {
      statement.bindNull(3 + id);
    }
    String c_startletter = model.getSortLetters();
    if (c_startletter != null) {
      statement.bindString(4 + id, c_startletter);
    } else {
      statement.bindNull(4 + id);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SitCountyEntity model) {
    // Offset 0 lines the binds up with the four placeholders of the insert query.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `County_Table`(`c_id`,`c_title`,`c_parent_id`,`c_startletter`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `County_Table`(`c_id`,`c_title`,`c_parent_id`,`c_startletter`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // c_id is the primary key, and all four columns are TEXT, matching the bindString calls used
    // for every value.
    return "CREATE TABLE IF NOT EXISTS `County_Table`(`c_id` TEXT,`c_title` TEXT,`c_parent_id` TEXT,`c_startletter` TEXT, PRIMARY KEY(`c_id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, SitCountyEntity model) {
    // Columns are looked up by unquoted name; a column missing from the cursor (index -1) or
    // holding NULL sets the field to null instead of throwing, so a partial projection still
    // loads.
    int index_c_id = cursor.getColumnIndex("c_id");
    if (index_c_id != -1 && !cursor.isNull(index_c_id)) {
      model.setId(cursor.getString(index_c_id));
    } else {
      model.setId(null);
    }
    int index_c_title = cursor.getColumnIndex("c_title");
    if (index_c_title != -1 && !cursor.isNull(index_c_title)) {
      model.setName(cursor.getString(index_c_title));
    } else {
      model.setName(null);
    }
    int index_c_parent_id = cursor.getColumnIndex("c_parent_id");
    if (index_c_parent_id != -1 && !cursor.isNull(index_c_parent_id)) {
      model.setParentId(cursor.getString(index_c_parent_id));
    } else {
      model.setParentId(null);
    }
    int index_c_startletter = cursor.getColumnIndex("c_startletter");
    if (index_c_startletter != -1 && !cursor.isNull(index_c_startletter)) {
      model.setSortLetters(cursor.getString(index_c_startletter));
    } else {
      model.setSortLetters(null);
    }
  }

  @Override
  public final boolean exists(SitCountyEntity model, DatabaseWrapper wrapper) {
    // Runs a count query filtered by the primary key clause and reports whether any matching row
    // was counted.
    return SQLite.selectCountOf()
    .from(SitCountyEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(SitCountyEntity model) {
    // Matches on c_id alone; the other columns play no part in identifying a row.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(c_id.eq(model.getId()));
    return clause;
  }

  @Override
  public final SitCountyEntity newInstance() {
    return new SitCountyEntity();
  }
}
