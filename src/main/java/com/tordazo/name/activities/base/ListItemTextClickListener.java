/*
 * Reads the Integer tag that ListItemAdapter put on the tapped text view and passes its int value
 * to the activity's onItemSelected.
 */
package com.tordazo.name.activities.base;

import android.view.View;

final class ListItemTextClickListener implements View.OnClickListener
{
    final ListItemAdapter adapter;

    ListItemTextClickListener(ListItemAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v)
    {
        adapter.activity.onItemSelected(((Integer)v.getTag()).intValue());
    }
}
