package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Condition;

// Replaces DBFlow's BaseProperty: a quoted column of a model's table.
public abstract class BaseProperty implements IProperty {
    private final String name;

    /**
     * The table is dropped, unlike DBFlow, whose properties keep it.
     */
    protected BaseProperty(Class<?> table, String columnName) {
        name = QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public String getQuery() {
        return name;
    }

    protected Condition compare(String operator, Object value) {
        return new Condition(name + operator + "?", value);
    }
}
