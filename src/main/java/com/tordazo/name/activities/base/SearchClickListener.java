/*
 * Listener that forwards a tap to the activity's onSearchRequested, which is Android's standard
 * hook for starting search.
 */
package com.tordazo.name.activities.base;

import android.view.View;

final class SearchClickListener implements View.OnClickListener
{
    final BaseActivity activity;

    SearchClickListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.onSearchRequested();
    }
}
