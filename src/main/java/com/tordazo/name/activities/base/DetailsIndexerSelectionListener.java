/*
 * Debounces indexer selection on a details screen. Each selection cancels the pending
 * DetailsIndexerSelectTask on the activity's handler, stores the new position in it and reposts it
 * 50 ms later. Because one shared task is reused, quick successive selections load only the last
 * one.
 */
package com.tordazo.name.activities.base;

import android.view.View;
import android.widget.AdapterView;

final class DetailsIndexerSelectionListener implements android.widget.AdapterView.OnItemSelectedListener
{
    final DetailsWithIndexerActivity activity;

    DetailsIndexerSelectionListener(DetailsWithIndexerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // unregister previous callback
        activity.handler.removeCallbacks(activity.indexerCallback);

        // set position to load
        activity.indexerCallback.setPosition(position);

        // schedule new load
        activity.handler.postDelayed(activity.indexerCallback, 50);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {}
}
