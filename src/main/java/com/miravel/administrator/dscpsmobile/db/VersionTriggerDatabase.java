/*
 * Declares to DBFlow the database named VersionTrigger, currently at schema version 2.
 */
package com.miravel.administrator.dscpsmobile.db;

import com.raizlabs.android.dbflow.annotation.Database;

@Database(name = VersionTriggerDatabase.NAME, version = VersionTriggerDatabase.VERSION)
public final class VersionTriggerDatabase {
    public static final String NAME = "VersionTrigger";
    public static final int VERSION = 2;
}
