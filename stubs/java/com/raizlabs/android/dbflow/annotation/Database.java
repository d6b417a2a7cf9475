package com.raizlabs.android.dbflow.annotation;

// Replaces DBFlow's @Database: names a database class and its schema version. The generated-style
// *_Database classes carry the same values; nothing reads this annotation at run time.
public @interface Database {
    String name();

    int version();
}
