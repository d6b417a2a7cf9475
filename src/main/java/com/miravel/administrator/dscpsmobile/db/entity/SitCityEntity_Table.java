/*
 * Maps city records between the SitCityEntity model and the `City_Table` SQLite table for DBFlow.
 * The four text columns keep one order across the CREATE statement, the INSERT list,
 * ContentValues, positional binding and cursor reads. The model's accessors carry different names
 * from the columns: getId/setId map to c_id, getName/setName to c_title,
 * getSortLetters/setSortLetters to c_startletter, and getCt/setCt to c_t. Rows are identified by
 * the text key c_id alone.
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

public final class SitCityEntity_Table extends ModelAdapter<SitCityEntity> {
  public static final Property<String> c_id = new Property<String>(SitCityEntity.class, "c_id");

  public static final Property<String> c_title = new Property<String>(SitCityEntity.class, "c_title");

  public static final Property<String> c_startletter = new Property<String>(SitCityEntity.class, "c_startletter");

  public static final Property<String> c_t = new Property<String>(SitCityEntity.class, "c_t");

  /**
   * Same order as the INSERT column list and bindToInsertStatement; a new column must go in the
   * same position in each.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{c_id,c_title,c_startletter,c_t};

  public SitCityEntity_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SitCityEntity> getModelClass() {
    return SitCityEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`City_Table`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Normalising to the backticked form lets both "c_title" and "`c_title`" match.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`c_id`": {
        return c_id;
      }
      case "`c_title`": {
        return c_title;
      }
      case "`c_startletter`": {
        return c_startletter;
      }
      case "`c_t`": {
        return c_t;
      }
      default:
      		// Any other name, including one from another table, raises instead of returning null.
      		throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, SitCityEntity model) {
    // The column c_id is filled from getId; the key names here must follow the column names, not
    // the accessor names.
    String rawc_id = model.getId();
    contentValues.put("`c_id`",  rawc_id != null ? rawc_id : null);
    String rawc_title = model.getName();
    contentValues.put("`c_title`",  rawc_title != null ? rawc_title : null);
    String rawc_startletter = model.getSortLetters();
    contentValues.put("`c_startletter`",  rawc_startletter != null ? rawc_startletter : null);
    String rawc_t = model.getCt();
    contentValues.put("`c_t`",  rawc_t != null ? rawc_t : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, SitCityEntity model, int start) {
    // With start = 0, c_id binds to placeholder 1, c_title to 2, c_startletter to 3 and c_t to 4.
    String rawc_id = model.getId();
    if (rawc_id != null) {
      sqLiteStatement.bindString(++start,  rawc_id);
    } else {
      // A null value still uses its slot through bindNull, so the later columns keep their
      // positions.
      sqLiteStatement.bindNull(++start);
    }
    String rawc_title = model.getName();
    if (rawc_title != null) {
      sqLiteStatement.bindString(++start,  rawc_title);
    } else {
      sqLiteStatement.bindNull(++start);
    }
    String rawc_startletter = model.getSortLetters();
    if (rawc_startletter != null) {
      sqLiteStatement.bindString(++start,  rawc_startletter);
    } else {
      sqLiteStatement.bindNull(++start);
    }
    String rawc_t = model.getCt();
    if (rawc_t != null) {
      sqLiteStatement.bindString(++start,  rawc_t);
    } else {
      sqLiteStatement.bindNull(++start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, SitCityEntity model) {
    // Binding begins after offset 0, which lines up with the four "?" slots of the INSERT.
    bindToInsertStatement(sqLiteStatement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `City_Table`(`c_id`,`c_title`,`c_startletter`,`c_t`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `City_Table`(`c_id`,`c_title`,`c_startletter`,`c_t`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Every column, the key included, is TEXT, so c_id compares as a string in
    // getPrimaryConditionClause.
    return "CREATE TABLE IF NOT EXISTS `City_Table`(`c_id` TEXT,`c_title` TEXT,`c_startletter` TEXT,`c_t` TEXT, PRIMARY KEY(`c_id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, SitCityEntity model) {
    // An index of -1 means the cursor lacks the column. Either that or a NULL value sets the field
    // to null, overwriting any earlier value on a reused model.
    int index_c_id = cursor.getColumnIndex("c_id");
    if(index_c_id != -1 && !cursor.isNull(index_c_id)) {
      model.setId(cursor.getString(index_c_id));
    } else {
      model.setId(null);
    }
    int index_c_title = cursor.getColumnIndex("c_title");
    if(index_c_title != -1 && !cursor.isNull(index_c_title)) {
      model.setName(cursor.getString(index_c_title));
    } else {
      model.setName(null);
    }
    int index_c_startletter = cursor.getColumnIndex("c_startletter");
    if(index_c_startletter != -1 && !cursor.isNull(index_c_startletter)) {
      model.setSortLetters(cursor.getString(index_c_startletter));
    } else {
      model.setSortLetters(null);
    }
    int index_c_t = cursor.getColumnIndex("c_t");
    if(index_c_t != -1 && !cursor.isNull(index_c_t)) {
      model.setCt(cursor.getString(index_c_t));
    } else {
      model.setCt(null);
    }
  }

  @Override
  public final boolean exists(SitCityEntity model, DatabaseWrapper wrapper) {
    // Counts rows whose c_id equals the model's id, using the key clause built below.
    return SQLite.selectCountOf().from(SitCityEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(SitCityEntity model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only the id goes into the clause, matching PRIMARY KEY(`c_id`) in the creation query.
    clause.and(c_id.eq(model.getId()));
    return clause;
  }

  @Override
  public final SitCityEntity newInstance() {
    // Returns an empty model for loadFromCursor to fill.
    return new SitCityEntity();
  }
}
