/*
 * Supplies the provider's SQLite database by copying a prebuilt file from the app assets into the
 * files directory and opening it with SQLiteOpenHelper. Before every open, both getters check that
 * the file exists and carries DB_VERSION. If it does not, the directory is cleared and the file is
 * rebuilt from the asset parts. The constructor must run first, since it sets the static path used
 * by the check and the copy. The static tableListeners map names the tables the provider accepts
 * and the URIs it notifies on writes.
 */
package com.tordazo.name.db;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.tordazo.name.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;

final class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Compared with the version stored in the file; raising it makes the next open discard the
     * database and copy it again.
     */
    private final static int DB_VERSION = 2;
    /**
     * Its keys are the only table names DataProvider will use; each value is a HashSet of URIs to
     * notify, or null.
     */
    public final static HashMap tableListeners = new HashMap();

    static {
        registerTable("data", AuthorityUri.AUTHORITY_URI.buildUpon().appendEncodedPath("table/data").build());
        registerTable("names", AuthorityUri.AUTHORITY_URI.buildUpon().appendEncodedPath("table/names").build());
        registerTable("numerology", AuthorityUri.AUTHORITY_URI.buildUpon().appendEncodedPath("table/numerology").build());

        registerTable("liters", AuthorityUri.AUTHORITY_URI.buildUpon().appendEncodedPath("table/liters").build());
        registerTable("hours", AuthorityUri.AUTHORITY_URI.buildUpon().appendEncodedPath("table/hours").build());
        registerTable("months", AuthorityUri.AUTHORITY_URI.buildUpon().appendEncodedPath("table/months").build());

        registerTable("by_sign", AuthorityUri.AUTHORITY_URI.buildUpon().appendEncodedPath("table/by_sign").build());
        registerTable("kio", AuthorityUri.AUTHORITY_URI.buildUpon().appendEncodedPath("table/kio").build());
        registerTable("blood", AuthorityUri.AUTHORITY_URI.buildUpon().appendEncodedPath("table/blood").build());
    }

    // Set by the constructor from the context's files directory
    private static String databasePath = null;
    private static final String databaseName = "db23.sqlite";

    /**
     * With no URIs the table is still accepted, but its value is null, so writes to it notify
     * nobody. Every call above passes exactly one URI, the table's own.
     */
    private static void registerTable(String tableName, Uri... uris) {
        HashSet subscribers = null;
        if (uris.length > 0) {
            subscribers = new HashSet();

            for (Uri uri : uris)
                subscribers.add(uri);
        }
        tableListeners.put(tableName, subscribers);
    }

    /**
     * Any failure to open, including a missing file, counts as out of date just like a version
     * mismatch, and the handle is closed in every case.
     */
    private static boolean isDatabaseVersionCurrent() {
        SQLiteDatabase dbCur = null;
        try {
            dbCur = SQLiteDatabase.openDatabase(databasePath + databaseName, null, SQLiteDatabase.OPEN_READONLY);
            if (dbCur.getVersion() != DB_VERSION)
                throw new Exception();

            return true;

        } catch (Exception ex) {
            return false;

        } finally {
            if (dbCur != null) {
                dbCur.close();
            }
        }
    }

    /**
     * Deletes every file directly inside the files directory, not just the database, and then
     * joins the asset parts into a fresh file.
     */
    private static void copyDatabase() {
        android.util.Log.i("tordazo", "Start copyDatabase()");

        AssetManager assetManager = App.getContext().getAssets();

        InputStream in = null;
        FileOutputStream out = null;

        File f = new File(databasePath);
        File dbFile = new File(databasePath + databaseName);

        try {
            if (!f.exists()) {
                f.mkdir();
            }
            try {
                // listFiles can return null; the exception that follows is swallowed here so the
                // copy still goes ahead.
                for (File file : f.listFiles()) {
                    file.delete();
                }
            }
            catch (Exception exDel) {
                // ignore
            }

            dbFile.createNewFile();

            out = new FileOutputStream(dbFile);

            // The database is stored in the assets as consecutive parts named "1".."5"
            for (int i = 1; i <= 5; i++) {
                in = assetManager.open(String.valueOf(i));

                byte[] buffer = new byte[1024];
                int read = 0;

                while ((read = in.read(buffer)) != -1)
                    out.write(buffer, 0, read);

                in.close();
            }

        }
        catch (Exception ex) {
            // The partial file is removed and the failure goes on to the caller, so no empty or
            // cut-off file is opened and stamped as current; the next access copies again.
            android.util.Log.e("tordazo", "Can't copy database from assets.");
            dbFile.delete();
            throw new SQLiteException("Can't copy database from assets.", ex);
        }
        finally {

            try {
                if (in != null)
                    in.close();
                if (out != null) {
                    out.flush();
                    out.close();
                }
            }
            catch (Exception exClose) {
                // ignore
            }

            android.util.Log.i("tordazo", "Done copyDatabase()");
        }
    }

    public DatabaseHelper(Context context) {
        // The assignment inside the call stores the files directory with a trailing separator, so
        // databasePath + databaseName is the full file path used by the check and the copy.
        super(context, (databasePath = context.getFilesDir().getPath() + File.separator) + databaseName, null, DB_VERSION);
    }

    /**
     * Schema and rows come from the copied file. If its stored version differs from DB_VERSION,
     * the base helper calls one of these empty hooks and then records DB_VERSION, so the next
     * check passes.
     */
    public final void onCreate(SQLiteDatabase db) {
    }

    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Synchronized, like getWritableDatabase, so two threads on this helper cannot check and copy
     * at once. Each call reopens the file to read its version.
     */
    public final synchronized SQLiteDatabase getReadableDatabase() {

        if (!isDatabaseVersionCurrent()) {
            copyDatabase();
        }

        return super.getReadableDatabase();
    }

    public final synchronized SQLiteDatabase getWritableDatabase() {

        if (!isDatabaseVersionCurrent()) {
            copyDatabase();
        }

        return super.getWritableDatabase();
    }
}
