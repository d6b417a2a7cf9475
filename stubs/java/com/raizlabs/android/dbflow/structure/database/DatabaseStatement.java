package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

// Replaces DBFlow's DatabaseStatement: a compiled statement that the *_Table adapters bind.
public class DatabaseStatement {
    private final SQLiteStatement statement;

    DatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    /**
     * Binds only longs, strings and nulls; DBFlow's also binds doubles and blobs.
     */
    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public void close() {
        statement.close();
    }
}
