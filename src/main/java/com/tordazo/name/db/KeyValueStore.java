/*
 * Reads and writes string key/value pairs in the data table through the content resolver at that
 * table's URI. Lookups build parameterised WHERE clauses on the key column, and readPairs collects
 * the rows into a HashMap. The numeric getters parse the stored strings. A null value passed to
 * putValue deletes the key instead of storing it. Query failures are logged and give null, an
 * empty map or a default.
 */
package com.tordazo.name.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;

public final class KeyValueStore {
    private final String keyColumn;
    private final Uri uri;
    private final String valueColumn;

    public KeyValueStore() {
        this.uri = DataTable.CONTENT_URI;
        this.keyColumn = "data_key";
        this.valueColumn = "data_value";
    }

    /**
     * A null cursor gives an empty map, and a repeated key keeps its last row's value. The cursor
     * is closed here, so callers must not reuse it.
     */
    private HashMap readPairs(Cursor cursor) {
        HashMap res = new HashMap();
        try {
            if (cursor != null) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
                    res.put(cursor.getString(cursor.getColumnIndex(this.keyColumn)), cursor.getString(cursor.getColumnIndex(this.valueColumn)));

                cursor.close();
            }
        } catch (SQLiteException ex) {
            Log.e("tordazo", "getPairs from DB " + this.uri.toString() + " is failed", ex);
        }
        return res;
    }

    /**
     * Returns the first matching row's value, or null for a null key, no row, a null cursor or a
     * logged SQLiteException.
     */
    private String getValue(Context context, String key) {
        if (key != null) {
            try {
                Cursor cursor = context.getContentResolver().query(this.uri, new String[]{this.valueColumn}, this.keyColumn + "=?", new String[]{key}, null);
                if (cursor != null) {
                    String value = null;

                    if (cursor.moveToFirst()) {
                        value = cursor.getString(0);
                    }
                    cursor.close();

                    return value;
                }
            } catch (SQLiteException ex) {
                Log.e("tordazo", "get key " + key + " from DB " + this.uri.toString() + " is failed", ex);
            }
        }
        return null;
    }

    private void removeKeys(Context context, String... keys) {
        try {
            if (keys != null) {
                if (keys.length > 0) {
                    // One placeholder per key: keys {"a","b"} give "data_key IN(?,?)". The empty
                    // case is skipped because trimming would leave "data_key IN)".
                    StringBuilder where = new StringBuilder(this.keyColumn);

                    where.append(" IN(");

                    for (String str : keys)
                        where.append("?,");

                    where.deleteCharAt(where.length() - 1).append(")");

                    context.getContentResolver().delete(this.uri, where.toString(), keys);
                }
            }
        } catch (SQLiteException ex) {
            Log.e("tordazo", "remove from DB " + this.uri.toString() + " is failed", ex);
        }
    }

    public final Integer getInt(Context context, String key) {
        // A missing key reads as 0.
        return getIntOrDefault(context, key, Integer.valueOf(0));
    }

    public final Integer getIntOrDefault(Context context, String key, Integer defaultVal) {
        String strVal = getValue(context, key);
        // Integer.valueOf throws NumberFormatException for a stored value that is not a whole
        // number, and nothing here catches it.
        if (strVal != null)
            return Integer.valueOf(strVal);
        else
            return defaultVal;
    }

    public final HashMap getAll(Context context) {
        Cursor cursor = null;
        try {
            // The null projection fetches all columns, which readPairs needs to find both the key
            // and the value.
            cursor = context.getContentResolver().query(this.uri, null, null, null, null);
        } catch (SQLiteException ex) {
            Log.e("tordazo", "getAll from DB " + this.uri.toString() + " is failed", ex);
        }
        return readPairs(cursor);
    }

    public final HashMap getByKeys(Context context, String... keys) {
        Cursor cursor = null;
        try {
            // Null or empty keys skip the query, and the method returns an empty map.
            if (keys != null && keys.length > 0) {
                StringBuilder where = new StringBuilder(this.keyColumn);

                where.append(" IN(");

                for (String key : keys)
                    where.append("?,");

                where.deleteCharAt(where.length() - 1).append(")");

                cursor = context.getContentResolver().query(this.uri, null, where.toString(), keys, null);
            }

        } catch (SQLiteException ex) {
            Log.e("tordazo", "get from DB " + this.uri.toString() + " is failed", ex);

        }

        return readPairs(cursor);
    }

    public final void putValue(Context context, String key, String value) {
        if (key != null) {
            // A null key does nothing; a null value is treated as deleting the key.
            if (value != null) {
                try {
                    ContentValues cv = new ContentValues();
                    cv.put(this.keyColumn, key);
                    cv.put(this.valueColumn, value);

                    context.getContentResolver().insert(this.uri, cv);

                } catch (SQLiteException ex) {
                    Log.e("tordazo", "put " + key + " to DB " + this.uri.toString() + " is failed ", ex);
                }
            } else
                removeKeys(context, key);
        }
    }
}
