/*
 * Base for detail screens with a horizontal indexer gallery fed by a cursor adapter; subclasses
 * supply content for a selected item and the share text. createIndexerLayout builds the layout and
 * restores the selected index, from the saved bundle when recreating and otherwise from the
 * database. onPause and onSaveInstanceState both copy the gallery's current selection into the
 * state store before saving it.
 */
package com.tordazo.name.activities.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.tordazo.name.R;
import com.tordazo.name.utility.ExternalAppHelper;

public abstract class DetailsWithIndexerActivity extends BaseActivity
												 implements IndexerSource {

	final DetailsIndexerSelectTask indexerCallback = new DetailsIndexerSelectTask(
			this);

	final Handler handler = new Handler();

	CursorIndexerAdapter indexerAdapter = null;


	private Gallery indexerGallery = null;

	/**
	 * Keyed by the concrete subclass name, so each screen keeps its own saved position.
	 */
	private IndexerStateStore indexerState = new IndexerStateStore(this
			.getClass().getSimpleName());

	public String[] indexerItems = null;

	public ScrollView detailsScroll = null;
	public RelativeLayout detailsLayout = null;

	public abstract String buildShareText(boolean viaVK);

	public final void createIndexerLayout(Bundle in, Integer optionsLayout) {
		createLayout(in, R.layout.c_details_with_indexer, optionsLayout);

		if (in != null) {
			indexerState.restoreFromBundle(in);
		} else {
			indexerState.restoreFromDb();
		}
		detailsLayout = (RelativeLayout) findViewById(R.id.details);
		detailsScroll = (ScrollView) findViewById(R.id.details_scroll);

		indexerAdapter = new CursorIndexerAdapter(this);
		indexerAdapter.setSource(this);

		indexerGallery = (Gallery) findViewById(R.id.indexer);
		indexerGallery.setAdapter(indexerAdapter);

		// The saved selection is applied before the listener is attached; with callbacks during
		// fling off, the listener hears only where a fling stops, not each item passed.
		indexerGallery.setSelection(indexerState.selectedIndex);
		indexerGallery.setCallbackDuringFling(false);
		indexerGallery
				.setOnItemSelectedListener(new DetailsIndexerSelectionListener(
						this));
	}

	public abstract void onIndexerSelected(Object item);

	@Override
	public final void share(boolean viaVk) {

		// A VK share targets that app's package and returns without sharing when it is not
		// installed; otherwise the system resolves any app that accepts a plain-text send.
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
		// Persisted on every pause, so a fresh launch with no bundle still restores the last
		// position.
		indexerState.selectedIndex = indexerGallery.getSelectedItemPosition();
		indexerState.saveToDb();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (indexerAdapter != null) {
			indexerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		indexerState.selectedIndex = indexerGallery.getSelectedItemPosition();
		indexerState.saveToBundle(outState);
	}

}
