package com.tordazo.name.activities.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tordazo.name.R;

/**
 * Gallery adapter over a fixed label array. setLabels must be called before the gallery asks for a
 * count or views.
 */
public final class IndexerLabelAdapter extends ArrayAdapter
{
    private String[] labels = null;

    public IndexerLabelAdapter(Context context)
    {
        super(context, 0);
    }

    /**
     * Shorthand for internal array of labels
     * @param index indexer position
     * @return label at the position, last label when the position is out of range
     */
    private String labelAt(int index)
    {
        // Positions past the end clamp to the last label. For example, index 5 with 3 labels gives
        // labels[2].
        if (index >= labels.length)
        {
            return labels[labels.length - 1];
        }

        return labels[index];
    }

    /**
     * Set internal labels array
     * @param labels array of strings used as labels
     */
    public final void setLabels(String[] labels)
    {
        this.labels = labels;
    }

    @Override
    public final int getCount()
    {
        return labels.length;
    }

    @Override
    public final Object getItem(int position)
    {
        return labelAt(position);
    }

    @Override
    public final View getView(int position, View row, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView itemText;

        // Recycled rows reuse their text view; only a new row is inflated.
        if (row != null)
        {
            itemText = (TextView)row.findViewById(R.id.indexer_item_text);
        }
        else
        {
            row = inflater.inflate(R.layout.c_indexer_item, null);
            itemText = (TextView)row.findViewById(R.id.indexer_item_text);
        }

        itemText.setText(labelAt(position));

        // The style is reapplied on every call so recycled and new rows look the same.
        BaseActivity.applyStyle(itemText, TextStyle.INDEXER_ITEM);

        return row;
    }
}
