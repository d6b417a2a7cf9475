package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

// Replaces DBFlow's IntProperty: an int column, compared with bound values.
public class IntProperty extends BaseProperty {
    public IntProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public Condition eq(int value) {
        return compare("=", value);
    }

    public Condition is(int value) {
        return eq(value);
    }

    public Condition greaterThan(int value) {
        return compare(">", value);
    }
}
