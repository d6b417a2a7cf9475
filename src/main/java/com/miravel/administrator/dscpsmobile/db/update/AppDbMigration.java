package com.miravel.administrator.dscpsmobile.db.update;

import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Version 2 of DscpsMobile keeps the subject (1 or 4) of each saved chapter answer. A version 1
 * file gets the m_subject column; the answers saved before were all of subject 1.
 */
public class AppDbMigration implements Migration {

    @Override
    public void migrate(DatabaseWrapper database) {
        addSubjectColumn(database, "AnswerQuestion");
    }

    /**
     * Tables missing from the old file were just created with the column, so it is added only
     * where it is missing.
     */
    static void addSubjectColumn(DatabaseWrapper database, String table) {
        Cursor cursor = database.rawQuery("PRAGMA table_info(`" + table + "`)", null);
        try {
            while (cursor.moveToNext()) {
                if ("m_subject".equals(cursor.getString(cursor.getColumnIndex("name")))) {
                    return;
                }
            }
        } finally {
            cursor.close();
        }
        database.execSQL("ALTER TABLE `" + table + "` ADD COLUMN `m_subject` INTEGER DEFAULT 1");
    }
}
