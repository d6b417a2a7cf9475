package com.miravel.administrator.dscpsmobile.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves the database file DB_NAME, which is copied once from the asset of the same name and then
 * opened like any other SQLite file.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static String DB_PATH = "";
    public static String DB_NAME = "DscpsMobile1.3.4.db";
    private static String OLD_DB_NAME = "DscpsMobile1.3.3.db";
    private final Context context;
    public static int newVersion = 1;

    private SQLiteDatabase writeDatabase;
    private SQLiteDatabase readDatabase;

    /**
     * Constructor Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     */
    public DatabaseHelper(Context context) {
        // newVersion is read only here, so changing it after construction does not affect this
        // instance.
        super(context, DB_NAME, null, newVersion);
        this.context = context;

        // DB_PATH is static, so the helper constructed last sets the path that checkDataBase and
        // copyDataBase use.
        DB_PATH = context.getDatabasePath(DB_NAME).getPath();
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void createDataBase() {

        // An existing file is never copied again, so a changed asset only reaches installed apps
        // under a new DB_NAME.
        if (checkDataBase()) {
            // remove the database file of the previous release
            try {
                // Only OLD_DB_NAME is removed, and files of any earlier names are left in place.
                // Failures here are logged and the method returns.
                String old_db_path = context.getDatabasePath(OLD_DB_NAME).getPath();

                File old_db = new File(old_db_path);
                if (old_db.exists()) {
                    old_db.delete();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        }

        // by calling this method an empty database will be created into the
        // default system path of application
        // This will be overridden by the own database.
        context.openOrCreateDatabase(DB_NAME,
                Context.MODE_PRIVATE, null, null).close();

        try {
            // A copy failure is rethrown as an Error, which is unchecked and is not caught in this
            // class.
            copyDataBase();
        } catch (IOException e) {
            throw new Error("Error copying database");
        }

        // remove the database file of the previous release
        try {
            String old_db_path = context.getDatabasePath(OLD_DB_NAME).getPath();

            File old_db = new File(old_db_path);
            if (old_db.exists()) {
                old_db.delete();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Check if the database already exist to avoid re-copying the file each
     * time.
     *
     * @return true if database already exist.false if database does not exist
     */
    private boolean checkDataBase() {

        SQLiteDatabase checkDb = null;
        boolean dbChecked = false;
        try {
            // This checks only that the file exists; its content and version are not opened.
            File dbFile = new File(DB_PATH);
            dbChecked = dbFile.exists();
        } catch (SQLiteException e) {
            e.printStackTrace();
            if (checkDb != null) {
                Log.e("test", "dbVersion 1:" + checkDb.getVersion());
                checkDb.close();
            }
        }

        return dbChecked;
    }

    /**
     * Copies your database from your local assets-folder to the just created
     * empty database in the system folder, from where it can be accessed and
     * handled. This is done by transferring ByteStream.
     */
    private void copyDataBase() throws IOException {
        Log.d("DatabaseHelper", "copyDataBase");
        // The asset must carry exactly the same file name as DB_NAME.
        InputStream myInput = context.getAssets().open(DB_NAME);
        try {
            String outFileName = DB_PATH;

            // This replaces whatever openOrCreateDatabase just created at DB_PATH.
            OutputStream myOutput = new FileOutputStream(outFileName);
            try {
                // transfer bytes from the inputfile to the outputfile
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at end of stream, which ends the loop.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }

                // Close the streams
                myOutput.flush();
            } finally {
                myOutput.close();
            }
        } finally {
            myInput.close();
        }

    }

    /**
     * Call this after createDataBase so the copied file is the one opened; getDatabase returns
     * null until then.
     */
    public void openDataBase() {
        readDatabase = this.getReadableDatabase();
        writeDatabase = this.getWritableDatabase();
    }

    /**
     * Gets the writeable or readable database
     */
    public SQLiteDatabase getDatabase(boolean write) {
        return write ? writeDatabase : readDatabase;
    }

    @Override
    public synchronized void close() {
        Log.d("DatabaseHelper", "close");
        if (writeDatabase != null) {
            writeDatabase.close();
        }

        if (readDatabase != null) {
            readDatabase.close();
        }
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The schema comes from the copied file, so nothing is created here.
        Log.d("DatabaseHelper", "onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration runs here, so a version change leaves the data as it was.
        Log.d("DatabaseHelper", "onUpgrade :" + oldVersion + " newVersion:" + newVersion);
    }

}
