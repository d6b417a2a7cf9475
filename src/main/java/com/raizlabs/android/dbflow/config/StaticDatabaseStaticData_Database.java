/*
 * DBFlow definition for database "StaticData", version 1. It registers itself with the holder for
 * eight entity classes, and for each records the class, its table name and its generated adapter.
 * No migrations are added, and it defines no query models. Foreign keys, in-memory mode, backup
 * and consistency checks are all reported off.
 */
package com.raizlabs.android.dbflow.config;

import com.miravel.administrator.dscpsmobile.db.StaticDatabase;
import com.miravel.administrator.dscpsmobile.db.entity.BaiduAreaEntity;
import com.miravel.administrator.dscpsmobile.db.entity.BaiduAreaEntity_Table;
import com.miravel.administrator.dscpsmobile.db.entity.QuestionCatalogEntity;
import com.miravel.administrator.dscpsmobile.db.entity.QuestionCatalogEntity_Table;
import com.miravel.administrator.dscpsmobile.db.entity.QuestionCatalogUyghurEntity;
import com.miravel.administrator.dscpsmobile.db.entity.QuestionCatalogUyghurEntity_Table;
import com.miravel.administrator.dscpsmobile.db.entity.QuestionEntity;
import com.miravel.administrator.dscpsmobile.db.entity.QuestionEntity_Table;
import com.miravel.administrator.dscpsmobile.db.entity.QuestionUyghurEntity;
import com.miravel.administrator.dscpsmobile.db.entity.QuestionUyghurEntity_Table;
import com.miravel.administrator.dscpsmobile.db.entity.SitCityEntity;
import com.miravel.administrator.dscpsmobile.db.entity.SitCityEntity_Table;
import com.miravel.administrator.dscpsmobile.db.entity.SitCountyEntity;
import com.miravel.administrator.dscpsmobile.db.entity.SitCountyEntity_Table;
import com.miravel.administrator.dscpsmobile.db.entity.SitGovAreaEntity;
import com.miravel.administrator.dscpsmobile.db.entity.SitGovAreaEntity_Table;

public final class StaticDatabaseStaticData_Database extends DatabaseDefinition {

  /**
   * Registration must cover every class handled below; a class missing from the holder would not
   * resolve to this database.
   */
  public StaticDatabaseStaticData_Database(DatabaseHolder holder) {
    super();
    holder.putDatabaseForTable(SitCityEntity.class, this);
    holder.putDatabaseForTable(QuestionUyghurEntity.class, this);
    holder.putDatabaseForTable(SitCountyEntity.class, this);
    holder.putDatabaseForTable(QuestionCatalogUyghurEntity.class, this);
    holder.putDatabaseForTable(QuestionCatalogEntity.class, this);
    holder.putDatabaseForTable(SitGovAreaEntity.class, this);
    holder.putDatabaseForTable(BaiduAreaEntity.class, this);
    holder.putDatabaseForTable(QuestionEntity.class, this);

    // Each table adds its class to models, maps its table name to the class, and maps the class to
    // its adapter.
    models.add(SitCityEntity.class);
    modelTableNames.put("City_Table", SitCityEntity.class);
    modelAdapters.put(SitCityEntity.class, new SitCityEntity_Table(holder, this));

    models.add(QuestionUyghurEntity.class);
    // The name "Mock_Table_Uyghur" differs from the class name, so name-based lookups must use
    // this string.
    modelTableNames.put("Mock_Table_Uyghur", QuestionUyghurEntity.class);
    modelAdapters.put(QuestionUyghurEntity.class, new QuestionUyghurEntity_Table(holder, this));

    models.add(SitCountyEntity.class);
    modelTableNames.put("County_Table", SitCountyEntity.class);
    modelAdapters.put(SitCountyEntity.class, new SitCountyEntity_Table(holder, this));

    models.add(QuestionCatalogUyghurEntity.class);
    modelTableNames.put("Dir_Table_Uyghur", QuestionCatalogUyghurEntity.class);
    modelAdapters.put(QuestionCatalogUyghurEntity.class, new QuestionCatalogUyghurEntity_Table(holder, this));

    models.add(QuestionCatalogEntity.class);
    modelTableNames.put("Dir_Table", QuestionCatalogEntity.class);
    modelAdapters.put(QuestionCatalogEntity.class, new QuestionCatalogEntity_Table(holder, this));

    models.add(SitGovAreaEntity.class);
    modelTableNames.put("GovAreas", SitGovAreaEntity.class);
    // "baidu_area" is the table name under which BaiduAreaEntity is found.
    modelAdapters.put(SitGovAreaEntity.class, new SitGovAreaEntity_Table(holder, this));

    models.add(BaiduAreaEntity.class);
    modelTableNames.put("baidu_area", BaiduAreaEntity.class);
    modelAdapters.put(BaiduAreaEntity.class, new BaiduAreaEntity_Table(holder, this));

    models.add(QuestionEntity.class);
    modelTableNames.put("Mock_Table", QuestionEntity.class);
    modelAdapters.put(QuestionEntity.class, new QuestionEntity_Table(holder, this));

  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    // Links this generated definition to StaticDatabase, the class that declares it.
    return StaticDatabase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    // Reported false, so no foreign key enforcement is enabled for these tables.
    return false;
  }

  @Override
  public final boolean isInMemory() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    // Version 1 with an empty migration map, so no upgrade steps run for this database.
    return 1;
  }

  @Override
  public final String getDatabaseName() {
    // Stored separately from "DscpsMobile", so entities in one definition are never resolved
    // against the other.
    return "StaticData";
  }
}
