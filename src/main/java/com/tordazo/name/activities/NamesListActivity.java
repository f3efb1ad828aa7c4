/*
 * Lists names from the names provider, filtered by a sex toggle and by first letter through an
 * indexer, and opens NameDetailsActivity for the picked name. The toggle position is held in
 * toggleState. It is restored from the saved bundle, or else from KeyValueStore, and written back
 * to KeyValueStore on every pause.
 */
package com.tordazo.name.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.tordazo.name.App;
import com.tordazo.name.R;
import com.tordazo.name.activities.base.ListWithIndexerActivity;
import com.tordazo.name.db.KeyValueStore;
import com.tordazo.name.db.NamesTable;
import com.tordazo.name.utility.SexToggleButton;

public class NamesListActivity extends ListWithIndexerActivity {
    SelectionHolder toggleState = new SelectionHolder();

    private SexToggleButton sexButton = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before setupViews is called. The first label, "Все", is the one loadCursor treats as
        // no letter filter.
        indexerLabels = new String[] {"Все", "А", "Б", "В", "Г", "Д", "Е", "Ж", "З", "И", "К",
                                      "Л", "М", "Н", "О", "П", "Р", "С", "Т", "У", "Ф", "Х", "Ц",
                                      "Ч", "Ш", "Э", "Ю", "Я"};
        super.setupViews(savedInstanceState, R.layout.o_settings_sex_search);

        if (savedInstanceState != null) {
            toggleState.position = savedInstanceState.getInt("SEX_TOGGLE_STATE", 0);
        } else {
        	KeyValueStore kvs = new KeyValueStore();			
        	toggleState.position = kvs.getInt(App.getContext(), "SEX_TOGGLE_STATE");
        }

        sexButton = (SexToggleButton) findViewById(R.id.btn_sex);
        sexButton.setSex(toggleState.position);
        sexButton.setOnSexChangeListener(new NamesListSexChangeListener(this));
    }
	
    @Override
    public void onPause() {
		KeyValueStore kvs = new KeyValueStore();
		kvs.putValue(App.getContext(), "SEX_TOGGLE_STATE", String.valueOf(toggleState.position));
		
		super.onPause();	
	}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("SEX_TOGGLE_STATE", toggleState.position);
    }

    @Override
    public final Cursor loadCursor(Object selectedObject) {
    	// Builds the selection from the toggle's sexFilter clause and adds a first-letter match
    	// when a letter label is selected. For "Б", the selection becomes the filter clause plus "
    	// AND substr(names_name,1,1)=?", with "Б" as the argument. Rows come back in _id order.
    	String position = (String) selectedObject;
    	
        String columns[] = {"_id", "names_name"};
        String[] args = null;
        String selection = ((SexToggleButton) findViewById(R.id.btn_sex)).sexFilter();

        if (!position.equals("Все")) {
            selection = selection + " AND substr(names_name,1,1)=?";
            args = new String[] {position};
        }

        return getContentResolver().query(NamesTable.CONTENT_URI, columns, selection, args, "_id ASC");
    }

    @Override
    public final void openItem(String text) {
        // The name goes into the query extra, which NameDetailsActivity reads in preference to the
        // intent's data string.
        Intent intent = new Intent(this, NameDetailsActivity.class);
        intent.setAction(Intent.ACTION_SEARCH);
        intent.putExtra("query", text);
        startActivity(intent);
    }

    @Override
    public final String getItemColumn() {
        return "names_name";
    }

    @Override
    public final void share(boolean vk) {
    }
}
