/*
 * Computes a number from a birth date picked in three galleries (day, month, and a year from 1930
 * to 2020) and shows the matching KioTable entry. loadKio finds the number through
 * NumerologyTables, reads its type and description, and rebuilds the details panel. buildDetails
 * turns the same result and the gallery selections into share text. Gallery positions survive
 * recreation through the instance-state bundle, and survive restarts through KeyValueStore, which
 * onPause writes and onCreate reads. updateDays rebuilds the day labels so their count matches the
 * chosen month and year.
 */
package com.tordazo.name.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tordazo.name.App;
import com.tordazo.name.R;
import com.tordazo.name.activities.base.BaseActivity;
import com.tordazo.name.activities.base.IndexerLabelAdapter;
import com.tordazo.name.db.KeyValueStore;
import com.tordazo.name.db.KioTable;
import com.tordazo.name.utility.ExternalAppHelper;
import com.tordazo.name.utility.NumerologyTables;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class KiologyActivity extends BaseActivity {


    /**
     * Supplies the month name in the shared date; the month gallery itself shows the months array
     * built in onCreate.
     */
    private static DateFormatSymbols monthSymbols = new MonthSymbols();

    final KiologyRefreshTask refreshTask = new KiologyRefreshTask(this);

    final Handler handler = new Handler();

    private IndexerLabelAdapter dayAdapter = null;
    private IndexerLabelAdapter monthAdapter = null;
    private IndexerLabelAdapter yearAdapter = null;

    Gallery dayGallery = null;
    Gallery monthGallery = null;
    Gallery yearGallery = null;

    /**
     * Carries the three gallery positions between onCreate, onPause and onSaveInstanceState.
     */
    private IndexerState indexerState = new IndexerState();

    public String[] days = null;
    public String[] months = null;
    public String[] years = null;

    public ScrollView scrollView = null;
    public RelativeLayout detailsLayout = null;

    /**
     * The last result computed by loadKio, which buildDetails formats for sharing.
     */
    public KioResult kioResult = null;

    /**
     * The month is the zero-based gallery position, as Calendar expects. Before the galleries
     * exist, the defaults give July 2000, so 31 days. Example: year 2000 with position 1 is
     * February and gives the 29 labels "1" to "29".
     */
    final void updateDays(boolean notify) {
        int year = 2000;
        if (yearGallery != null) year = Integer.parseInt(yearGallery.getSelectedItem().toString());
        int month = 6;
        if (monthGallery != null) month = monthGallery.getSelectedItemPosition();
        Calendar calendar = Calendar.getInstance();
        // Day 1 keeps the date inside the chosen month; a later day such as 31 would roll a short
        // month over into the next one before the maximum is taken.
        calendar.set(year, month, 1);
        int daysQty = calendar.getActualMaximum(Calendar.DATE);
        days = new String[daysQty];
        for (int i = 1; i <= daysQty; i++) {
            days[i - 1] = "" + i;
        }
        // With notify false only the array is rebuilt, so the adapter need not exist yet, as in
        // onCreate.
        if (notify) {
            dayAdapter.setLabels(days);
            dayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called before each load, so the day gallery follows the chosen month and year.
     */
    static void refreshSpinners(KiologyActivity activity) {
        activity.updateDays(true);
    }

    private String buildDetails(boolean vk) {
        String content = "";
        content += getShareTitle(vk);
        content += "Киология по дате рождения: ";
        // Position 0 stands for 1930, matching the year labels built in onCreate, and day position
        // 0 stands for day 1.
        int year = yearGallery.getSelectedItemPosition() + 1930;
        int month = monthGallery.getSelectedItemPosition();
        int day = dayGallery.getSelectedItemPosition() + 1;
        content += day + " " + monthSymbols.getMonths()[month] + " " + year + "\n\n";
        if (vk) content += "&#8194;&#8194;&#8194;";
        else content += "   ";
        content += String.format(getResources().getString(R.string.kio_number_title), kioResult.number) + ", ";
        if (vk) content += "&#8194;&#8194;&#8194;";
        else content += "   ";
        content += String.format(getResources().getString(R.string.kio_sign_title), kioResult.type) + "\n";
        // A number without a row in the table leaves the description null, and no lines follow.
        if (kioResult.description != null) {
            for (String line : kioResult.description) {
                if (vk) content += "&#8194;&#8194;&#8194;";
                else content += "   ";
                content += line + "\n";
            }
        }
        content += vkLink(vk);
        return content;
    }

    public final void loadKio(Integer date, Integer month, Integer year) {
        kioResult = new KioResult();
        // The row index found for the month and day picks an entry in the year's weight array, and
        // that entry is the number looked up in KioTable.
        kioResult.number = NumerologyTables.getWeights(year)[NumerologyTables.findRowIndex(month, date)];
        Cursor cursor = getContentResolver().query(KioTable.CONTENT_URI, null,
                "kio_number=?",
                new String[]{String.valueOf(kioResult.number)}, null);
        // Cleared before the lookup, so a number without a row leaves the panel empty.
        detailsLayout.removeAllViews();
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                kioResult.type = cursor.getString(cursor.getColumnIndex("kio_type"));
                kioResult.description = cursor.getString(cursor.getColumnIndex("kio_desc")).split("\n");

                TextView numberTitle = addParagraph(String.format(getString(R.string.kio_number_title), kioResult.number), 1, true);
                detailsLayout.addView(numberTitle);

                TextView title = addParagraph(String.format(getString(R.string.kio_sign_title), kioResult.type), 2, true);
                detailsLayout.addView(title);

                // Positions 1 and 2 hold the number and type headings, so description lines start
                // at position 3.
                int yPos = 3;
                for (String line : kioResult.description) {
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
    public final void applyStylesToDetails() {
        super.applyStylesToDetails();
        TextView tvTitle = (TextView) findViewById(R.id.panel_header1);
        tvTitle.setTextColor(titleColor);
        tvTitle.setTypeface(titleTypeface);
    }

    @Override
    public final void share(boolean vk) {
        Intent shareIntent = new Intent();
        if (vk) {
            // Without the VK app nothing is sent; with it, the intent is restricted to that
            // package.
            if (!ExternalAppHelper.checkVkInstalled(this))
                return;
            shareIntent.setPackage("com.vkontakte.android");
        }
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, buildDetails(vk));
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.createLayout(savedInstanceState, R.layout.c_details_with_three_indexers, R.layout.o_settings_share);
        // Saved instance state takes precedence over the stored values; the defaults 14, 6 and 70
        // select day 15, July and the year 2000.
        if (savedInstanceState != null) {
            indexerState.dayPosition = savedInstanceState.getInt("KEY_INDEXER_INDEX1", 14);
            indexerState.monthPosition = savedInstanceState.getInt("KEY_INDEXER_INDEX2", 6);
            indexerState.yearPosition = savedInstanceState.getInt("KEY_INDEXER_INDEX3", 70);
        } else {
            KeyValueStore store = new KeyValueStore();
            // With no saved instance state, the last positions written in onPause are restored.
            // The keys name this screen, so the compatibility screen's positions stay apart.
            indexerState.dayPosition = store.getIntOrDefault(App.getContext(), "KiologyActivity.KEY_INDEXER_INDEX1", 14);
            indexerState.monthPosition = store.getIntOrDefault(App.getContext(), "KiologyActivity.KEY_INDEXER_INDEX2", 6);
            indexerState.yearPosition = store.getIntOrDefault(App.getContext(), "KiologyActivity.KEY_INDEXER_INDEX3", 70);
        }

        //  Override panel header title
        TextView leftTitle = (TextView) findViewById(R.id.panel_header1);
        leftTitle.setText(getString(R.string.kio_indexers_title));

        months = new String[]{"Январь", "Февраль", "Март", "Апрель", "Май", "Июнь", "Июль", "Август", "Сентябрь", "Октябрь", "Ноябрь", "Декабрь"};
        // 91 labels cover 1930 to 2020 inclusive.
        years = new String[91];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(1930 + i);
        }
        // The galleries are still null here, so the day labels are built for the July 2000
        // default, without notifying because no adapter exists yet.
        updateDays(false);
        detailsLayout = (RelativeLayout) findViewById(R.id.details);
        scrollView = (ScrollView) findViewById(R.id.details_scroll);

        dayGallery = (Gallery) findViewById(R.id.indexer1);
        dayAdapter = new IndexerLabelAdapter(this);
        dayAdapter.setLabels(days);
        dayGallery.setAdapter(dayAdapter);
        // Each restored position is applied only after its adapter is set, so it refers to loaded
        // labels.
        dayGallery.setSelection(indexerState.dayPosition);
        // Selection callbacks are withheld while the gallery is flung, so the listener fires once
        // for the item it settles on, not for each item passing by.
        dayGallery.setCallbackDuringFling(false);
        dayGallery.setOnItemSelectedListener(new KiologyFirstSpinnerListener(this));

        monthGallery = (Gallery) findViewById(R.id.indexer2);
        monthAdapter = new IndexerLabelAdapter(this);
        monthAdapter.setLabels(months);
        monthGallery.setAdapter(monthAdapter);
        monthGallery.setSelection(indexerState.monthPosition);
        monthGallery.setCallbackDuringFling(false);
        monthGallery.setOnItemSelectedListener(new KiologySecondSpinnerListener(this));

        yearGallery = (Gallery) findViewById(R.id.indexer3);
        yearAdapter = new IndexerLabelAdapter(this);
        yearAdapter.setLabels(years);
        yearGallery.setAdapter(yearAdapter);
        yearGallery.setSelection(indexerState.yearPosition);
        yearGallery.setCallbackDuringFling(false);
        yearGallery.setOnItemSelectedListener(new KiologyThirdSpinnerListener(this));
    }

    @Override
    public void onPause() {
        indexerState.dayPosition = dayGallery.getSelectedItemPosition();
        indexerState.monthPosition = monthGallery.getSelectedItemPosition();
        indexerState.yearPosition = yearGallery.getSelectedItemPosition();
        KeyValueStore store = new KeyValueStore();
        // Positions are stored as strings here and read back as integers by getIntOrDefault in
        // onCreate.
        store.putValue(App.getContext(), "KiologyActivity.KEY_INDEXER_INDEX1", String.valueOf(indexerState.dayPosition));
        store.putValue(App.getContext(), "KiologyActivity.KEY_INDEXER_INDEX2", String.valueOf(indexerState.monthPosition));
        store.putValue(App.getContext(), "KiologyActivity.KEY_INDEXER_INDEX3", String.valueOf(indexerState.yearPosition));
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dayAdapter != null) {
            dayAdapter.notifyDataSetChanged();
        }
        if (monthAdapter != null) {
            monthAdapter.notifyDataSetChanged();
        }
        if (yearAdapter != null) {
            yearAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Positions are read from the galleries again, because indexerState holds what was last
        // saved and the user may have moved them since.
        indexerState.dayPosition = dayGallery.getSelectedItemPosition();
        indexerState.monthPosition = monthGallery.getSelectedItemPosition();
        indexerState.yearPosition = yearGallery.getSelectedItemPosition();
        outState.putInt("KEY_INDEXER_INDEX1", indexerState.dayPosition);
        outState.putInt("KEY_INDEXER_INDEX2", indexerState.monthPosition);
        outState.putInt("KEY_INDEXER_INDEX3", indexerState.yearPosition);
    }

}
