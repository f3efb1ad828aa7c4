/*
 * Debounces indexer selection on a list screen by rescheduling the activity's single
 * ListIndexerSelectTask 50 ms after each selection. For example, if positions 2 and then 3 are
 * selected within 50 ms, the first post is removed and only items for position 3 are loaded.
 */
package com.tordazo.name.activities.base;

import android.view.View;
import android.widget.AdapterView;

final class IndexerSelectionListener implements AdapterView.OnItemSelectedListener
{
    final ListWithIndexerActivity activity;

    IndexerSelectionListener(ListWithIndexerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // unregister previous callback
        activity.handler.removeCallbacks(activity.selectionTask);

        // set position to load
        activity.selectionTask.setPosition(position);

        // schedule new load
        activity.handler.postDelayed(activity.selectionTask, 50);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {}
}
