/*
 * Row listener that ListAdapter.newView sets on a freshly inflated row; a tap on it runs no
 * action.
 */
package com.tordazo.name.activities.base;

import android.view.View;

final class NewViewRowClickListener implements View.OnClickListener
{
    final ListAdapter adapter;

    NewViewRowClickListener(ListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {}
}
