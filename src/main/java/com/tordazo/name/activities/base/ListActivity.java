/*
 * Base for list screens: createListLayout builds the adapter from items and binds it to the list
 * view, so items should be filled first. onResume refreshes the adapter so later changes to the
 * list appear.
 */
package com.tordazo.name.activities.base;

import android.os.Bundle;
import android.widget.ListView;

import com.tordazo.name.R;

import java.util.ArrayList;

public abstract class ListActivity extends BaseActivity {

	public ArrayList items = null;

	public ListView listView = null;

	public ListItemAdapter adapter = null;

	/**
	 * Called with the index of the chosen entry.
	 */
	public abstract void onItemSelected(int index);

	public final void createListLayout(Bundle savedInstanceState,
			Integer optionsLayout) {
		createLayout(savedInstanceState, R.layout.c_list, optionsLayout);
		adapter = new ListItemAdapter(this, this, items);
		listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

}
