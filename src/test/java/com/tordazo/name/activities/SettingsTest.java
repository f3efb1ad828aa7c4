/*
 * Robolectric tests of the settings screen and of how its choices reach other screens. Every
 * choice lives in KeyValueStore as a string under a fixed key, such as TITLE_SIZE_INDEX or
 * OPTIONS_POSITION. The settings galleries open on the stored values, selecting a gallery item or
 * picking a colour writes the value back, and any screen opened afterwards applies it. Tests
 * therefore either seed the store directly and then open a screen and read its views, or act on
 * SettingsActivity and then read the store.
 */
package com.tordazo.name.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tordazo.name.AppOptions;
import com.tordazo.name.AppTestSupport;
import com.tordazo.name.R;
import com.tordazo.name.activities.base.BaseActivity;
import com.tordazo.name.db.KeyValueStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SettingsTest extends AppTestSupport {

    /**
     * Order matters: positions() reports in this order, and the expected arrays and the chosen
     * values below follow it, from title font to options panel.
     */
    private static final int[] GALLERIES = {R.id.chooser_title_font, R.id.chooser_title_size, R.id.chooser_text_font,
            R.id.chooser_text_size, R.id.chooser_bg, R.id.chooser_panel};

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Writes into the same application context the activities read from, so values put here are
     * what the next opened screen sees.
     */
    private final KeyValueStore store = new KeyValueStore();

    private static int[] positions(SettingsActivity settings) {
        final int[] positions = new int[GALLERIES.length];
        for (int i = 0; i < GALLERIES.length; i++) {
            positions[i] = ((Gallery) settings.findViewById(GALLERIES[i])).getSelectedItemPosition();
        }
        return positions;
    }

    /**
     * Uses a fresh store and reads one key as a string, so each check sees what is stored at that
     * moment.
     */
    private static String stored(String key) {
        return new KeyValueStore().getByKeys(RuntimeEnvironment.getApplication(), key).get(key).toString();
    }

    @Test
    public void settingsOpenFromAnyOptionsPanelOnTheDefaultsOrTheStoredValues() {
        open(MonthsActivity.class).findViewById(R.id.btn_setting).performClick();
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        // With nothing stored, the galleries open on title font 2, title size 10, text font 2,
        // text size 5, background 0 and panel 0.
        assertEquals("[2, 10, 2, 5, 0, 0]", Arrays.toString(positions(open(SettingsActivity.class))));

        store.putValue(context, "TITLE_FONT_INDEX", "1");
        store.putValue(context, "TITLE_SIZE_INDEX", "3");
        store.putValue(context, "TEXT_FONT_INDEX", "0");
        store.putValue(context, "TEXT_SIZE_INDEX", "7");
        store.putValue(context, "BACKGROUND_INDEX", "2");
        store.putValue(context, "OPTIONS_POSITION", "OPTIONS_TOP");
        // The panel position is stored as a name; OPTIONS_TOP opens its gallery on position 1, the
        // last value in the array.
        assertEquals("[1, 3, 0, 7, 2, 1]", Arrays.toString(positions(open(SettingsActivity.class))));
    }

    @Test
    public void eachGalleryStoresItsOwnChoice() {
        final SettingsActivity settings = open(SettingsActivity.class);
        // Panel position 1 is stored as OPTIONS_TOP rather than as a number.
        final int[] chosen = {0, 3, 1, 8, 3, 1};
        for (int i = 0; i < GALLERIES.length; i++) {
            ((Gallery) settings.findViewById(GALLERIES[i])).setSelection(chosen[i]);
        }
        // Only 50 ms of the main looper are run, which is enough for the five saves checked next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("0", stored("TITLE_FONT_INDEX"));
        assertEquals("3", stored("TITLE_SIZE_INDEX"));
        assertEquals("1", stored("TEXT_FONT_INDEX"));
        assertEquals("8", stored("TEXT_SIZE_INDEX"));
        assertEquals("OPTIONS_TOP", stored("OPTIONS_POSITION"));
        // The background is stored and shown after its short delay.
        assertEquals("0", stored("BACKGROUND_INDEX"));
        // idle() runs the rest of the queue; background position 3 then shows bg_green on the base
        // view.
        idle();
        assertEquals("3", stored("BACKGROUND_INDEX"));
        assertEquals(R.drawable.bg_green, shadowOf(settings.findViewById(R.id.base).getBackground()).getCreatedFromResId());
    }

    /**
     * Clicks a colour preview, finds the dialog it opened and sets its red, green and blue sliders
     * before pressing OK. Seek bars are taken in the order the tree walk meets them, and the last
     * button found is taken as OK, so this depends on the picker having exactly three sliders, red
     * first, and one button.
     */
    private static void pickColour(SettingsActivity settings, int preview, int red, int green, int blue) {
        settings.findViewById(preview).performClick();
        final Dialog picker = ShadowDialog.getLatestDialog();
        final List<View> views = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), views);
        final List<SeekBar> channels = new ArrayList<>();
        Button ok = null;
        for (View view : views) {
            if (view instanceof SeekBar) {
                channels.add((SeekBar) view);
            } else if (view instanceof Button) {
                ok = (Button) view;
            }
        }
        // The picker starts from the current colour, black by default.
        assertEquals(0, channels.get(0).getProgress() + channels.get(1).getProgress() + channels.get(2).getProgress());
        channels.get(0).setProgress(red);
        channels.get(1).setProgress(green);
        channels.get(2).setProgress(blue);
        ok.performClick();
        // Pressing OK must also close the picker.
        assertFalse(picker.isShowing());
    }

    /**
     * Walks depth first, each parent before its children, so sliders come out in layout order.
     */
    private static void collect(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    @Test
    public void colourPickersStoreTheChosenColourAndRecolourThePreview() {
        final SettingsActivity settings = open(SettingsActivity.class);
        pickColour(settings, R.id.settings_title_color_preview, 200, 10, 30);
        // The colour is stored as the decimal form of the packed int; Color.rgb sets alpha to 255,
        // so the stored number is negative.
        assertEquals(String.valueOf(Color.rgb(200, 10, 30)), stored("TITLE_COLOR"));
        assertEquals(Color.rgb(200, 10, 30),
                ((ColorDrawable) settings.findViewById(R.id.settings_title_color_preview).getBackground()).getColor());
        pickColour(settings, R.id.settings_text_color_preview, 0, 0, 120);
        assertEquals(String.valueOf(Color.rgb(0, 0, 120)), stored("TEXT_COLOR"));
        assertEquals(Color.rgb(0, 0, 120),
                ((ColorDrawable) settings.findViewById(R.id.settings_text_color_preview).getBackground()).getColor());
    }

    /**
     * xhdpi gives density 2, which the pixel sizes below rely on.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void storedStylesApplyToEveryScreenOnResume() {
        BloodActivity screen = open(BloodActivity.class);
        RelativeLayout.LayoutParams options = (RelativeLayout.LayoutParams) screen.findViewById(R.id.options).getLayoutParams();
        // By default the options panel sits above the ad view and body text is black.
        assertEquals(R.id.ads, options.getRules()[RelativeLayout.ABOVE]);
        assertEquals(Color.BLACK, ((TextView) ((ViewGroup) screen.findViewById(R.id.details)).getChildAt(1)).getCurrentTextColor());

        store.putValue(context, "TITLE_FONT_INDEX", "1");
        store.putValue(context, "TITLE_SIZE_INDEX", "11");
        store.putValue(context, "TEXT_FONT_INDEX", "0");
        store.putValue(context, "TEXT_SIZE_INDEX", "8");
        store.putValue(context, "TEXT_COLOR", String.valueOf(Color.BLUE));
        store.putValue(context, "TITLE_COLOR", String.valueOf(Color.RED));
        store.putValue(context, "BACKGROUND_INDEX", "1");
        store.putValue(context, "OPTIONS_POSITION", "OPTIONS_TOP");
        // Reopening the screen after seeding the store is what applies the new styles.
        screen = open(BloodActivity.class);

        final ViewGroup details = screen.findViewById(R.id.details);
        final TextView title = (TextView) details.getChildAt(0);
        final TextView text = (TextView) details.getChildAt(1);
        assertEquals(Color.RED, title.getCurrentTextColor());
        // Sizes are pixels of the chosen dimension, 26dp and 20dp at density 2.
        assertEquals(52f, title.getTextSize(), 0.01f);
        // Both text views use the static typefaces on BaseActivity, whose family names end in the
        // font chosen by each stored index: 1 for titles and 0 for text.
        assertSame(BaseActivity.titleTypeface, title.getTypeface());
        assertEquals(Color.BLUE, text.getCurrentTextColor());
        assertEquals(40f, text.getTextSize(), 0.01f);
        assertSame(BaseActivity.textTypeface, text.getTypeface());
        assertTrue(shadowOf(BaseActivity.textTypeface).getFontDescription().getFamilyName().endsWith(AppOptions.fonts[0]));
        assertTrue(shadowOf(BaseActivity.titleTypeface).getFontDescription().getFamilyName().endsWith(AppOptions.fonts[1]));
        // Background index 1 is bg_cream.
        assertEquals(R.drawable.bg_cream, shadowOf(screen.findViewById(R.id.base).getBackground()).getCreatedFromResId());

        options = (RelativeLayout.LayoutParams) screen.findViewById(R.id.options).getLayoutParams();
        final RelativeLayout.LayoutParams ads = (RelativeLayout.LayoutParams) screen.findViewById(R.id.ads).getLayoutParams();
        // OPTIONS_TOP moves the ad view to the top of the parent and the options panel below it,
        // clearing the ABOVE rule, so the content lies lower than the options.
        assertEquals(RelativeLayout.TRUE, ads.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(R.id.ads, options.getRules()[RelativeLayout.BELOW]);
        assertEquals(0, options.getRules()[RelativeLayout.ABOVE]);
        assertTrue(screen.findViewById(R.id.content).getTop() > screen.findViewById(R.id.options).getTop());

        // The settings previews show each size at the pixels that their labels give.
        final SettingsActivity settings = open(SettingsActivity.class);
        // The text size gallery opens on stored index 8; its label and its preview text both give
        // 40 pixels.
        final TextView size = ((Gallery) settings.findViewById(R.id.chooser_text_size)).getSelectedView()
                .findViewById(R.id.indexer_font_size_item_text);
        assertEquals("40px", size.getText().toString());
        assertEquals(40f, size.getTextSize(), 0.01f);
        for (int gallery : new int[]{R.id.chooser_text_font, R.id.chooser_title_font}) {
            final TextView font = ((Gallery) settings.findViewById(gallery)).getSelectedView().findViewById(R.id.indexer_font_item_text);
            // Font previews stay at 36 pixels whatever size is stored.
            assertEquals(36f, font.getTextSize(), 0.01f);
        }
    }

    @Test
    public void saveMethodsStoreZeroForAnOutOfRangeIndexAndMapThePanelPosition() {
        final SettingsActivity settings = open(SettingsActivity.class);
        final Map<String, String> panel = new LinkedHashMap<>();
        // Each table's length is out of range for that table but may be in range for another, so
        // each expected value is worked out against its own table: an index outside 0 to length
        // minus one is stored as "0", and any other index as itself.
        for (int index : new int[]{-1, 1, AppOptions.fonts.length, AppOptions.fontSizes.length, AppOptions.backgrounds.length}) {
            SettingsActivity.saveTitleFontIndex(settings, index);
            SettingsActivity.saveTextFontIndex(settings, index);
            SettingsActivity.saveTitleSizeIndex(settings, index);
            SettingsActivity.saveTextSizeIndex(settings, index);
            SettingsActivity.saveBackgroundIndex(settings, index);
            final String fonts = index >= 0 && index < AppOptions.fonts.length ? String.valueOf(index) : "0";
            final String sizes = index >= 0 && index < AppOptions.fontSizes.length ? String.valueOf(index) : "0";
            final String backgrounds = index >= 0 && index < AppOptions.backgrounds.length ? String.valueOf(index) : "0";
            // The five values are compared as one concatenated string, so a mismatch in any of
            // them fails the check for that index.
            assertEquals(fonts + fonts + sizes + sizes + backgrounds, stored("TITLE_FONT_INDEX") + stored("TEXT_FONT_INDEX")
                    + stored("TITLE_SIZE_INDEX") + stored("TEXT_SIZE_INDEX") + stored("BACKGROUND_INDEX"));
        }
        for (int index : new int[]{-1, 0, 1, 2}) {
            // Only 1 maps to OPTIONS_TOP; -1, 0 and 2 all store OPTIONS_BOTTOM, and the
            // LinkedHashMap keeps the insertion order that the expected string relies on.
            SettingsActivity.saveOptionsPosition(settings, index);
            panel.put(String.valueOf(index), stored("OPTIONS_POSITION"));
        }
        assertEquals("{-1=OPTIONS_BOTTOM, 0=OPTIONS_BOTTOM, 1=OPTIONS_TOP, 2=OPTIONS_BOTTOM}", panel.toString());
    }
}
