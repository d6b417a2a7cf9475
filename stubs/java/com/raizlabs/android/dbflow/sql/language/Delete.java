package com.raizlabs.android.dbflow.sql.language;

// Replaces DBFlow's Delete: DELETE FROM a table, with the conditions given to From.
public class Delete {
    public <T> From<T> from(Class<T> table) {
        return new From<>(null, table);
    }
}
