/*
 * Checks the upgrade of an on-disk database from version 1 to version 2. The test first writes a
 * version-1 file by hand: its PracticeHistory table has no subject column and holds one wrong
 * answer. It then starts DBFlow, which opens and migrates the file. The old row must count as
 * subject 1, a new subject-4 row must stay apart from it, and the file must report version 2
 * afterwards. The order is required: the file must exist before FlowManager.init opens the
 * databases.
 */
package com.miravel.administrator.dscpsmobile.db.update;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.miravel.administrator.dscpsmobile.db.PracticeHistoryHelper;
import com.miravel.administrator.dscpsmobile.model.common.Question;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Runs without the app's Application, so that the database file of an older version is there before the databases open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDbMigrationTest {

    @Test
    public void versionOneFileKeepsItsPracticeAsSubjectOne() {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("DscpsMobile.db");
        // A fresh sandbox may lack the databases folder, and openOrCreateDatabase cannot create a
        // file in a folder that does not exist.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE `PracticeHistory`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`q_id` INTEGER,"
                + "`q_mid` INTEGER,`answer` TEXT,`isRight` INTEGER,`type` INTEGER,`exam_id` INTEGER,`right_times` INTEGER)");
        ContentValues row = new ContentValues();
        row.put("q_id", 5);
        row.put("q_mid", 2);
        row.put("answer", "A");
        row.put("isRight", 0);
        row.put("type", 3);
        old.insert("PracticeHistory", null, row);
        // Marks the file as version 1, so DBFlow treats it as older and upgrades it when it opens
        // the file.
        old.setVersion(1);
        old.close();

        // openDatabasesOnInit makes the open and the migration happen here, before the first query
        // below.
        FlowManager.init(new FlowConfig.Builder(RuntimeEnvironment.getApplication()).openDatabasesOnInit(true).build());
        // The hand-written row has type 3, chapter 2 and isRight 0, so once it is read as subject
        // 1 the wrong count for chapter 2 is 1.
        assertEquals(1, PracticeHistoryHelper.getPracticeHistoryWrongNumber(3, 2, -1, 1));
        Question question = new Question();
        question.q_id = 6;
        question.q_mid = 2;
        PracticeHistoryHelper.addPracticeHistory(question, "B", false, 3, 4);
        // Subject 4 sees only the new row for question 6, not the migrated one, so the count is
        // again 1.
        assertEquals(1, PracticeHistoryHelper.getPracticeHistoryWrongNumber(3, 2, -1, 4));

        SQLiteDatabase migrated = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(2, migrated.getVersion());
        migrated.close();
    }
}
