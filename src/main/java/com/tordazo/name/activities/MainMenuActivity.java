/*
 * Main menu whose items are string resource ids; the same id labels an entry and, in
 * onItemSelected, chooses the screen to open. Six entries start screens of this app, and the
 * horoscope entry hands off to a separate app. The options bar gets exit and rate buttons with
 * their own listeners.
 */
package com.tordazo.name.activities;

import android.content.Intent;
import android.os.Bundle;

import com.tordazo.name.R;
import com.tordazo.name.activities.base.ListActivity;
import com.tordazo.name.activities.base.ListItem;
import com.tordazo.name.utility.ExternalAppHelper;

import java.util.ArrayList;

public class MainMenuActivity extends ListActivity {

    @Override
    public final void onItemSelected(int res) {
        // Each case matches a string id added in onCreate; an id with no case does nothing.
        switch (res) {
            case R.string.main_menu_names:
                this.startActivity(new Intent(this, NamesListActivity.class));
                break;
            case R.string.main_menu_comp:
                this.startActivity(new Intent(this, BySignActivity.class));
                break;
            case R.string.main_menu_blood:
                this.startActivity(new Intent(this, BloodActivity.class));
                break;
            case R.string.main_menu_kio:
                this.startActivity(new Intent(this, KiologyActivity.class));
                break;
            case R.string.main_menu_months:
                this.startActivity(new Intent(this, MonthsActivity.class));
                break;
            case R.string.main_menu_hours:
                this.startActivity(new Intent(this, HoursActivity.class));
                break;
            case R.string.main_menu_horo:
                // The horoscope is a separate app. It is launched only when installed, and
                // otherwise checkHoroscopeInstalled offers its store page.
                if (ExternalAppHelper.checkHoroscopeInstalled(this))
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.tordazo.goroskop"));
                break;
        }

    }

    @Override
    public final void share(boolean vk) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The list is filled before createListLayout is called, which also receives the options
        // layout holding the exit and rate buttons.
        items = new ArrayList<ListItem>();
        items.add(new ListItem(R.string.main_menu_names));
        items.add(new ListItem(R.string.main_menu_comp));
        items.add(new ListItem(R.string.main_menu_blood));
        items.add(new ListItem(R.string.main_menu_kio));
        items.add(new ListItem(R.string.main_menu_months));
        items.add(new ListItem(R.string.main_menu_hours));
        items.add(new ListItem(R.string.main_menu_horo));
        super.createListLayout(savedInstanceState, R.layout.o_exit_settings_rate);
        // The listeners are attached after createListLayout, so the buttons in the options layout
        // can be found by id.
        setOptionListener(R.id.btn_exit, new ExitClickListener(this));
        setOptionListener(R.id.btn_rate, new RateClickListener(this));
    }


}
