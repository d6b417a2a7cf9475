package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

// Replaces DBFlow's Migration: run once, in the open transaction, when a database file stored at a
// lower version is opened at the version the migration is registered for.
public interface Migration {
    void migrate(DatabaseWrapper database);
}
