/*
 * Text listener that ListAdapter.newView sets on a new row. It passes that row's raw item value to
 * openItem until bindView replaces it.
 */
package com.tordazo.name.activities.base;

import android.view.View;

final class NewViewTextClickListener implements View.OnClickListener
{
    final ListAdapter adapter;
    private final String text;

    NewViewTextClickListener(ListAdapter adapter, String text)
    {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public final void onClick(View view)
    {
        adapter.activity.openItem(text);
    }
}
