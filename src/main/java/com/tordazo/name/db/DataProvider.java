/*
 * Serves the bundled SQLite tables through a content provider. The static matcher maps each
 * request URI to a table name, and that name must also be a key of DatabaseHelper.tableListeners
 * before any SQL runs. Writes go through the helper's writable database and then notify the URIs
 * registered for the table. Queried cursors watch the request URI, so cursors opened on a table's
 * own URI are signalled after changes. A URI that matches no table but contains the
 * search-suggestion path gets name suggestions. Failures are logged and turned into 0 or null
 * instead of exceptions.
 */
package com.tordazo.name.db;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.tordazo.name.R;
import com.tordazo.name.activities.NameDetailsActivity;

import java.util.HashSet;

public class DataProvider extends ContentProvider {
    /**
     * The codes 1 to 9 added in the static block below are turned back into table names by
     * tableName, so the two lists must stay in step.
     */
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private DatabaseHelper dbHelper = null;

    static {
        sUriMatcher.addURI(AuthorityUri.AUTHORITY_URI.getAuthority(), "table/data", 1);
        sUriMatcher.addURI(AuthorityUri.AUTHORITY_URI.getAuthority(), "table/names", 2);
        sUriMatcher.addURI(AuthorityUri.AUTHORITY_URI.getAuthority(), "table/numerology", 3);
        sUriMatcher.addURI(AuthorityUri.AUTHORITY_URI.getAuthority(), "table/liters", 4);
        sUriMatcher.addURI(AuthorityUri.AUTHORITY_URI.getAuthority(), "table/months", 5);
        sUriMatcher.addURI(AuthorityUri.AUTHORITY_URI.getAuthority(), "table/hours", 6);
        sUriMatcher.addURI(AuthorityUri.AUTHORITY_URI.getAuthority(), "table/by_sign", 7);
        sUriMatcher.addURI(AuthorityUri.AUTHORITY_URI.getAuthority(), "table/kio", 8);
        sUriMatcher.addURI(AuthorityUri.AUTHORITY_URI.getAuthority(), "table/blood", 9);
    }

    /**
     * Returns null for an unmatched URI, because the switch leaves table null and the map holds no
     * null key. It also returns null for a matched name that DatabaseHelper never registered. For
     * example, "table/kio" gives code 8, then "kio", which is registered.
     */
    private static String tableName(Uri uri) {
        String table = null;
        switch (sUriMatcher.match(uri)) {
            case 1: table = "data"; break;
            case 2: table = "names"; break;
            case 3: table = "numerology"; break;
            case 4: table = "liters"; break;
            case 5: table = "months"; break;
            case 6: table = "hours"; break;
            case 7: table = "by_sign"; break;
            case 8: table = "kio"; break;
            case 9: table = "blood"; break;
        }
        return DatabaseHelper.tableListeners.containsKey(table) ? table : null;
    }

    /**
     * A table registered without URIs maps to null and sends no notice.
     */
    private void notifyTableListeners(String table) {
        HashSet uris = (HashSet) DatabaseHelper.tableListeners.get(table);
        if (uris != null && !uris.isEmpty()) {
            ContentResolver resolver = getContext().getContentResolver();

            for (Object uri : uris)
                resolver.notifyChange((Uri) uri, null);
        }
    }

    /**
     * Returns the number of deleted rows. An unknown table or a failure gives 0, and listeners are
     * notified only when at least one row was removed.
     */
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int res = 0;
        try {
            String table = tableName(uri);
            if (table != null)
                res = this.dbHelper.getWritableDatabase().delete(table, selection, selectionArgs);

            if (res > 0)
                notifyTableListeners(table);

        } catch (Exception ex) {
            android.util.Log.e("tordazo", "Delete from DB is failed", ex);
        }
        return res;
    }

    public String getType(Uri uri) {
        return null;
    }

    public Uri insert(Uri uri, ContentValues values) {
        Uri res = null;
        try {
            String table = tableName(uri);

            if (table != null) {
                if (this.dbHelper.getWritableDatabase().insert(table, null, values) != -1)
                    res = uri;
                notifyTableListeners(table);
            }

        } catch (Exception ex) {
            android.util.Log.e("tordazo", "Insert into DB is failed.", ex);
        }
        // The request URI comes back only when a row was written; failures are logged, not
        // thrown, and give null.
        return res;
    }

    /**
     * Only builds the helper; the database file is checked, and copied if needed, on the first
     * read or write.
     */
    public boolean onCreate() {
        this.dbHelper = new DatabaseHelper(getContext());
        return true;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            String table = tableName(uri);

            if (table != null) {
                Cursor cursor = this.dbHelper.getReadableDatabase().query(table, projection, selection, selectionArgs, null, null, sortOrder);
                // The cursor watches the exact request URI, which is the same URI DatabaseHelper
                // registers for the table, so writes to that table signal it.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                return cursor;

            } else if (uri.toString().contains(SearchManager.SUGGEST_URI_PATH_QUERY)) {
                // The typed text comes from the last path segment and is lowercased, decoded and
                // passed through normalizeName before matching.
                String key = Uri.decode(uri.getLastPathSegment().toLowerCase());
                key = NameDetailsActivity.normalizeName(key);

                // Prefix match: a key of "ann" becomes the pattern "ann%" and returns names rows
                // whose names_name starts with it, in the caller's sort order.
                Cursor cursor = this.dbHelper.getReadableDatabase().query("names", null, "names_name LIKE ?", new String[]{key + "%"}, null, null, sortOrder);

                // Columns follow the search-suggestion contract: row id, the shown text, the
                // intent data sent on selection (the name again) and an icon resource.
                MatrixCursor matrixCursor = new MatrixCursor(new String[]{BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_INTENT_DATA, SearchManager.SUGGEST_COLUMN_ICON_1});
                if (cursor != null) {
                    for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                        int id = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
                        String name = cursor.getString(cursor.getColumnIndex("names_name"));
                        String sex = cursor.getString(cursor.getColumnIndex("names_sex"));
                        // Sex "m" picks the male icon; any other value, including null, picks the
                        // other icon.
                        matrixCursor.addRow(new Object[]{Integer.valueOf(id), name, name, ("m".equals(sex) ? R.drawable.suggestion_m : R.drawable.suggestion_w)});
                    }
                    cursor.close();
                }
                return matrixCursor;
            }

        } catch (Exception ex) {
            android.util.Log.e("tordazo", "Query for DB is failed.", ex);
        }
        return null;
    }

    /**
     * Same contract as delete: it returns the affected row count, gives 0 on an unknown table or a
     * failure, and notifies only on a change.
     */
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int res = 0;
        try {
            String table = tableName(uri);
            if (table != null)
                res = this.dbHelper.getWritableDatabase().update(table, values, selection, selectionArgs);

            if (res > 0)
                notifyTableListeners(table);

        } catch (Exception ex) {
            android.util.Log.e("tordazo", "Update in DB is failed.", ex);
        }
        return res;
    }
}
