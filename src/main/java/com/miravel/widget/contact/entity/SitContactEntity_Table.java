/*
 * Maps SitContactEntity to the SQLite table SitContact for DBFlow's ModelAdapter. Thirteen column
 * properties drive typed queries, and the same column order fixes the insert SQL, the
 * ContentValues keys and the statement bind positions, so all of these must change together.
 * loadFromCursor copies a row back field by field, defaulting absent or NULL columns, and exists
 * and getPrimaryConditionClause identify a row by id alone. getProperty turns a column name,
 * quoted or bare, into its property.
 */
package com.miravel.widget.contact.entity;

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

/**
 * 数据库表单
 *
 */
public final class SitContactEntity_Table extends ModelAdapter<SitContactEntity> {
  /**
   * The id column, an int property and the table's primary key per getCreationQuery.
   */
  public static final IntProperty id = new IntProperty(SitContactEntity.class, "id");

  /**
   * Each Property from here on names one TEXT column of the same name and serves typed DBFlow
   * conditions the way id.eq does in getPrimaryConditionClause.
   */
  public static final Property<String> namesimplicity = new Property<String>(SitContactEntity.class, "namesimplicity");

  public static final Property<String> updateTime = new Property<String>(SitContactEntity.class, "updateTime");

  public static final Property<String> status = new Property<String>(SitContactEntity.class, "status");

  public static final Property<String> duty = new Property<String>(SitContactEntity.class, "duty");

  public static final Property<String> partyId = new Property<String>(SitContactEntity.class, "partyId");

  public static final Property<String> name = new Property<String>(SitContactEntity.class, "name");

  public static final Property<String> positionOrder = new Property<String>(SitContactEntity.class, "positionOrder");

  public static final Property<String> cellNumber = new Property<String>(SitContactEntity.class, "cellNumber");

  public static final Property<String> userName = new Property<String>(SitContactEntity.class, "userName");

  public static final Property<String> organizationId = new Property<String>(SitContactEntity.class, "organizationId");

  public static final Property<String> telephone = new Property<String>(SitContactEntity.class, "telephone");

  public static final Property<String> sortLetters = new Property<String>(SitContactEntity.class, "sortLetters");

  /**
   * Order here matches the column list in the insert SQL and the bind indexes 1 through 13, so a
   * new column must take the same position in every one of them.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,namesimplicity,updateTime,status,duty,partyId,name,positionOrder,cellNumber,userName,organizationId,telephone,sortLetters};

  /**
   * Only the database definition is passed to the ModelAdapter constructor.
   */
  public SitContactEntity_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SitContactEntity> getModelClass() {
    return SitContactEntity.class;
  }

  @Override
  public final String getTableName() {
    // The name is returned back-quoted, matching the quoting used by every SQL string and
    // ContentValues key in this class.
    return "`SitContact`";
  }

