package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

// Replaces DBFlow's SQLite: where the query builder starts.
public class SQLite {
    public static Select select(IProperty... properties) {
        return new Select(properties);
    }

    public static Select selectCountOf(IProperty... properties) {
        return new Select(properties).countOf();
    }

    public static Delete delete() {
        return new Delete();
    }
}
