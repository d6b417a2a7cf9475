package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

/**
 * The registry FlowManager.init loads by name: the type converters first (ExamEntity_Table takes
 * its DateConverter from here), then the app's two databases, which register their tables.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

  public GeneratedDatabaseHolder() {
    typeConverters.put(Date.class, new DateConverter());
    new AppDatabaseDscpsMobile_Database(this);
    new StaticDatabaseStaticData_Database(this);
  }
}
