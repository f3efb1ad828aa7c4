/*
 * Array adapter that shows ListItem entries for a ListActivity, inflating a list item row only
 * when none is recycled. Each row's text carries the item's index as its tag.
 * ListItemTextClickListener reads that tag back to report the tapped index to the activity's
 * onItemSelected.
 */
package com.tordazo.name.activities.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tordazo.name.R;

import java.util.List;

public final class ListItemAdapter extends ArrayAdapter
{
    final ListActivity activity;

    public ListItemAdapter(ListActivity activity, Context context, List items)
    {
        super(context, 0, items);
        this.activity = activity;
    }

    @Override
    public final View getView(int position, View row, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (row == null)
        {
            row = inflater.inflate(R.layout.c_list_item, null);
        }
        TextView itemText = (TextView)row.findViewById(R.id.list_item_text);
        // The int overload of setText treats the index as a string resource id, so the text shown
        // is that resource.
        itemText.setText(((ListItem)getItem(position)).index);
        // The index is autoboxed to an Integer here; the text click listener casts it back.
        itemText.setTag(((ListItem)getItem(position)).index);

        BaseActivity.applyStyle(itemText, TextStyle.TITLE);

        // New listeners are attached on every call, so a recycled row reports its current item.
        itemText.setOnClickListener(new ListItemTextClickListener(this));
        row.setOnClickListener(new ListItemRowClickListener(this));

        return row;
    }
}
