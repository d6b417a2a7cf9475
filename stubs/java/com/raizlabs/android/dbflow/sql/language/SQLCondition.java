package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

// Replaces DBFlow's SQLCondition: a WHERE term that writes its SQL with a ? for each value and
// adds the values to args.
public interface SQLCondition {
    void appendConditionToQuery(StringBuilder query, List<String> args);
}
