package com.raizlabs.android.dbflow.sql.language;

// Replaces DBFlow's OrderBy: one ORDER BY term, e.g. OrderBy.fromString("RANDOM()").
public class OrderBy {
    private final String query;

    private OrderBy(String query) {
        this.query = query;
    }

    public static OrderBy fromString(String orderByString) {
        return new OrderBy(orderByString);
    }

    String getQuery() {
        return query;
    }
}
