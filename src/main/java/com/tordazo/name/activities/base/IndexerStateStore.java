package com.tordazo.name.activities.base;

import android.os.Bundle;

import com.tordazo.name.App;
import com.tordazo.name.db.KeyValueStore;

/**
 * Used to persist indexer position in DB or bundle
 */
public final class IndexerStateStore
{
    // indexer active items index
    public int selectedIndex = 0;

    private final String keyName;

    /**
     * Constructor
     * @param baseKeyName prefix of the stored key
     */
    public IndexerStateStore(String baseKeyName)
    {
        // The prefix keeps positions of different screens apart. For example, "words" gives
        // "words.KEY_INDEXER_INDEX".
        keyName = baseKeyName + ".KEY_INDEXER_INDEX";
    }

    /**
     * Save position in DB using value from "selectedIndex"
     */
    public void saveToDb()
    {
        KeyValueStore keys = new KeyValueStore();
        // The value is stored as a string and read back with getInt in restoreFromDb.
        keys.putValue(App.getContext(), keyName, String.valueOf(selectedIndex));
    }

    /**
     * Save position in bundle, key built from the prefix
     * @param bundle save instance state single argument
     */
    public void saveToBundle(Bundle bundle)
    {
        bundle.putInt(keyName, selectedIndex);
    }

    /**
     * Restore position from DB to "selectedIndex"
     */
    public void restoreFromDb()
    {
        KeyValueStore keys = new KeyValueStore();
        selectedIndex = keys.getInt(App.getContext(), keyName);
    }

    /**
     * Restore position from bundle, key built from the prefix
     * @param bundle saved instance state single argument
     */
    public void restoreFromBundle(Bundle bundle)
    {
        // A missing key yields position 0.
        selectedIndex = bundle.getInt(keyName, 0);
    }
}
