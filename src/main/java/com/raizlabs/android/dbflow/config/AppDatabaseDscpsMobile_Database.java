/*
 * DBFlow definition for database "DscpsMobile", version 2. It registers itself with the holder for
 * eight table classes and two query model classes. It attaches two migrations under version 2, and
 * for each table records the class, its table name and its adapter. Foreign keys, in-memory mode,
 * backup and consistency checks are all reported off.
 */
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.miravel.administrator.dscpsmobile.db.AppDatabase;
import com.miravel.administrator.dscpsmobile.db.entity.AnswerQuestionEntity;
import com.miravel.administrator.dscpsmobile.db.entity.AnswerQuestionEntity_Table;
import com.miravel.administrator.dscpsmobile.db.entity.AnswerQuestionModelEntity;
import com.miravel.administrator.dscpsmobile.db.entity.AnswerQuestionModelEntity_QueryTable;
import com.miravel.administrator.dscpsmobile.db.entity.AnswerQuestionUyghurEntity;
import com.miravel.administrator.dscpsmobile.db.entity.AnswerQuestionUyghurEntity_Table;
import com.miravel.administrator.dscpsmobile.db.entity.ExamEntity;
import com.miravel.administrator.dscpsmobile.db.entity.ExamEntity_Table;
import com.miravel.administrator.dscpsmobile.db.entity.FavQuestionModel;
import com.miravel.administrator.dscpsmobile.db.entity.FavQuestionModel_QueryTable;
import com.miravel.administrator.dscpsmobile.db.entity.PracticeHistoryEntity;
import com.miravel.administrator.dscpsmobile.db.entity.PracticeHistoryEntity_Table;
import com.miravel.administrator.dscpsmobile.db.entity.PracticeQuestionEntity;
import com.miravel.administrator.dscpsmobile.db.entity.PracticeQuestionEntity_Table;
import com.miravel.administrator.dscpsmobile.db.entity.WrongQuestionEntity;
import com.miravel.administrator.dscpsmobile.db.entity.WrongQuestionEntity_Table;
import com.miravel.administrator.dscpsmobile.db.entity.WrongQuestionUyghurEntity;
import com.miravel.administrator.dscpsmobile.db.entity.WrongQuestionUyghurEntity_Table;
import com.miravel.administrator.dscpsmobile.db.update.AppDbMigration;
import com.miravel.administrator.dscpsmobile.db.update.AppDbSelfMigration;
import com.miravel.widget.contact.entity.SitContactEntity;
import com.miravel.widget.contact.entity.SitContactEntity_Table;

import java.util.ArrayList;
import java.util.List;

public final class AppDatabaseDscpsMobile_Database extends DatabaseDefinition {

  /**
   * Each putDatabaseForTable lets the holder resolve this definition from an entity class; every
   * class used below is registered here first.
   */
  public AppDatabaseDscpsMobile_Database(DatabaseHolder holder) {
    super();
    holder.putDatabaseForTable(SitContactEntity.class, this);
    holder.putDatabaseForTable(AnswerQuestionUyghurEntity.class, this);
    holder.putDatabaseForTable(PracticeHistoryEntity.class, this);
    holder.putDatabaseForTable(WrongQuestionEntity.class, this);
    holder.putDatabaseForTable(PracticeQuestionEntity.class, this);
    holder.putDatabaseForTable(WrongQuestionUyghurEntity.class, this);
    holder.putDatabaseForTable(ExamEntity.class, this);
    holder.putDatabaseForTable(AnswerQuestionEntity.class, this);
    holder.putDatabaseForTable(AnswerQuestionModelEntity.class, this);
    holder.putDatabaseForTable(FavQuestionModel.class, this);

    // The list is stored under version 2 before the migrations are added; they still count because
    // the map keeps this same list. Their order, AppDbMigration then AppDbSelfMigration, is kept.
    List<Migration> migrations;
    migrations = new ArrayList<>();
    migrationMap.put(2, migrations);
    migrations.add(new AppDbMigration());
    migrations.add(new AppDbSelfMigration());

    // Each table takes three steps: add the class to models, map the table name to the class, and
    // map the class to its generated adapter. A table left out of any step could not be found by
    // that route.
    models.add(SitContactEntity.class);
    modelTableNames.put("SitContact", SitContactEntity.class);
    modelAdapters.put(SitContactEntity.class, new SitContactEntity_Table(holder, this));

    models.add(AnswerQuestionUyghurEntity.class);
    modelTableNames.put("AnswerQuestion_Uyghur", AnswerQuestionUyghurEntity.class);
    modelAdapters.put(AnswerQuestionUyghurEntity.class, new AnswerQuestionUyghurEntity_Table(holder, this));

    models.add(PracticeHistoryEntity.class);
    modelTableNames.put("PracticeHistory", PracticeHistoryEntity.class);
    modelAdapters.put(PracticeHistoryEntity.class, new PracticeHistoryEntity_Table(holder, this));

    models.add(WrongQuestionEntity.class);
    // Table names differ from class names, so lookups by name must use "Wrong_Table", not the
    // entity class name.
    modelTableNames.put("Wrong_Table", WrongQuestionEntity.class);
    modelAdapters.put(WrongQuestionEntity.class, new WrongQuestionEntity_Table(holder, this));

    models.add(PracticeQuestionEntity.class);
    modelTableNames.put("PracticeQuestion", PracticeQuestionEntity.class);
    modelAdapters.put(PracticeQuestionEntity.class, new PracticeQuestionEntity_Table(holder, this));

    models.add(WrongQuestionUyghurEntity.class);
    modelTableNames.put("Wrong_Table_Uyghur", WrongQuestionUyghurEntity.class);
    modelAdapters.put(WrongQuestionUyghurEntity.class, new WrongQuestionUyghurEntity_Table(holder, this));

    models.add(ExamEntity.class);
    modelTableNames.put("Exam", ExamEntity.class);
    modelAdapters.put(ExamEntity.class, new ExamEntity_Table(holder, this));

    models.add(AnswerQuestionEntity.class);
    modelTableNames.put("AnswerQuestion", AnswerQuestionEntity.class);
    modelAdapters.put(AnswerQuestionEntity.class, new AnswerQuestionEntity_Table(holder, this));

    // Query models get only a query adapter; they are not added to models or modelTableNames, so
    // they are not looked up as tables.
    queryModelAdapterMap.put(AnswerQuestionModelEntity.class, new AnswerQuestionModelEntity_QueryTable(holder, this));
    queryModelAdapterMap.put(FavQuestionModel.class, new FavQuestionModel_QueryTable(holder, this));

  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return AppDatabase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    // Reported false, so DBFlow does not switch on SQLite foreign key enforcement for this
    // database.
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
    // Must stay in step with the migration key 2 above; raising it needs a matching migrationMap
    // entry for any schema change.
    return 2;
  }

  @Override
  public final String getDatabaseName() {
    // Name under which this database is stored, distinct from "StaticData", so the two definitions
    // use separate stores.
    return "DscpsMobile";
  }
}
