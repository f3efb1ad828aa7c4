/*
 * Feeds the background chooser Gallery. Each position maps to the drawable id at the same index of
 * AppOptions.backgrounds, and getView shows that drawable in a preview row.
 */
package com.tordazo.name.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tordazo.name.App;
import com.tordazo.name.AppOptions;
import com.tordazo.name.R;

public final class BackgroundAdapter extends BaseAdapter {

    /**
     * The index is used as given, so a position outside the array throws
     * ArrayIndexOutOfBoundsException; getCount keeps Gallery positions within range.
     */
    private static Integer getBackgroundId(int position) {
        return AppOptions.backgrounds[position];
    }

    @Override
    public int getCount() {
        return AppOptions.backgrounds.length;
    }

    @Override
    public Object getItem(int position) {
        return getBackgroundId(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when the Gallery hands back a row and inflates c_indexer_bg_item only for
     * a new one. Either way the preview image is set again, so a reused row never keeps an old
     * background.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LayoutInflater inflater = (LayoutInflater) App.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final RelativeLayout innerView;
        if (convertView == null) {
            innerView = (RelativeLayout) inflater.inflate(R.layout.c_indexer_bg_item, null);
        } else {
            innerView = (RelativeLayout) convertView;
        }
        ((ImageView) innerView.findViewById(R.id.indexer_bg_item_preview)).setImageResource(
                getBackgroundId(position));
        return innerView;
    }
}
