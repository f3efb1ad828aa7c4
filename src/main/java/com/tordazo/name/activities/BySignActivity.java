/*
 * Shows compatibility text for a man's sign and a woman's sign chosen in two panels. The chosen
 * pair goes into signData and is the key of a BySignTable query. The row's marriage and love
 * values, description and relationship type are copied into the same array. The details panel is
 * rebuilt from it as a title, the two formatted values and one paragraph per description line.
 * buildShareText formats the same slots for plain or VK sharing.
 */
package com.tordazo.name.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import com.tordazo.name.R;
import com.tordazo.name.activities.base.DetailsWithTwoIndexersActivity;
import com.tordazo.name.db.BySignTable;

public class BySignActivity extends DetailsWithTwoIndexersActivity {

    // 0: he, 1: she, 2: love, 3: marriage, 4: description, 5: relationship type
    private String[] signData;

    public BySignActivity() {
        // Six slots, indexed as in the comment above; slots 0 and 1 are set on each selection,
        // while slots 2 to 5 stay null until a matching row has been read.
        signData = new String[6];
    }

    @Override
    public final String buildShareText(boolean vk) {
        String text = "";
        text += getShareTitle(vk);

        text += "Совместимость: ";
        text += getResources().getString(R.string.he) + " " + signData[0].toUpperCase() + ", " +
                getResources().getString(R.string.she) + " " + signData[1].toUpperCase() + "\n\n";


        text += "Тип отношений: " + signData[5].toUpperCase() + "\n";
        text += String.format(getResources().getString(R.string.by_sign_brak), signData[3]) + "\n";
        text += String.format(getResources().getString(R.string.by_sign_love), signData[2]) + "\n";

        // Each description line starts on a new line with a three-space or HTML-entity indent, and
        // vkLink is appended straight after the last line.
        for (String line : signData[4].split("\n")) {
            text += "\n";
            if (vk) text += "&#8194;&#8194;&#8194;";
            else text += "   ";
            text += line;
        }
        text += vkLink(vk);
        return text;
    }

    @Override
    public final void onIndexersSelected(Object item1, Object item2) {
        signData[0] = item1.toString();
        signData[1] = item2.toString();
        Cursor cursor = getContentResolver().query(BySignTable.CONTENT_URI, null,
                "by_sign_m=? AND by_sign_w=?",
                new String[]{signData[0], signData[1]}, null);
        // Cleared before the lookup, so a pair with no row leaves the panel empty instead of
        // showing the previous pair.
        detailsLayout.removeAllViews();
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                signData[3] = cursor.getString(cursor.getColumnIndex("by_sign_brak"));
                signData[2] = cursor.getString(cursor.getColumnIndex("by_sign_love"));
                signData[4] = cursor.getString(cursor.getColumnIndex("by_sign_desc"));
                signData[5] = cursor.getString(cursor.getColumnIndex("by_sign_type"));

                TextView title = addParagraph(signData[5], 1, true);
                detailsLayout.addView(title);

                TextView brak = addParagraph(String.format(getResources().getString(R.string.by_sign_brak), signData[3]), 2, false);
                detailsLayout.addView(brak);

                TextView love = addParagraph(String.format(getResources().getString(R.string.by_sign_love), signData[2]), 3, false);
                detailsLayout.addView(love);

                // Positions 1 to 3 hold the title and the two formatted values, so description
                // lines start at position 4.
                int yPos = 4;
                for (String line : signData[4].split("\n")) {
                    TextView tv = addParagraph(line, yPos, false);
                    detailsLayout.addView(tv);
                    yPos++;
                }
            }
            cursor.close();
        }
        applyStylesToDetails();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both panels get the same array of twelve zodiac signs, assigned before the base layout
        // is created.
        indexerItems1 = new String[]{"Овен", "Телец",
                "Близнецы", "Рак", "Лев", "Дева", "Весы", "Скорпион", "Стрелец",
                "Козерог", "Водолей", "Рыбы"};
        indexerItems2 = indexerItems1;
        super.createTwoIndexerLayout(savedInstanceState, R.layout.o_settings_share);

        // Also override titles
        TextView tvPI1 = (TextView) findViewById(R.id.panel_header1);
        // The headers are set after createTwoIndexerLayout, since findViewById only finds them
        // once the content view exists.
        tvPI1.setText(getResources().getString(R.string.he));

        TextView tvPI2 = (TextView) findViewById(R.id.panel_header2);
        tvPI2.setText(getResources().getString(R.string.she));

    }
}
