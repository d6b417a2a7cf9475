package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

// Replaces DBFlow's Select: the columns of a query (all when none are given), or their count.
public class Select {
    private final IProperty[] properties;
    private boolean count;

    public Select(IProperty... properties) {
        this.properties = properties;
    }

    Select countOf() {
        count = true;
        return this;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }

    String getQuery(boolean countRows) {
        StringBuilder columns = new StringBuilder(properties.length == 0 ? "*" : "");
        for (IProperty property : properties) {
            columns.append(columns.length() > 0 ? "," : "").append(property.getQuery());
        }
        return count || countRows ? "SELECT COUNT(" + columns + ")" : "SELECT " + columns;
    }
}
