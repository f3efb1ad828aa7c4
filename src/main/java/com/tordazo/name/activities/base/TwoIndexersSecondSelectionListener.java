/*
 * Debounces selection on the second indexer gallery with the same shared task as the first
 * gallery's listener. A change on either gallery cancels the other's pending post, so only one
 * load runs after 50 ms without further changes.
 */
package com.tordazo.name.activities.base;

import android.view.View;
import android.widget.AdapterView;

final class TwoIndexersSecondSelectionListener implements AdapterView.OnItemSelectedListener
{
    final DetailsWithTwoIndexersActivity activity;

    TwoIndexersSecondSelectionListener(DetailsWithTwoIndexersActivity activity)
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
