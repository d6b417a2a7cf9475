package com.miravel.administrator.dscpsmobile.db.update;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Version 2 of DscpsMobile keeps the subject of the student's own practice: its history, its
 * question lists (wrong, favourite, exam) and its exams. Rows of a version 1 file are subject 1.
 */
public class AppDbSelfMigration implements Migration {

    @Override
    public void migrate(DatabaseWrapper database) {
        AppDbMigration.addSubjectColumn(database, "PracticeHistory");
        AppDbMigration.addSubjectColumn(database, "PracticeQuestion");
        AppDbMigration.addSubjectColumn(database, "Exam");
    }
}
