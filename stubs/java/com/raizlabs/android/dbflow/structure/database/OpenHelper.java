package com.raizlabs.android.dbflow.structure.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

// Replaces DBFlow's open helper. Opening <name>.db: a missing file is first copied from the asset of
// the same name when there is one (prepackaged data); then every table missing is created from its
// adapter's creation query; a file stored at a lower version runs the migrations registered above
// that version, in order, and is set to the current version.
public class OpenHelper {
    private final DatabaseDefinition definition;
    private final Context context;
    private DatabaseWrapper database;

    public OpenHelper(DatabaseDefinition definition, Context context) {
        this.definition = definition;
        this.context = context;
    }

    public synchronized DatabaseWrapper getDatabase() {
        if (database == null) {
            database = open();
        }
        return database;
    }

    private DatabaseWrapper open() {
        String name = definition.getDatabaseName() + ".db";
        File file = context.getDatabasePath(name);
        if (!file.exists()) {
            copyAsset(name, file);
        }
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        DatabaseWrapper wrapper = new DatabaseWrapper(db);
        db.beginTransaction();
        try {
            for (ModelAdapter adapter : definition.getModelAdapters()) {
                db.execSQL(adapter.getCreationQuery());
            }
            int stored = db.getVersion();
            int version = definition.getDatabaseVersion();
            if (stored < version) {
                // a new file (version 0) has just been created at the current schema
                for (int v = stored + 1; stored > 0 && v <= version; v++) {
                    List<Migration> migrations = definition.getMigrations(v);
                    if (migrations != null) {
                        for (Migration migration : migrations) {
                            migration.migrate(wrapper);
                        }
                    }
                }
                db.setVersion(version);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return wrapper;
    }

    private void copyAsset(String name, File file) {
        InputStream in;
        try {
            in = context.getAssets().open(name);
        } catch (IOException e) {
            return; // no prepackaged copy: the database starts empty
        }
        file.getParentFile().mkdirs();
        try (InputStream src = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = src.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            file.delete();
            throw new IllegalStateException("Cannot copy asset " + name, e);
        }
    }
}
