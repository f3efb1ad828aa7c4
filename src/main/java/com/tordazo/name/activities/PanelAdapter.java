/*
 * Feeds the two-item panel position chooser, showing the top panel drawable at position 1 and the
 * bottom one at position 0. The same mapping, 1 for top and anything else for bottom, is used by
 * saveOptionsPosition and by onResume when it restores the selection, so all three must change
 * together.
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
import com.tordazo.name.R;

public final class PanelAdapter extends BaseAdapter {

	private static Integer getPanelDrawable(int index) {
        // The range test admits only 1; 0 and any other index fall through to the bottom drawable.
        if (index <= 1 && index > 0 ) {
			return R.drawable.panel_top;
		} else {
			return R.drawable.panel_bottom;
		}
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Object getItem(int position) {
		return getPanelDrawable(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final LayoutInflater inflater = (LayoutInflater) App.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final RelativeLayout innerView;
		if (convertView == null) {
			innerView = (RelativeLayout) inflater.inflate(R.layout.c_indexer_panel_item,null);
		} else {
			innerView = (RelativeLayout) convertView;
		}
		((ImageView) innerView.findViewById(R.id.indexer_panel_item_preview))
				.setImageResource(getPanelDrawable(position));
		return innerView;
	}
}
