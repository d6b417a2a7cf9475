package com.raizlabs.android.dbflow.sql;

// Replaces DBFlow's QueryBuilder: only the quoting of names in backticks is used.
public class QueryBuilder {
    public static String quoteIfNeeded(String name) {
        return name.startsWith("`") && name.endsWith("`") ? name : "`" + name + "`";
    }
}
