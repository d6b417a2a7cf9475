package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

// Replaces DBFlow's Condition: one column compared with a bound value (or a test with no value).
public class Condition implements SQLCondition {
    private final String sql;
    private final Object value;

    /** sql ends with "?" when value is to be bound. */
    public Condition(String sql, Object value) {
        this.sql = sql;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append(sql);
        if (sql.endsWith("?")) {
            args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
        }
    }
}
