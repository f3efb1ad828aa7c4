/*
 * Shows the meaning of a birth month picked in an indexer. Selecting a key loads that month's
 * description row from the months provider and rebuilds the details pane from its lines. The month
 * name and the lines are kept so that buildShareText can turn the same data into share text.
 */
package com.tordazo.name.activities;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.tordazo.name.R;
import com.tordazo.name.activities.base.DetailsWithIndexerActivity;
import com.tordazo.name.db.MonthsTable;

public class MonthsActivity extends DetailsWithIndexerActivity {
	private String monthName = null;
	private String[] descriptionLines = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.createIndexerLayout(savedInstanceState, R.layout.o_settings_share);
    }

    @Override
	public final Uri getUri() {
		return MonthsTable.CONTENT_URI;
	}
	
	@Override
	public final String getSortColumn() {
		return "_id";
	}

	@Override
	public final String buildShareText(boolean vk) {
		// The text is built in this order: the share title, a heading with the upper-cased month,
		// each description line indented, then the vkLink text. Indents are three spaces, or three
		// en-space entities when vk is true. Any part whose data is still null is skipped.
		String text = "";
		
		text += getShareTitle(vk);
		
		if (monthName != null) {
			text += "Значение месяца рождения: " + monthName.toUpperCase() + "\n\n";
		}

		if (descriptionLines != null) {
			for (String s : descriptionLines) {
				text += (vk ? "&#8194;&#8194;&#8194;" : "   ") + s + "\n";	
			}
		}
										
		text += this.vkLink(vk);
		return text;
	}

	@Override
	public final void onIndexerSelected(Object key) {
		Cursor c;
		
		monthName = key.toString();
		
		c = getContentResolver().query(MonthsTable.CONTENT_URI, new String[] {"months_desc"}, 
                					   "months_month=?", new String[] {monthName}, null);
		
		// Cleared before the query, so a missing cursor leaves no lines from the previous month.
		// In that case the pane keeps its old views, because removeAllViews runs only when lines
		// were read.
		descriptionLines = null;
		
		if (c != null) {
			c.moveToFirst();
			descriptionLines = c.getString(c.getColumnIndex("months_desc")).split("\n");
			c.close();
		}
		
		if (descriptionLines != null) {
			detailsLayout.removeAllViews();
			int i = 1;

			for (String s : descriptionLines) {
				TextView tv = this.addParagraph(s, i);
				detailsLayout.addView(tv);
				i++;
			}
		}
		
		applyStylesToDetails();

		detailsScroll.scrollTo(0, 0);
	}

	@Override
	public final String getValueColumn() {
		return "months_month";
	}
}
