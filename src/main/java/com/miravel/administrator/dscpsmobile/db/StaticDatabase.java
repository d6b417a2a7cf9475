/*
 * Declares to DBFlow the database named StaticData, whose schema version is 1.
 */
package com.miravel.administrator.dscpsmobile.db;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = StaticDatabase.NAME, version = StaticDatabase.VERSION)
public class StaticDatabase {
    public static final String NAME = "StaticData";
    public static final int VERSION = 1;
}
