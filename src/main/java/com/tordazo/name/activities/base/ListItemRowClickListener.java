/*
 * Listener that ListItemAdapter sets on every row; it keeps the adapter but takes no action on a
 * tap.
 */
package com.tordazo.name.activities.base;

import android.view.View;

final class ListItemRowClickListener implements View.OnClickListener
{
    final ListItemAdapter adapter;

    ListItemRowClickListener(ListItemAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {}
}
