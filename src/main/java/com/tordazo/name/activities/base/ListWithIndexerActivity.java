package com.tordazo.name.activities.base;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Gallery;
import android.widget.ListView;

import com.tordazo.name.App;
import com.tordazo.name.R;
import com.tordazo.name.db.KeyValueStore;

/**
 * Base activity for cursor driven lists with an indexer
 */
public abstract class ListWithIndexerActivity extends BaseActivity
{
    // index selection runnable
    final ListIndexerSelectTask selectionTask = new ListIndexerSelectTask(this);

    // main thread execution queue
    final Handler handler = new Handler();

    // adapter used for indexer labels
    private IndexerLabelAdapter indexerAdapter = null;

    // indexer gallery
    private Gallery indexer = null;

    // master items list
    private ListView list = null;

    // scroll state object
    private ListScrollState scrollState = new ListScrollState();

    /**
     * Labels shown in the indexer, must be set before setupViews() is called
     */
    public String[] indexerLabels = null;

    /**
     * Entry point to be called in subclass. Must always take place before loadItemsForIndex() call
     * @param savedInstanceState callback bundle
     * @param menuResource resource id passed on to the base activity
     */
    public final void setupViews(Bundle savedInstanceState, Integer menuResource)
    {
        // call parent with the list layout
        super.createLayout(savedInstanceState, R.layout.c_list_with_indexer, menuResource);

        // attempt to get index from bundle
        if ( savedInstanceState != null )
        {
            // A saved bundle takes priority over the stored value, so a recreated activity returns
            // to both the indexer position and the list scroll it left. A missing key falls back
            // to 0.
            scrollState.indexerIndex = savedInstanceState.getInt("KEY_INDEXER_INDEX", 0);
            scrollState.listFirstItem = savedInstanceState.getInt("KEY_LIST_FIRST_ITEM", 0);
        }
        // attempt to restore index from DB
        else
        {
            // Without a bundle only the indexer position is restored; listFirstItem keeps its
            // default of 0.
            KeyValueStore store = new KeyValueStore();
            scrollState.indexerIndex = store.getInt(App.getContext(), getClass().getSimpleName() + ".KEY_INDEXER_INDEX");
        }

        // locate master item list
        list = ((ListView) findViewById(R.id.list));

        // build indexer adapter
        indexerAdapter = new IndexerLabelAdapter(this);
        // indexerLabels must already be assigned here, or the adapter holds null labels.
        indexerAdapter.setLabels(indexerLabels);

        // configure indexer gallery
        indexer = (Gallery) findViewById(R.id.indexer);
        indexer.setAdapter(indexerAdapter);
        // The saved position is applied before the selection listener is attached below.
        indexer.setSelection(scrollState.indexerIndex);
        // gallery selection fired only when a fling stops
        indexer.setCallbackDuringFling(false);
        indexer.setOnItemSelectedListener(new IndexerSelectionListener(this));
    }

    /**
     * Load list items for an indexer position
     * @param index indexer position to load items for, selected position when null
     */
    public final void loadItemsForIndex(Integer index)
    {
        // A null index loads for whatever the gallery currently shows. ListIndexerSelectTask
        // always passes an explicit position.
        int indexerPosition = (index != null) ? index.intValue() : indexer.getSelectedItemPosition();
        // A position past the last label resolves to the last label, as
        // IndexerLabelAdapter.labelAt clamps it.
        Object indexerValue = indexer.getAdapter().getItem(indexerPosition);

        Cursor cursor = loadCursor(indexerValue);

        // The list is kept non-focusable and focus is handed to the indexer once a cursor is in
        // place.
        list.setFocusable(false);
        list.setFocusableInTouchMode(false);

        if (cursor != null)
        {
            // The first load creates the adapter and restores the saved scroll. Later loads reuse
            // the adapter and jump to the top, because the old offset belonged to another index
            // value.
            if (list.getAdapter() == null)
            {
                ListAdapter adapter = new ListAdapter(this, this, cursor);

                list.setAdapter(adapter);
                list.setSelection(scrollState.listFirstItem);
            }
            else
            {
                ((ListAdapter)list.getAdapter()).changeCursor(cursor);
                list.setSelection(0);
            }
            list.clearFocus();

            indexer.setFocusable(true);
            indexer.setFocusableInTouchMode(true);
            indexer.requestFocus();
        }
        else
        {
            // A null cursor leaves the current list contents and focus as they were.
            Log.e("tordazo", "List cursor is null.");
        }
    }

    /**
     * Getter for cursor implementation
     * @param indexer object used for cursor resolution
     * @return cursor instance
     */
    public abstract Cursor loadCursor(Object indexer);

    /**
     * Name of the cursor column holding the item text
     * @return column name
     */
    public abstract String getItemColumn();

    /**
     * Called when a list item is clicked
     * @param item item value from the list column
     */
    public abstract void openItem(String item);

    /**
     * The position is written on every pause so a fresh start without a bundle can restore it in
     * setupViews. It is stored as a string and read back with getInt.
     */
    @Override
    public void onPause()
    {
        // store currently active indexer position
        scrollState.indexerIndex = indexer.getSelectedItemPosition();

        // persist in DB for later use, under a key that names the screen
        new KeyValueStore().putValue(App.getContext(), getClass().getSimpleName() + ".KEY_INDEXER_INDEX", String.valueOf(scrollState.indexerIndex));
        super.onPause();
    }

    @Override
    public void onResume()
    {
        // Both adapters are told to redraw when the screen comes back, so rows rebind with current
        // data.
        super.onResume();

        // notify adapters that we returned to list
        if (list.getAdapter() != null)
        {
            ((ListAdapter)list.getAdapter()).notifyDataSetChanged();
        }

        if (indexerAdapter != null)
        {
            indexerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Live positions are read here, since the cached state is only refreshed on pause.
        scrollState.indexerIndex = indexer.getSelectedItemPosition();
        scrollState.listFirstItem = list.getFirstVisiblePosition();

        // These keys must match the ones read in setupViews.
        outState.putInt("KEY_INDEXER_INDEX", scrollState.indexerIndex);
        outState.putInt("KEY_LIST_FIRST_ITEM", scrollState.listFirstItem);
    }
}
