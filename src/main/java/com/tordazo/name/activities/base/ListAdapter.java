/*
 * Cursor-backed adapter for the master list of ListWithIndexerActivity, which creates it on the
 * first load and swaps its cursor afterwards. newView inflates a list item row and fills its text
 * once. bindView then refills the text for every row shown, styles it as TITLE and replaces both
 * click listeners, so a recycled row always opens the item it now shows.
 */
package com.tordazo.name.activities.base;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordazo.name.R;

/**
 * Cursor adapter for the master list. It shows the column named by the activity's getItemColumn()
 * and passes that value to openItem on tap.
 */
public class ListAdapter extends CursorAdapter
{
    final ListWithIndexerActivity activity;

    public ListAdapter(ListWithIndexerActivity activity, Context context, Cursor cursor)
    {
        // Passing true asks CursorAdapter to requery automatically when the cursor's content
        // changes.
        super(context, cursor, true);
        this.activity = activity;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor)
    {
        // The activity names the column, so each subclass decides what the row shows. replaceYo
        // changes only the displayed text; the raw value is what the click listener passes on.
        String item = cursor.getString(cursor.getColumnIndex(activity.getItemColumn()));
        TextView viewText = ((TextView)view.findViewById(R.id.list_item_text));
        viewText.setText(ListWithIndexerActivity.replaceYo(item));
        BaseActivity.applyStyle(viewText, TextStyle.TITLE);

        // The text view is made non-focusable so it doesn't hold focus inside the list row. Its
        // click listener is still set below.
        viewText.setFocusable(false);
        viewText.setFocusableInTouchMode(false);
        viewText.setOnClickListener(new BindTextClickListener(this,item));

        view.setOnClickListener(new BindRowClickListener(this));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.c_list_item, null);

        String key = cursor.getString(cursor.getColumnIndex(activity.getItemColumn()));
        TextView viewText = ((TextView)view.findViewById(R.id.list_item_text));
        viewText.setText(ListWithIndexerActivity.replaceYo(key));
        // These listeners last only until bindView runs for this row and replaces them.
        viewText.setOnClickListener(new NewViewTextClickListener(this, key));

        view.setOnClickListener(new NewViewRowClickListener(this));

        return view;
    }
}
