/*
 * Row listener that ListAdapter.bindView puts on each list row; a tap on it runs no action.
 */
package com.tordazo.name.activities.base;

import android.view.View;

final class BindRowClickListener implements View.OnClickListener
{
    final ListAdapter adapter;

    BindRowClickListener(ListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {}
}
