/*
 * Robolectric tests of the app's content provider and key-value store. The provider keeps its
 * SQLite database in db23.sqlite under the files directory, copies it from the bundled asset on
 * the first query and replaces a copy whose version differs. Every table URI then supports query,
 * insert, update and delete through the ContentResolver, notifying observers when rows change. The
 * KeyValueStore test covers replacing values, reading with defaults, selecting keys and removing a
 * key by storing a null value.
 */
package com.tordazo.name.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.tordazo.name.AppTestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DataTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();
    private final File databaseFile = new File(context.getFilesDir(), "db23.sqlite");

    /**
     * Only for known table URIs: an unknown path returns a null cursor, and getCount on it would
     * throw. The cursor is closed before the count is returned.
     */
    private int count(Uri uri, String selection, String... args) {
        final Cursor cursor = resolver.query(uri, null, selection, args, null);
        final int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void firstQueryCopiesTheAssetDatabase() {
        // No file exists before the first query, and that query creates it; later tables read from
        // the same copy.
        assertFalse(databaseFile.exists());
        assertEquals(56, count(NamesTable.CONTENT_URI, null));
        assertTrue(databaseFile.exists());
        assertEquals(144, count(BySignTable.CONTENT_URI, null));
        assertEquals(33, count(LitersTable.CONTENT_URI, null));
    }

    @Test
    public void databaseOfAnotherVersionIsReplacedByTheAssetCopy() {
        context.getFilesDir().mkdirs();
        // Builds a version 1 file whose months table is empty, so 12 rows afterwards can only come
        // from the asset.
        final SQLiteDatabase stale = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
        stale.execSQL("CREATE TABLE months (_id INTEGER PRIMARY KEY, months_month TEXT, months_desc TEXT)");
        stale.setVersion(1);
        stale.close();
        assertEquals(12, count(MonthsTable.CONTENT_URI, null));
        final SQLiteDatabase copied = SQLiteDatabase.openDatabase(databaseFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // The file on disk now reports version 2, so the asset copy has replaced it.
        assertEquals(2, copied.getVersion());
        copied.close();
    }

    @Test
    public void tableUrisChangeRowsAndNotifyObservers() {
        final List<Uri> changes = new ArrayList<>();
        // notifyForDescendants is false, so only notifications on the table URI itself are
        // recorded.
        resolver.registerContentObserver(MonthsTable.CONTENT_URI, false, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                changes.add(uri);
            }
        });
        final ContentValues values = new ContentValues();
        values.put("months_month", "Тринадцатый");
        values.put("months_desc", "нет такого");
        resolver.insert(MonthsTable.CONTENT_URI, values);
        assertEquals(1, count(MonthsTable.CONTENT_URI, "months_month=?", "Тринадцатый"));
        values.put("months_desc", "изменён");
        assertEquals(1, resolver.update(MonthsTable.CONTENT_URI, values, "months_month=?", new String[]{"Тринадцатый"}));
        assertEquals(1, count(MonthsTable.CONTENT_URI, "months_desc=?", "изменён"));
        assertEquals(1, resolver.delete(MonthsTable.CONTENT_URI, "months_month=?", new String[]{"Тринадцатый"}));
        assertEquals(12, count(MonthsTable.CONTENT_URI, null));
        // Insert, update and delete each notify once, and the insert reports the table URI, not a
        // row URI.
        assertEquals(3, changes.size());
        assertEquals(MonthsTable.CONTENT_URI, changes.get(0));

        // Updating or deleting no row notifies nobody.
        assertEquals(0, resolver.delete(MonthsTable.CONTENT_URI, "months_month=?", new String[]{"Тринадцатый"}));
        assertEquals(3, changes.size());
    }

    @Test
    public void unknownPathReturnsNothingAndChangesNothing() {
        final Uri unknown = Uri.parse("content://com.tordazo.name.db/table/unknown");
        // An unmatched path gives null from query and insert and 0 from update and delete, and the
        // months table keeps its 12 rows.
        assertNull(resolver.query(unknown, null, null, null, null));
        final ContentValues values = new ContentValues();
        values.put("months_month", "Тринадцатый");
        assertNull(resolver.insert(unknown, values));
        assertEquals(0, resolver.update(unknown, values, null, null));
        assertEquals(0, resolver.delete(unknown, null, null));
        assertEquals(12, count(MonthsTable.CONTENT_URI, null));
    }

    @Test
    public void keyValueStoreStoresReplacesReadsAndRemoves() {
        final KeyValueStore store = new KeyValueStore();
        // A missing key reads as 0 from getInt, while getIntOrDefault returns the given default.
        assertEquals(Integer.valueOf(0), store.getInt(context, "COUNT"));
        assertEquals(Integer.valueOf(7), store.getIntOrDefault(context, "COUNT", 7));
        assertTrue(store.getAll(context).isEmpty());

        store.putValue(context, "COUNT", "1");
        // Putting an existing key replaces its value, so three keys remain.
        store.putValue(context, "COUNT", "2");
        store.putValue(context, "NAME", "Анна");
        store.putValue(context, "OTHER", "x");
        assertEquals(Integer.valueOf(2), store.getInt(context, "COUNT"));
        assertEquals(3, store.getAll(context).size());
        assertEquals("Анна", store.getByKeys(context, "NAME", "COUNT").get("NAME"));
        assertEquals(2, store.getByKeys(context, "NAME", "COUNT").size());
        // getByKeys returns only the keys asked for, and with none it is empty.
        assertTrue(store.getByKeys(context).isEmpty());

        // A null value removes the key, and a null key is ignored.
        store.putValue(context, "COUNT", null);
        assertEquals(Integer.valueOf(5), store.getIntOrDefault(context, "COUNT", 5));
        assertEquals(2, store.getAll(context).size());
        store.putValue(context, null, "ignored");
        assertEquals(2, store.getAll(context).size());
    }
}
