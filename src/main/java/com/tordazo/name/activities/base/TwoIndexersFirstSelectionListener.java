/*
 * Debounces selection on the first of two indexer galleries: each change cancels the activity's
 * pending load task and reposts it 50 ms later. No position is stored, because TwoIndexersLoadTask
 * reads both galleries' current selections when it runs.
 */
package com.tordazo.name.activities.base;

import android.view.View;
import android.widget.AdapterView;

final class TwoIndexersFirstSelectionListener implements AdapterView.OnItemSelectedListener
{
    final DetailsWithTwoIndexersActivity activity;

    TwoIndexersFirstSelectionListener(DetailsWithTwoIndexersActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // unregister previous callback
        activity.handler.removeCallbacks(activity.indexerCallback);

        // schedule new load
        activity.handler.postDelayed(activity.indexerCallback, 50);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {}
}