  @Override
  public final BaseProperty getProperty(String propertyName) {
    // quoteIfNeeded wraps a bare name in back quotes, so both name and `name` reach the same case;
    // any name not listed throws IllegalArgumentException.
    String columnName = QueryBuilder.quoteIfNeeded(propertyName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`namesimplicity`": {
        return namesimplicity;
      }
      case "`updateTime`": {
        return updateTime;
      }
      case "`status`": {
        return status;
      }
      case "`duty`": {
        return duty;
      }
      case "`partyId`": {
        return partyId;
      }
      case "`name`": {
        return name;
      }
      case "`positionOrder`": {
        return positionOrder;
      }
      case "`cellNumber`": {
        return cellNumber;
      }
      case "`userName`": {
        return userName;
      }
      case "`organizationId`": {
        return organizationId;
      }
      case "`telephone`": {
        return telephone;
      }
      case "`sortLetters`": {
        return sortLetters;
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

  /**
   * Keys are the quoted column names; a null getter result is put as a null value, and id is
   * always put as a number.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, SitContactEntity model) {
    values.put("`id`", model.getId());
    values.put("`namesimplicity`", model.getNamesimplicity() != null ? model.getNamesimplicity() : null);
    values.put("`updateTime`", model.getUpdateTime() != null ? model.getUpdateTime() : null);
    values.put("`status`", model.getStatus() != null ? model.getStatus() : null);
    values.put("`duty`", model.getDuty() != null ? model.getDuty() : null);
    values.put("`partyId`", model.getPartyId() != null ? model.getPartyId() : null);
    values.put("`name`", model.getName() != null ? model.getName() : null);
    values.put("`positionOrder`", model.getPositionOrder() != null ? model.getPositionOrder() : null);
    values.put("`cellNumber`", model.getCellNumber() != null ? model.getCellNumber() : null);
    values.put("`userName`", model.getUserName() != null ? model.getUserName() : null);
    values.put("`organizationId`", model.getOrganizationId() != null ? model.getOrganizationId() : null);
    values.put("`telephone`", model.getTelephone() != null ? model.getTelephone() : null);
    values.put("`sortLetters`", model.getSortLetters() != null ? model.getSortLetters() : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SitContactEntity model,
      int start) {
    // Positions run from 1 + start for id to 13 + start for sortLetters, e.g. start 0 binds id at
    // 1 and name at 7; id is always bound as a long, while each string column binds SQL NULL
    // instead of calling bindString when its getter returns null.
    statement.bindLong(1 + start, model.getId());
    if (model.getNamesimplicity() != null) {
      statement.bindString(2 + start, model.getNamesimplicity());
    } else {
      statement.bindNull(2 + start);
    }
    if (model.getUpdateTime() != null) {
      statement.bindString(3 + start, model.getUpdateTime());
    } else {
      statement.bindNull(3 + start);
    }
    if (model.getStatus() != null) {
      statement.bindString(4 + start, model.getStatus());
    } else {
      statement.bindNull(4 + start);
    }
    if (model.getDuty() != null) {
      statement.bindString(5 + start, model.getDuty());
    } else {
      statement.bindNull(5 + start);
    }
    if (model.getPartyId() != null) {
      statement.bindString(6 + start, model.getPartyId());
    } else {
      statement.bindNull(6 + start);
    }
    if (model.getName() != null) {
      statement.bindString(7 + start, model.getName());
    } else {
      statement.bindNull(7 + start);
    }
    if (model.getPositionOrder() != null) {
      statement.bindString(8 + start, model.getPositionOrder());
    } else {
      statement.bindNull(8 + start);
    }
    if (model.getCellNumber() != null) {
      statement.bindString(9 + start, model.getCellNumber());
    } else {
      statement.bindNull(9 + start);
    }
    if (model.getUserName() != null) {
      statement.bindString(10 + start, model.getUserName());
    } else {
      statement.bindNull(10 + start);
    }
    if (model.getOrganizationId() != null) {
      statement.bindString(11 + start, model.getOrganizationId());
    } else {
      statement.bindNull(11 + start);
    }
    if (model.getTelephone() != null) {
      statement.bindString(12 + start, model.getTelephone());
    } else {
      statement.bindNull(12 + start);
    }
    if (model.getSortLetters() != null) {
      statement.bindString(13 + start, model.getSortLetters());
    } else {
      statement.bindNull(13 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SitContactEntity model) {
    // Plain statement binding is the insert binding with no offset, so it uses the same
    // placeholder positions as getInsertStatementQuery.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Thirteen placeholders, in the order of ALL_COLUMN_PROPERTIES and of the bind indexes above.
    return "INSERT INTO `SitContact`(`id`,`namesimplicity`,`updateTime`,`status`,`duty`,`partyId`,`name`,`positionOrder`,`cellNumber`,`userName`,`organizationId`,`telephone`,`sortLetters`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same SQL as the insert query, so one bind routine serves both.
    return "INSERT INTO `SitContact`(`id`,`namesimplicity`,`updateTime`,`status`,`duty`,`partyId`,`name`,`positionOrder`,`cellNumber`,`userName`,`organizationId`,`telephone`,`sortLetters`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run again on an existing table without error; id is the only key
    // column, so two rows can't share an id.
    return "CREATE TABLE IF NOT EXISTS `SitContact`(`id` INTEGER,`namesimplicity` TEXT,`updateTime` TEXT,`status` TEXT,`duty` TEXT,`partyId` TEXT,`name` TEXT,`positionOrder` TEXT,`cellNumber` TEXT,`userName` TEXT,`organizationId` TEXT,`telephone` TEXT,`sortLetters` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, SitContactEntity model) {
    // Columns are looked up by bare name; a missing column, where getColumnIndex gives -1, or a
    // SQL NULL sets id to 0, so a row loaded without id reads back as id 0.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getInt(index_id));
    } else {
      model.setId(0);
    }
    // String columns follow the same rule as id but default to null, so a query selecting only
    // some columns loads without error and leaves the rest null.
    int index_namesimplicity = cursor.getColumnIndex("namesimplicity");
    if (index_namesimplicity != -1 && !cursor.isNull(index_namesimplicity)) {
      model.setNamesimplicity(cursor.getString(index_namesimplicity));
    } else {
      model.setNamesimplicity(null);
    }
    int index_updateTime = cursor.getColumnIndex("updateTime");
    if (index_updateTime != -1 && !cursor.isNull(index_updateTime)) {
      model.setUpdateTime(cursor.getString(index_updateTime));
    } else {
      model.setUpdateTime(null);
    }
    int index_status = cursor.getColumnIndex("status");
    if (index_status != -1 && !cursor.isNull(index_status)) {
      model.setStatus(cursor.getString(index_status));
    } else {
      model.setStatus(null);
    }
    int index_duty = cursor.getColumnIndex("duty");
    if (index_duty != -1 && !cursor.isNull(index_duty)) {
      model.setDuty(cursor.getString(index_duty));
    } else {
      model.setDuty(null);
    }
    int index_partyId = cursor.getColumnIndex("partyId");
    if (index_partyId != -1 && !cursor.isNull(index_partyId)) {
      model.setPartyId(cursor.getString(index_partyId));
    } else {
      model.setPartyId(null);
    }
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.setName(cursor.getString(index_name));
    } else {
      model.setName(null);
    }
    int index_positionOrder = cursor.getColumnIndex("positionOrder");
    if (index_positionOrder != -1 && !cursor.isNull(index_positionOrder)) {
      model.setPositionOrder(cursor.getString(index_positionOrder));
    } else {
      model.setPositionOrder(null);
    }
    int index_cellNumber = cursor.getColumnIndex("cellNumber");
    if (index_cellNumber != -1 && !cursor.isNull(index_cellNumber)) {
      model.setCellNumber(cursor.getString(index_cellNumber));
    } else {
      model.setCellNumber(null);
    }
    int index_userName = cursor.getColumnIndex("userName");
    if (index_userName != -1 && !cursor.isNull(index_userName)) {
      model.setUserName(cursor.getString(index_userName));
    } else {
      model.setUserName(null);
    }
    int index_organizationId = cursor.getColumnIndex("organizationId");
    if (index_organizationId != -1 && !cursor.isNull(index_organizationId)) {
      model.setOrganizationId(cursor.getString(index_organizationId));
    } else {
      model.setOrganizationId(null);
    }
    int index_telephone = cursor.getColumnIndex("telephone");
    if (index_telephone != -1 && !cursor.isNull(index_telephone)) {
      model.setTelephone(cursor.getString(index_telephone));
    } else {
      model.setTelephone(null);
    }
    int index_sortLetters = cursor.getColumnIndex("sortLetters");
    if (index_sortLetters != -1 && !cursor.isNull(index_sortLetters)) {
      model.setSortLetters(cursor.getString(index_sortLetters));
    } else {
      model.setSortLetters(null);
    }
  }

  @Override
  public final boolean exists(SitContactEntity model, DatabaseWrapper wrapper) {
    // Counts rows matching the id condition only, so a model counts as existing whenever a row
    // with its id is stored, even if every other column differs.
    return SQLite.selectCountOf()
    .from(SitContactEntity.class).where(getPrimaryConditionClause(model)).hasData(wrapper );
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(SitContactEntity model) {
    // The primary condition holds just the id equality; e.g. a model with id 7 yields a condition
    // on `id` = 7 and nothing else.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final SitContactEntity newInstance() {
    // Returns a blank entity for loadFromCursor to fill field by field.
    return new SitContactEntity();
  }
}
