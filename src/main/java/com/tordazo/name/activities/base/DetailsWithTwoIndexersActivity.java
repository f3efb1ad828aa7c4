/*
 * Base for detail screens with two label galleries whose combined selection picks what to show;
 * subclasses fill indexerItems1 and indexerItems2 and supply content and share text.
 * createTwoIndexerLayout restores both positions, from the bundle when recreating and otherwise
 * from the key-value store, then binds each gallery to a label adapter and its own selection
 * listener. Positions go back to the store on pause and to the bundle on save. The store keys are
 * fixed strings, so every subclass reads and writes the same stored pair of positions.
 */
package com.tordazo.name.activities.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tordazo.name.App;
import com.tordazo.name.R;
import com.tordazo.name.db.KeyValueStore;
import com.tordazo.name.utility.ExternalAppHelper;

public abstract class DetailsWithTwoIndexersActivity extends BaseActivity {

	final TwoIndexersLoadTask indexerCallback = new TwoIndexersLoadTask(
			this);

	final Handler handler = new Handler();

	private IndexerLabelAdapter indexerAdapter1 = null;

	private IndexerLabelAdapter indexerAdapter2 = null;

	Gallery indexerGallery1 = null;

	Gallery indexerGallery2 = null;

	private TwoIndexersState indexerState = new TwoIndexersState();

	/**
	 * Both label arrays must be filled before createTwoIndexerLayout, which hands each array to
	 * its adapter.
	 */
	public String[] indexerItems1 = null;

	public String[] indexerItems2 = null;

	public ScrollView detailsScroll = null;
	public RelativeLayout detailsLayout = null;

	public abstract String buildShareText(boolean viaVK);

	public final void createTwoIndexerLayout(Bundle in, Integer optionsLayout) {
		createLayout(in, R.layout.c_details_with_two_indexers, optionsLayout);

		// Bundle lookups default to 0 when a key is absent.
		if (in != null) {
			indexerState.firstPosition = in.getInt("KEY_INDEXER_INDEX1", 0);
			indexerState.secondPosition = in.getInt("KEY_INDEXER_INDEX2", 0);
		} else {
			final KeyValueStore store = new KeyValueStore();
			indexerState.firstPosition = store.getInt(App.getContext(), "KEY_INDEXER_INDEX1");
			indexerState.secondPosition = store.getInt(App.getContext(), "KEY_INDEXER_INDEX2");
		}
		detailsLayout = (RelativeLayout) findViewById(R.id.details);
		detailsScroll = (ScrollView) findViewById(R.id.details_scroll);

		indexerGallery1 = (Gallery) findViewById(R.id.indexer1);

		indexerAdapter1 = new IndexerLabelAdapter(this);
		indexerAdapter1.setLabels(indexerItems1);

		indexerGallery1.setAdapter(indexerAdapter1);

		indexerGallery1.setSelection(indexerState.firstPosition);
		// With callbacks during fling off, selection events arrive only once a fling stops.
		indexerGallery1.setCallbackDuringFling(false);
		indexerGallery1
				.setOnItemSelectedListener(new TwoIndexersFirstSelectionListener(
						this));

		indexerGallery2 = (Gallery) findViewById(R.id.indexer2);
		indexerAdapter2 = new IndexerLabelAdapter(this);
		indexerAdapter2.setLabels(indexerItems2);

		indexerGallery2.setAdapter(indexerAdapter2);

		indexerGallery2.setSelection(indexerState.secondPosition);
		indexerGallery2.setCallbackDuringFling(false);
		indexerGallery2
				.setOnItemSelectedListener(new TwoIndexersSecondSelectionListener(
						this));
	}

	public abstract void onIndexersSelected(Object item, Object secondItem);

	/**
	 * Also called from BaseActivity.onResume, so the layout must contain both panel headers; they
	 * take the title color and font but keep their own text size.
	 */
	@Override
	public final void applyStylesToDetails() {
		super.applyStylesToDetails();
		final TextView t1 = (TextView) findViewById(R.id.panel_header1);
		final TextView t2 = (TextView) findViewById(R.id.panel_header2);
		t1.setTextColor(titleColor);
		t2.setTextColor(titleColor);
		t1.setTypeface(titleTypeface);
		t2.setTypeface(titleTypeface);
	}

	@Override
	public final void share(boolean viaVk) {

		final Intent intent = new Intent();
		if (viaVk) {
			if (!ExternalAppHelper.checkVkInstalled(this)) {
				return;
			}
			intent.setPackage("com.vkontakte.android");
		}

		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, buildShareText(viaVk));
		intent.setType("text/plain");

		startActivity(intent);

	}

	@Override
	public void onPause() {
		indexerState.firstPosition = indexerGallery1.getSelectedItemPosition();
		indexerState.secondPosition = indexerGallery2.getSelectedItemPosition();
		// Positions are stored as strings because putValue takes string values;
		// createTwoIndexerLayout reads them back with getInt.
		final KeyValueStore store = new KeyValueStore();
		store.putValue(App.getContext(), "KEY_INDEXER_INDEX1", String.valueOf(indexerState.firstPosition));
		store.putValue(App.getContext(), "KEY_INDEXER_INDEX2", String.valueOf(indexerState.secondPosition));
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (indexerAdapter1 != null) {
			indexerAdapter1.notifyDataSetChanged();
		}
		if (indexerAdapter2 != null) {
			indexerAdapter2.notifyDataSetChanged();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		indexerState.firstPosition = indexerGallery1.getSelectedItemPosition();
		indexerState.secondPosition = indexerGallery2.getSelectedItemPosition();
		// The bundle keys match the store keys, so both restore paths in createTwoIndexerLayout
		// use the same names.
		outState.putInt("KEY_INDEXER_INDEX1", indexerState.firstPosition);
		outState.putInt("KEY_INDEXER_INDEX2", indexerState.secondPosition);
	}

}
