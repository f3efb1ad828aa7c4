/*
 * Feeds a size chooser Gallery from AppOptions.fontSizes, a table of dimension resource ids, and
 * draws each entry at its own pixel size so the user sees the real text height. SettingsActivity
 * uses one instance for title size and one for text size, and it stores the chosen position, not
 * the pixel value.
 */
package com.tordazo.name.activities;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordazo.name.App;
import com.tordazo.name.AppOptions;
import com.tordazo.name.R;

public final class FontSizeAdapter extends BaseAdapter {

    /**
     * Returns the dimension resource id at index without a bounds check, so callers must stay
     * within getCount.
     */
    private static Integer getFontSizeResId(int index) {
        return AppOptions.fontSizes[index];
    }

    @Override
    public int getCount() {
        return AppOptions.fontSizes.length;
    }

    @Override
    public Object getItem(int position) {
        return getFontSizeResId(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LayoutInflater inflater = (LayoutInflater) App.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final LinearLayout innerView;
        if (convertView == null) {
            innerView = (LinearLayout) inflater.inflate(R.layout.c_indexer_font_size_item, null);
        } else {
            innerView = (LinearLayout) convertView;
        }
        final TextView text = (TextView) innerView.findViewById(R.id.indexer_font_size_item_text);
        // Resolves the dimension to whole pixels for this device: a size declared as 12sp at a
        // scaled density of 2.0 gives 24, which is shown as "24px" and drawn at 24 px.
        // COMPLEX_UNIT_PX is needed below because px is already converted; treating it as sp would
        // scale it twice.
        final int px = App.getContext().getResources().getDimensionPixelSize(
                getFontSizeResId(position));
        text.setText(px + "px");
        text.setTextColor(Color.BLACK);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);

        return innerView;
    }
}
