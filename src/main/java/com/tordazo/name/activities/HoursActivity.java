/*
 * Shows the meaning of a birth hour chosen from an indexer. The selected label is matched against
 * hours_range in HoursTable, the planet name is formatted into a heading with
 * R.string.hours_planet, and the description is split into lines. The details panel shows that
 * heading and then one paragraph per line. buildShareText reuses the stored label, heading and
 * lines for plain or VK sharing.
 */
package com.tordazo.name.activities;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.tordazo.name.R;
import com.tordazo.name.activities.base.DetailsWithIndexerActivity;
import com.tordazo.name.db.HoursTable;

public class HoursActivity extends DetailsWithIndexerActivity {

    private String indexerItem = null;
    private String planet = null;
    private String[] dialogLines = null;

    @Override
    public final Uri getUri() {
        return HoursTable.CONTENT_URI;
    }

    @Override
    public final String buildShareText(boolean vk) {
        String text = "";
        text += getShareTitle(vk);
        // The header line is left out before any hour has been chosen.
        if (indexerItem != null) text += "Значение часа рождения: " + indexerItem + "\n\n";
        if (vk) text += "&#8194;&#8194;&#8194;";
        else text += "   ";
        text += planet + "\n";
        if (dialogLines != null) for (String line : dialogLines) {
            if (vk) text += "&#8194;&#8194;&#8194;";
            else text += "   ";
            text += line + "\n";
        }
        text += vkLink(vk);
        return text;
    }

    @Override
    public final void onIndexerSelected(Object item) {
        indexerItem = item.toString();
        Cursor cursor = getContentResolver().query(HoursTable.CONTENT_URI, new String[]{
                "hours_desc", "hours_planet", "hours_planet_symbol"},
                "hours_range=?", new String[]{indexerItem}, null);
        // Reset so a missing cursor leaves the panel as it was; planet is not reset and keeps its
        // previous value in that case.
        dialogLines = null;
        if (cursor != null) {
            cursor.moveToFirst();
            dialogLines = cursor.getString(cursor.getColumnIndex("hours_desc")).split("\n");
            planet = String.format(getResources().getString(R.string.hours_planet),
                    cursor.getString(cursor.getColumnIndex("hours_planet")));
            cursor.close();
        }

        if (dialogLines != null) {
            int yPos = 1;
            detailsLayout.removeAllViews();
            // The planet heading is drawn with the normal paragraph style, not the title style,
            // since the third argument is false.
            TextView startTv = addParagraph(planet, yPos, false);
            detailsLayout.addView(startTv);
            yPos++;
            for (String line : dialogLines) {
                TextView tv = addParagraph(line, yPos, false);
                detailsLayout.addView(tv);
                yPos++;
            }
        }
        applyStylesToDetails();
        // Returns to the top for each newly chosen hour.
        detailsScroll.scrollTo(0, 0);
    }


    @Override
    public final String getSortColumn() {
        return "_id";
    }

    @Override
    public final String getValueColumn() {
        // onIndexerSelected compares the selected label with this column, and rows are ordered by
        // _id.
        return "hours_range";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.createIndexerLayout(savedInstanceState, R.layout.o_settings_share);
    }
}
