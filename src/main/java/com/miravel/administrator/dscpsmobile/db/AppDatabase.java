/*
 * Declares the DBFlow database under NAME and VERSION, which PracticeQuestionHelper opens through
 * AppDatabase.class.
 */
package com.miravel.administrator.dscpsmobile.db;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = AppDatabase.NAME, version = AppDatabase.VERSION)
public final class AppDatabase {
    public static final String NAME = "DscpsMobile";
    public static final int VERSION = 2;
}
