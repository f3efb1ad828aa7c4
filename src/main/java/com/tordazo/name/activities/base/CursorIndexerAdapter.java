/*
 * Adapter that fills an indexer strip with one column from every row of a content provider query.
 * setSource stores the IndexerSource, queries its URI for the sort and value columns, and copies
 * each value into an array. getCount, getItem, getValue and getView all read that array, so
 * setSource has to run before the adapter is attached or read. Rows are inflated from the indexer
 * item layout, or reused when a recycled view is passed in, and are styled as INDEXER_ITEM through
 * BaseActivity.
 */
package com.tordazo.name.activities.base;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tordazo.name.App;
import com.tordazo.name.R;

public final class CursorIndexerAdapter extends ArrayAdapter
{
    /**
     * Stays null until setSource gets a non-null cursor. Every reader indexes into it directly.
     */
    private String[] values = null;

    private IndexerSource source = null;

    public CursorIndexerAdapter(Context context)
    {
        super(context, 0);
    }

    /**
     * Shorthand for internal array of values
     * @param index indexer position
     * @return indexer title value
     */
    public final String getValue(int index)
    {
        return values[index];
    }

    /**
     * Load values from the source's content provider
     * @param source provides data values and content URI
     */
    public final void setSource(IndexerSource source)
    {
        this.source = source;

        // Rows are sorted ascending by the sort column, so position 0 holds the lowest
        // sort key. Only the value column is kept.
        Cursor cursor = App.getContext().getContentResolver().query(this.source.getUri(),
                                                                    new String[] {  this.source.getSortColumn(),
                                                                                    this.source.getValueColumn()},
                                                                    null,
                                                                    null,
                                                                    this.source.getSortColumn() + " ASC");
        if (cursor != null)
        {
            // Sized from the row count so the loop below fills exactly one slot per row; for
            // example, 3 rows fill indices 0 to 2.
            values = new String[cursor.getCount()];

            // With zero rows the cursor is already after the last row, so the loop is skipped and
            // the array stays empty.
            cursor.moveToFirst();

            int index = 0;
            while (!cursor.isAfterLast())
            {
                // The value is looked up by column name; the sort column is only used for
                // ordering.
                values[index] = cursor.getString(cursor.getColumnIndex(this.source.getValueColumn()));
                cursor.moveToNext();
                index++;
            }

            cursor.close();
        }
    }

    @Override
    public final int getCount()
    {
        return values.length;
    }

    @Override
    public final Object getItem(int position)
    {
        return values[position];
    }

    @Override
    public final View getView(int position, View row, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView itemText;

        // A recycled row already holds the inflated layout, so only its text view is looked up
        // again.
        if (row != null)
        {
            itemText = (TextView)row.findViewById(R.id.indexer_item_text);
        }
        else
        {
            row = inflater.inflate(R.layout.c_indexer_item, null);
            itemText = (TextView)row.findViewById(R.id.indexer_item_text);
        }

        itemText.setText(values[position]);

        BaseActivity.applyStyle(itemText, TextStyle.INDEXER_ITEM);

        return row;
    }
}
