/*
 * Feeds the text font chooser Gallery from AppOptions.fonts, a list of font file names, and draws
 * the same sample text in each font at one fixed chooser size. getItem returns the file name, but
 * SettingsActivity restores this chooser from a position stored under TEXT_FONT_INDEX, so
 * reordering AppOptions.fonts changes which font a saved index points to.
 */
package com.tordazo.name.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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

public final class TextFontAdapter extends BaseAdapter {

	@Override
	public int getCount() {
		return AppOptions.fonts.length;
	}

	@Override
	public Object getItem(int position) {
		return AppOptions.fonts[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final LayoutInflater inflater = (LayoutInflater) App.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final LinearLayout innerView;
		if (convertView == null) {
			innerView = (LinearLayout) inflater.inflate(R.layout.c_indexer_font_item, null);
		} else {
			innerView = (LinearLayout) convertView;
		}
		final TextView text = (TextView) innerView.findViewById(R.id.indexer_font_item_text);
		text.setText(R.string.settings_text_preview_text);
		text.setTextColor(Color.BLACK);
		// The size is resolved from a dimension resource to pixels and applied with
		// COMPLEX_UNIT_PX, so it is not scaled a second time.
		final int txtSize = App.getContext().getResources().getDimensionPixelSize(R.dimen.font_chooser_text_size);
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
		final String fontName = AppOptions.fonts[position];
		// Each call builds a new Typeface from the assets folder fonts/text/; createFromAsset
		// throws if the named file is not present there.
		text.setTypeface(Typeface.createFromAsset(App.getContext().getAssets(),
				"fonts/text/"+fontName));

		return innerView;
	}
}
