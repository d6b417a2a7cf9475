/*
 * Maps SitGovAreaEntity objects to and from the SQLite table `GovAreas` through DBFlow's
 * ModelAdapter. The thirteen static properties let query code refer to the columns.
 * bindToInsertValues and bindToInsertStatement copy an entity out in the column order that
 * ALL_COLUMN_PROPERTIES, the insert SQL and the creation SQL also list, and loadFromCursor copies
 * a row back in. Three columns, id, code and parent_id, are integers written without a null
 * branch, while the other ten are text that becomes NULL when its getter returns null. The integer
 * id is the primary key that exists and getPrimaryConditionClause search by.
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

public final class SitGovAreaEntity_Table extends ModelAdapter<SitGovAreaEntity> {
  /**
   * id, code and parent_id use IntProperty so conditions on them compare ints; every other column
   * is a String Property.
   */
  public static final IntProperty id = new IntProperty(SitGovAreaEntity.class, "id");

  public static final IntProperty code = new IntProperty(SitGovAreaEntity.class, "code");

  public static final Property<String> name = new Property<String>(SitGovAreaEntity.class, "name");

  public static final Property<String> short_name = new Property<String>(SitGovAreaEntity.class, "short_name");

  public static final Property<String> merge_name = new Property<String>(SitGovAreaEntity.class, "merge_name");

  public static final Property<String> type = new Property<String>(SitGovAreaEntity.class, "type");

  public static final Property<String> city_code = new Property<String>(SitGovAreaEntity.class, "city_code");

  public static final Property<String> zip_code = new Property<String>(SitGovAreaEntity.class, "zip_code");

  /**
   * ing and lat are declared TEXT and moved only with getString and bindString, so their values
   * stay strings in both the entity and the table.
   */
  public static final Property<String> ing = new Property<String>(SitGovAreaEntity.class, "ing");

  public static final Property<String> lat = new Property<String>(SitGovAreaEntity.class, "lat");

  public static final Property<String> pinyin = new Property<String>(SitGovAreaEntity.class, "pinyin");

  public static final IntProperty parent_id = new IntProperty(SitGovAreaEntity.class, "parent_id");

  /**
   * start_letter is filled from getSortLetters and loaded with setSortLetters, not through an
   * accessor named after the column.
   */
  public static final Property<String> start_letter = new Property<String>(SitGovAreaEntity.class, "start_letter");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,code,name,short_name,merge_name,type,city_code,zip_code,ing,lat,pinyin,parent_id,start_letter};

  /**
   * Only the database definition reaches the superclass; the holder is ignored.
   */
  public SitGovAreaEntity_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SitGovAreaEntity> getModelClass() {
    return SitGovAreaEntity.class;
  }

  @Override
  public final String getTableName() {
    // The name comes back already backtick-quoted and differs from the class name.
    return "`GovAreas`";
  }

  @Override
  public final BaseProperty getProperty(String name) {
    // The lookup name is backtick-quoted if needed before the switch, so "code" and "`code`" both
    // match, and unknown names throw IllegalArgumentException.
    String prop = QueryBuilder.quoteIfNeeded(name);
    switch (prop) {
      case "`id`":  {
        return id;
      }
      case "`code`":  {
        return code;
      }
      case "`name`":  {
        // Qualified with the class name because the parameter is also called name; the bare name
        // here would be the String argument, not the Property.
        return SitGovAreaEntity_Table.name;
      }
      case "`short_name`":  {
        return short_name;
      }
      case "`merge_name`":  {
        return merge_name;
      }
      case "`type`":  {
        return type;
      }
      case "`city_code`":  {
        return city_code;
      }
      case "`zip_code`":  {
        return zip_code;
      }
      // Qualified like name, though here the bare name would already resolve to the same static
      // field.
      case "`ing`":  {
        return SitGovAreaEntity_Table.ing;
      }
      case "`lat`":  {
        return lat;
      }
      case "`pinyin`":  {
        return SitGovAreaEntity_Table.pinyin;
      }
      case "`parent_id`":  {
        return parent_id;
      }
      case "`start_letter`":  {
        return start_letter;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Returns the shared static array itself, so a caller that writes into it changes the column
   * list for every later caller.
   */
  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SitGovAreaEntity model) {
    // id and code are put without the null branch that each text column gets.
    values.put("`id`", model.getId());
    values.put("`code`", model.getCode());
    // Each text getter that returns null yields a NULL entry for its column rather than a missing
    // key.
    String name = model.getName();
    if (name != null) {
      values.put("`name`", name);
    } else {
      values.putNull("`name`");
    }
    String short_name = model.getShortName();
    if (short_name != null) {
      values.put("`short_name`", short_name);
    } else {
      values.putNull("`short_name`");
    }
    String merge_name = model.getMergeName();
    if (merge_name != null) {
      values.put("`merge_name`", merge_name);
    } else {
      values.putNull("`merge_name`");
    }
    String type = model.getType();
    if (type != null) {
      values.put("`type`", type);
    } else {
      values.putNull("`type`");
    }
    String cityCode = model.getCityCode();
    if (cityCode != null) {
      values.put("`city_code`", cityCode);
    } else {
      values.putNull("`city_code`");
    }
    String zipCode = model.getZipCode();
    if (zipCode != null) {
      values.put("`zip_code`", zipCode);
    } else {
      values.putNull("`zip_code`");
    }
    String ing = model.getIng();
    if (ing != null) {
      values.put("`ing`", ing);
    } else {
      values.putNull("`ing`");
    }
    String lat = model.getLat();
    if (lat != null) {
      values.put("`lat`", lat);
    } else {
      values.putNull("`lat`");
    }
    String pinyin = model.getPinyin();
    if (pinyin != null) {
      values.put("`pinyin`", pinyin);
    } else {
      values.putNull("`pinyin`");
    }
    values.put("`parent_id`", model.getParentId());
    String startLetter = model.getSortLetters();
    if (startLetter != null) {
      values.put("`start_letter`", startLetter);
    } else {
      values.putNull("`start_letter`");
    }
  }

  /**
   * start is an offset added to every placeholder index: with start 0, id binds to ?1 and
   * start_letter to ?13, and with start 13 they move to ?14 and ?26. The thirteen indexes must
   * keep the order of getInsertStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SitGovAreaEntity model,
      int start) {
    // The three integer columns are bound with bindLong and have no null case, unlike the text
    // columns.
    statement.bindLong(1 + start, model.getId());
    statement.bindLong(2 + start, model.getCode());
    String name = model.getName();
    if (name != null) {
      statement.bindString(3 + start, name);
    } else {
      statement.bindNull(3 + start);
    }
    String short_name = model.getShortName();
    if (short_name != null) {
      statement.bindString(4 + start, short_name);
    } else {
      statement.bindNull(4 + start);
    }
    String merge_name = model.getMergeName();
    if (merge_name != null) {
      statement.bindString(5 + start, merge_name);
    } else {
      statement.bindNull(5 + start);
    }
    String type = model.getType();
    if (type != null) {
      statement.bindString(6 + start, type);
    } else {
      statement.bindNull(6 + start);
    }
    String cityCode = model.getCityCode();
    if (cityCode != null) {
      statement.bindString(7 + start, cityCode);
    } else {
      statement.bindNull(7 + start);
    }
    String zipCode = model.getZipCode();
    if (zipCode != null) {
      statement.bindString(8 + start, zipCode);
    } else {
      statement.bindNull(8 + start);
    }
    String ing = model.getIng();
    if (ing != null) {
      statement.bindString(9 + start, ing);
    } else {
      statement.bindNull(9 + start);
    }
    String lat = model.getLat();
    if (lat != null) {
      statement.bindString(10 + start, lat);
    } else {
      statement.bindNull(10 + start);
    }
    String pinyin = model.getPinyin();
    if (pinyin != null) {
      statement.bindString(11 + start, pinyin);
    } else {
      statement.bindNull(11 + start);
    }
    // parent_id sits at position 12, between pinyin and start_letter, matching its place in the
    // column list.
    statement.bindLong(12 + start, model.getParentId());
    String startLetter = model.getSortLetters();
    if (startLetter != null) {
      statement.bindString(13 + start, startLetter);
    } else {
      statement.bindNull(13 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SitGovAreaEntity model) {
    // Offset 0 lines the binds up with the thirteen placeholders of the insert query.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `GovAreas`(`id`,`code`,`name`,`short_name`,`merge_name`,`type`,`city_code`,`zip_code`,`ing`,`lat`,`pinyin`,`parent_id`,`start_letter`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Returns the same SQL as getInsertStatementQuery, so the compiled statement and the insert
   * statement share one bind layout.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `GovAreas`(`id`,`code`,`name`,`short_name`,`merge_name`,`type`,`city_code`,`zip_code`,`ing`,`lat`,`pinyin`,`parent_id`,`start_letter`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // id is the primary key; id, code and parent_id are INTEGER and the other ten columns are
    // TEXT.
    return "CREATE TABLE IF NOT EXISTS `GovAreas`(`id` INTEGER,`code` INTEGER,`name` TEXT,`short_name` TEXT,`merge_name` TEXT,`type` TEXT,`city_code` TEXT,`zip_code` TEXT,`ing` TEXT,`lat` TEXT,`pinyin` TEXT,`parent_id` INTEGER,`start_letter` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, SitGovAreaEntity model) {
    // Columns are found by unquoted name; a missing column or a NULL sets an integer field to 0
    // and a text field to null, so after loading, a stored 0 and a NULL look the same in the
    // entity.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getInt(index_id));
    } else {
      model.setId(0);
    }
    int index_code = cursor.getColumnIndex("code");
    if (index_code != -1 && !cursor.isNull(index_code)) {
      model.setCode(cursor.getInt(index_code));
    } else {
      model.setCode(0);
    }
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.setName(cursor.getString(index_name));
    } else {
      model.setName(null);
    }
    int index_short_name = cursor.getColumnIndex("short_name");
    if (index_short_name != -1 && !cursor.isNull(index_short_name)) {
      model.setShortName(cursor.getString(index_short_name));
    } else {
      model.setShortName(null);
    }
    int index_merge_name = cursor.getColumnIndex("merge_name");
    if (index_merge_name != -1 && !cursor.isNull(index_merge_name)) {
      model.setMergeName(cursor.getString(index_merge_name));
    } else {
      model.setMergeName(null);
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
    int index_zip_code = cursor.getColumnIndex("zip_code");
    if (index_zip_code != -1 && !cursor.isNull(index_zip_code)) {
      model.setZipCode(cursor.getString(index_zip_code));
    } else {
      model.setZipCode(null);
    }
    int index_ing = cursor.getColumnIndex("ing");
    if (index_ing != -1 && !cursor.isNull(index_ing)) {
      model.setIng(cursor.getString(index_ing));
    } else {
      model.setIng(null);
    }
    int index_lat = cursor.getColumnIndex("lat");
    if (index_lat != -1 && !cursor.isNull(index_lat)) {
      model.setLat(cursor.getString(index_lat));
    } else {
      model.setLat(null);
    }
    int index_pinyin = cursor.getColumnIndex("pinyin");
    if (index_pinyin != -1 && !cursor.isNull(index_pinyin)) {
      model.setPinyin(cursor.getString(index_pinyin));
    } else {
      model.setPinyin(null);
    }
    int index_parent_id = cursor.getColumnIndex("parent_id");
    if (index_parent_id != -1 && !cursor.isNull(index_parent_id)) {
      // A row whose parent_id is NULL therefore reads back with parent id 0.
      model.setParentId(cursor.getInt(index_parent_id));
    } else {
      model.setParentId(0);
    }
    int index_start_letter = cursor.getColumnIndex("start_letter");
    if (index_start_letter != -1 && !cursor.isNull(index_start_letter)) {
      model.setSortLetters(cursor.getString(index_start_letter));
    } else {
      model.setSortLetters(null);
    }
  }

  @Override
  public final boolean exists(SitGovAreaEntity model, DatabaseWrapper wrapper) {
    // Counts rows whose id equals the entity's id and returns true when that count has data; an
    // entity with id 0 is looked up as id 0 like any other.
    return SQLite.selectCountOf()
    .from(SitGovAreaEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(SitGovAreaEntity model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only id identifies a row; code and parent_id are ordinary columns here.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final SitGovAreaEntity newInstance() {
    // Creates an empty entity for loadFromCursor to fill.
    return new SitGovAreaEntity();
  }
}
