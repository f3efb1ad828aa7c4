/*
 * Listener that ListAdapter.bindView puts on a row's text. A tap passes the row's raw item value
 * to the owning activity's openItem.
 */
package com.tordazo.name.activities.base;

import android.view.View;

final class BindTextClickListener implements View.OnClickListener
{
    final ListAdapter adapter;
    private final String text;

    BindTextClickListener(ListAdapter adapter, String text)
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
