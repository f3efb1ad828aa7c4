/*
 * Drives the main menu screen: its list entries, the rate, exit and settings buttons, the menu
 * key, and the shared ad view across a pause. Each test builds a fresh MainMenuActivity directly
 * with Robolectric, not through open. nextStarted, exits and assertOffersStorePage then check what
 * each tap caused.
 */
package com.tordazo.name.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.tordazo.name.App;
import com.tordazo.name.AppTestSupport;
import com.tordazo.name.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainMenuTest extends AppTestSupport {

    private ActivityController<MainMenuActivity> controller;
    private MainMenuActivity menu;

    @Before
    public void start() {
        // setup takes the menu to resumed and visible, so the list rows are laid out and can be
        // found by position.
        controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
        menu = controller.get();
    }

    private void tapEntry(int position) {
        final ListView list = menu.findViewById(R.id.list);
        // performClick on a child does not reach the row's own listener, so this passes only if
        // the entry's handler sits on list_item_text.
        list.getChildAt(position).findViewById(R.id.list_item_text).performClick();
        idle();
    }

    @Test
    public void eachEntryOpensItsScreen() {
        // Six screens against seven titles. The seventh entry, the horoscope, starts another app
        // and is tested separately.
        final Class<?>[] screens = {NamesListActivity.class, BySignActivity.class, BloodActivity.class,
                KiologyActivity.class, MonthsActivity.class, HoursActivity.class};
        final int[] titles = {R.string.main_menu_names, R.string.main_menu_comp, R.string.main_menu_blood,
                R.string.main_menu_kio, R.string.main_menu_months, R.string.main_menu_hours, R.string.main_menu_horo};
        final ListView list = menu.findViewById(R.id.list);
        // getChildCount counts laid-out rows only, so all seven entries must fit on the
        // Robolectric screen.
        assertEquals(titles.length, list.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            // trim drops the newline that texts appends after the row's single TextView.
            assertEquals(string(titles[i]), texts(list.getChildAt(i)).trim());
        }
        for (int i = 0; i < screens.length; i++) {
            tapEntry(i);
            // nextStarted consumes one intent per tap, so each check sees only the screen just
            // opened.
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void horoscopeEntryLaunchesTheInstalledAppOrOffersItsStorePage() {
        // With the horoscope package absent, tapping the seventh entry must offer its store page
        // instead.
        assertOffersStorePage(() -> tapEntry(6), R.string.horo_not_found_title, "com.tordazo.goroskop");

        final ComponentName horoscope = new ComponentName("com.tordazo.goroskop", "com.tordazo.goroskop.Main");
        final IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // The activity is given a MAIN/LAUNCHER filter, as an installed app's launcher activity
        // would have. With it present, the same tap starts that component directly.
        shadowOf(menu.getPackageManager()).addActivityIfNotPresent(horoscope);
        shadowOf(menu.getPackageManager()).addIntentFilterForActivity(horoscope, launcher);
        tapEntry(6);
        assertEquals(horoscope, nextStarted().getComponent());
    }

    @Test
    public void rateButtonOffersTheAppsStorePage() {
        assertOffersStorePage(() -> menu.findViewById(R.id.btn_rate).performClick(), R.string.rate_dialog_title,
                "com.tordazo.name");
    }

    @Test
    public void exitButtonEndsTheProcessAndSettingsButtonOpensSettings() {
        // System.exit is stopped, so the menu survives and its settings button can still be tested
        // in the same run.
        assertTrue(exits(() -> menu.findViewById(R.id.btn_exit).performClick()));
        menu.findViewById(R.id.btn_setting).performClick();
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void menuKeyTogglesTheOptionsPanel() {
        final View options = menu.findViewById(R.id.options);
        // The options panel starts visible, and each MENU press (down then up) flips it between
        // VISIBLE and GONE.
        assertEquals(View.VISIBLE, options.getVisibility());
        pressMenu();
        assertEquals(View.GONE, options.getVisibility());
        pressMenu();
        assertEquals(View.VISIBLE, options.getVisibility());
    }

    private void pressMenu() {
        // Both key events go through the decor view, as a real key press arrives, so the toggle
        // fires whichever of the two it reacts to.
        menu.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        menu.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
    }

    @Test
    public void pauseSwapsTheSharedAdForASnapshotAndTheNextScreenTakesIt() {
        final ViewGroup ads = menu.findViewById(R.id.ads);
        // App holds one ad view for all screens. The menu shows it as the first child of its ads
        // container while resumed.
        final View ad = App.getAdView();
        assertSame(ad, ads.getChildAt(0));
        controller.pause();
        // On pause the ad is swapped for an ImageView, so the container keeps exactly one child
        // and never looks empty.
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof ImageView);
        // A null parent shows the ad was really detached, which Android requires before another
        // screen can add it.
        assertNull(ad.getParent());

        // The next screen is set up while the menu is paused, as in a real transition, and must
        // adopt the same ad instance.
        final MonthsActivity next = Robolectric.buildActivity(MonthsActivity.class).setup().get();
        assertSame(ad, ((ViewGroup) next.findViewById(R.id.ads)).getChildAt(0));
        // Calling onPause directly releases the ad from MonthsActivity so the menu's resume can
        // take it back.
        next.onPause();
        controller.resume();
        // After resume the snapshot is gone and the ad is the only child again, not added beside
        // the ImageView.
        assertEquals(1, ads.getChildCount());
        assertSame(ad, ads.getChildAt(0));
        // The two screens have separate containers, so the shared ad is not a side effect of a
        // shared layout.
        assertNotSame(ads, next.findViewById(R.id.ads));
    }
}
