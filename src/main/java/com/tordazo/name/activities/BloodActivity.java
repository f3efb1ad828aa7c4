/*
 * Shows the blood-group entry chosen in a single indexer. Each pick queries BloodTable by the
 * picked label and keeps the title and the newline-split description in fields. The details panel
 * is then redrawn as a heading plus one paragraph per line. buildShareText reads the same fields,
 * so it reflects the last selection; the VK form indents lines with HTML space entities instead of
 * plain spaces.
 */
package com.tordazo.name.activities;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.tordazo.name.R;
import com.tordazo.name.activities.base.DetailsWithIndexerActivity;
import com.tordazo.name.db.BloodTable;

public class BloodActivity extends DetailsWithIndexerActivity {

    private String indexerItem = null;
    private String dialogTitle = null;
    private String[] dialogLines = null;

    @Override
    public final Uri getUri() {
        return BloodTable.CONTENT_URI;
    }

    @Override
    public final String buildShareText(boolean vk) {
        String text = "";
        text += getShareTitle(vk);

        // The introduction entry gets a general heading; every other entry is titled with its
        // group in upper case.
        if (dialogTitle.equals("Введение")){
            text += "Значение группы крови" + "\n\n";
        } else {
            text += "Характер по группе крови: " + dialogTitle.toUpperCase() + "\n\n";
        }
        if (dialogLines != null) {
            for (String line : dialogLines) {
                if (vk) text += "&#8194;&#8194;&#8194;";
                else text += "   ";
                text += line + "\n";
            }
        }
        text += vkLink(vk);
        return text;
    }

    @Override
    public final void onIndexerSelected(Object item) {
        indexerItem = item.toString();
        Cursor cursor = getContentResolver().query(BloodTable.CONTENT_URI, new String[]{
                "blood_title", "blood_desc"},
                "blood_indexer_item=?", new String[]{indexerItem}, null);
        // Cleared first, so when the query returns no cursor the panel keeps its old paragraphs
        // and is only restyled.
        dialogLines = null;
        if (cursor != null) {
            cursor.moveToFirst();
            dialogTitle = cursor.getString(cursor.getColumnIndex("blood_title"));
            dialogLines = cursor.getString(cursor.getColumnIndex("blood_desc")).split("\n");
            cursor.close();
        }

        if (dialogLines != null) {
            // Position 1 is the title, so a two-line description fills positions 2 and 3.
            int yPos = 1;
            detailsLayout.removeAllViews();
            TextView startTv = addParagraph(dialogTitle, yPos, true);
            detailsLayout.addView(startTv);
            yPos++;
            for (String line : dialogLines) {
                TextView tv = addParagraph(line, yPos);
                detailsLayout.addView(tv);
                yPos++;
            }
        }
        applyStylesToDetails();
        // Scrolls back to the top so a new entry is not shown at the previous scroll offset.
        detailsScroll.scrollTo(0, 0);
    }


    @Override
    public final String getSortColumn() {
        return "_id";
    }

    /**
     * onIndexerSelected matches the selected item against this column, and rows are ordered by
     * _id.
     */
    @Override
    public final String getValueColumn() {
        return "blood_indexer_item";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.createIndexerLayout(savedInstanceState, R.layout.o_settings_share);
    }
}
