package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

// Replaces DBFlow's Property: a column of type T, compared with bound values.
public class Property<T> extends BaseProperty {
    public Property(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public Condition eq(T value) {
        return compare("=", value);
    }

    public Condition is(T value) {
        return eq(value);
    }

    public Condition isNotNull() {
        return new Condition(getQuery() + " IS NOT NULL", null);
    }
}
