/*
 * Settings screen where the user picks the title and text fonts, their sizes, a background, a
 * panel position and two colors, through Galleries and color previews. onResume reads every stored
 * key in one call, then fills each Gallery with its adapter and its stored or default selection,
 * and then attaches the listener classes. Those listeners call back into the static save methods
 * here, which write index strings to KeyValueStore. Background saves go through the shared
 * saveTask and handler, so fast scrolling causes only one write.
 */
package com.tordazo.name.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Gallery;

import com.tordazo.name.AppOptions;
import com.tordazo.name.R;
import com.tordazo.name.activities.base.BaseActivity;
import com.tordazo.name.db.KeyValueStore;

import java.util.HashMap;

public class SettingsActivity extends BaseActivity {

    /**
     * A single runnable is reused for every background save. BackgroundSelectListener cancels and
     * reposts this same instance, which is how a later selection replaces a pending earlier one.
     */
    final SettingsSaveTask saveTask = new SettingsSaveTask(this);
    /**
     * The no-argument Handler binds to the thread that creates the activity, the UI thread, so the
     * delayed save may touch views.
     */
    final Handler handler = new Handler();

    /**
     * Stores the background index and applies that drawable to the base view at once. An index
     * outside AppOptions.backgrounds is replaced by 0, so with 5 backgrounds an index of 5 or -1
     * saves "0" and shows the first background.
     */
    static void saveBackgroundIndex(SettingsActivity settings, int index) {
        if (index < AppOptions.backgrounds.length && index >= 0) {
            new KeyValueStore().putValue(settings, "BACKGROUND_INDEX", String.valueOf(index));
            settings.findViewById(R.id.base).setBackgroundResource(AppOptions.backgrounds[index]);
        } else {
            new KeyValueStore().putValue(settings, "BACKGROUND_INDEX", "0");
            settings.findViewById(R.id.base).setBackgroundResource(AppOptions.backgrounds[0]);
        }
    }

    /**
     * Stores the title font index as a string and falls back to "0" when the index is not a valid
     * position in AppOptions.fonts.
     */
    static void saveTitleFontIndex(SettingsActivity settings, int index) {
        if (index < AppOptions.fonts.length && index >= 0) {
            new KeyValueStore().putValue(settings, "TITLE_FONT_INDEX", String.valueOf(index));
        } else {
            new KeyValueStore().putValue(settings, "TITLE_FONT_INDEX", "0");
        }
    }

    /**
     * Applies the same rule against AppOptions.fontSizes: an index past the end of the table is
     * saved as "0".
     */
    static void saveTitleSizeIndex(SettingsActivity settings, int index) {
        if (index < AppOptions.fontSizes.length && index >= 0) {
            new KeyValueStore().putValue(settings, "TITLE_SIZE_INDEX", String.valueOf(index));
        } else {
            new KeyValueStore().putValue(settings, "TITLE_SIZE_INDEX", "0");
        }
    }

    /**
     * Text font counterpart of saveTitleFontIndex, checked against AppOptions.fonts with the same
     * fallback to "0".
     */
    static void saveTextFontIndex(SettingsActivity settings, int index) {
        if (index < AppOptions.fonts.length && index >= 0) {
            new KeyValueStore().putValue(settings, "TEXT_FONT_INDEX", String.valueOf(index));
        } else {
            new KeyValueStore().putValue(settings, "TEXT_FONT_INDEX", "0");
        }
    }

    /**
     * Text size counterpart of saveTitleSizeIndex; a valid position is stored as given and any
     * other becomes "0".
     */
    static void saveTextSizeIndex(SettingsActivity settings, int index) {
        if (index < AppOptions.fontSizes.length && index >= 0) {
            new KeyValueStore().putValue(settings, "TEXT_SIZE_INDEX", String.valueOf(index));
        } else {
            new KeyValueStore().putValue(settings, "TEXT_SIZE_INDEX", "0");
        }
    }

    /**
     * Only index 1 maps to OPTIONS_TOP. Index 0, negative indexes and larger values all store
     * OPTIONS_BOTTOM, matching the drawable that PanelAdapter picks.
     */
    static void saveOptionsPosition(SettingsActivity settings, int index) {
        if (index <= 1 && index > 0) {
            new KeyValueStore().putValue(settings, "OPTIONS_POSITION", "OPTIONS_TOP");
        } else {
            new KeyValueStore().putValue(settings, "OPTIONS_POSITION", "OPTIONS_BOTTOM");
        }
    }

    /**
     * Instance wrappers over the static savers, so a caller holding the activity can save by
     * position alone.
     */
    final void onTitleFontSelected(int position) {
        saveTitleFontIndex(this, position);
    }

    final void onTitleSizeSelected(int position) {
        saveTitleSizeIndex(this, position);
    }

    final void onTextFontSelected(int position) {
        saveTextFontIndex(this, position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is inflated through BaseActivity.createLayout; the Galleries are set up
        // later, in onResume.
        super.createLayout(savedInstanceState, R.layout.c_settings, null);
    }

    /**
     * Overrides the base share hook with an empty body, so a share request from this screen does
     * nothing.
     */
    @Override
    public final void share(boolean vk) {
        //Do nothing
    }


    @Override
    public void onResume() {
        super.onResume();

        // All six keys are read in one call. Each branch below treats a null lookup as having no
        // stored value and picks a default.
        final KeyValueStore preferences = new KeyValueStore();
        final HashMap<String, String> map = preferences.getByKeys(this,
                "TITLE_FONT_INDEX", "TITLE_SIZE_INDEX", "TEXT_FONT_INDEX",
                                    "TEXT_SIZE_INDEX", "BACKGROUND_INDEX", "OPTIONS_POSITION");

        final Gallery titleFontChooser = (Gallery) findViewById(R.id.chooser_title_font);
        final Gallery titleSizeChooser = (Gallery) findViewById(R.id.chooser_title_size);
        final Gallery textFontChooser = (Gallery) findViewById(R.id.chooser_text_font);
        final Gallery textSizeChooser = (Gallery) findViewById(R.id.chooser_text_size);
        final Gallery bgChooser = (Gallery) findViewById(R.id.chooser_bg);
        final Gallery panelChooser = (Gallery) findViewById(R.id.chooser_panel);
        final View titleColorPreview = findViewById(R.id.settings_title_color_preview);
        final View textColorPreview = findViewById(R.id.settings_text_color_preview);

        // With callbacks off during a fling, a Gallery reports its selection only once it settles,
        // so the listeners and saves do not run for every item scrolled past.
        titleFontChooser.setCallbackDuringFling(false);
        titleSizeChooser.setCallbackDuringFling(false);
        textFontChooser.setCallbackDuringFling(false);
        textSizeChooser.setCallbackDuringFling(false);
        bgChooser.setCallbackDuringFling(false);
        panelChooser.setCallbackDuringFling(false);

        // The adapter, selection and listener are set only while the Gallery has no adapter yet. A
        // later resume therefore keeps the current selection instead of reloading it from storage.
        if (titleFontChooser.getAdapter() == null) {
            titleFontChooser.setAdapter(new TitleFontAdapter());
            final String index = map.get("TITLE_FONT_INDEX");
            if (index != null) {
                // Integer.valueOf throws NumberFormatException if the stored text is not a whole
                // number.
                titleFontChooser.setSelection(Integer.valueOf(index));
            } else {
                // With nothing stored, the title font defaults to position 2. The branches below
                // default the title size to 10, the text font to 2 and the text size to 5.
                titleFontChooser.setSelection(2);
            }
            titleFontChooser.setOnItemSelectedListener(new TitleFontSelectListener(this));
        }
        if (titleSizeChooser.getAdapter() == null) {
            titleSizeChooser.setAdapter(new FontSizeAdapter());
            final String index = map.get("TITLE_SIZE_INDEX");
            if (index != null) {
                titleSizeChooser.setSelection(Integer.valueOf(index));
            } else {
                titleSizeChooser.setSelection(10);
            }
            titleSizeChooser.setOnItemSelectedListener(new TitleSizeSelectListener(this));
        }

        if (textFontChooser.getAdapter() == null) {
            textFontChooser.setAdapter(new TextFontAdapter());
            final String index = map.get("TEXT_FONT_INDEX");
            if (index != null) {
                textFontChooser.setSelection(Integer.valueOf(index));
            } else {
                textFontChooser.setSelection(2);
            }
            textFontChooser.setOnItemSelectedListener(new TextFontSelectListener(this));
        }
        if (textSizeChooser.getAdapter() == null) {
            textSizeChooser.setAdapter(new FontSizeAdapter());
            final String index = map.get("TEXT_SIZE_INDEX");
            if (index != null) {
                textSizeChooser.setSelection(Integer.valueOf(index));
            } else {
                textSizeChooser.setSelection(5);
            }
            textSizeChooser.setOnItemSelectedListener(new TextSizeSelectListener(this));
        }
        if (bgChooser.getAdapter() == null) {
            bgChooser.setAdapter(new BackgroundAdapter());
            final String index = map.get("BACKGROUND_INDEX");
            // The stored background index is range-checked here. Missing text becomes -1, and
            // either -1 or a value of at least AppOptions.backgrounds.length selects position 0.
            final int i;
            if (index != null) {
                i = Integer.valueOf(index);
            } else {
                i = -1;
            }
            if (i < AppOptions.backgrounds.length && i >= 0) {
                bgChooser.setSelection(i);
            } else {
                bgChooser.setSelection(0);
            }
            bgChooser.setOnItemSelectedListener(new BackgroundSelectListener(this));
        }

        if (panelChooser.getAdapter() == null) {
            panelChooser.setAdapter(new PanelAdapter());

            final String option = map.get("OPTIONS_POSITION");
            // Only the exact string OPTIONS_TOP selects position 1; a missing or different value
            // shows the bottom panel at position 0, which reverses the mapping in
            // saveOptionsPosition.
            if ("OPTIONS_TOP".equals(option)) {
                panelChooser.setSelection(1);
            } else {
                panelChooser.setSelection(0);
            }
            panelChooser.setOnItemSelectedListener(new PanelSelectListener(this));
        }
        // titleColor and textColor are the static colors on BaseActivity that the picker listeners
        // update, so the previews show the current choice on every resume.
        titleColorPreview.setBackgroundColor(this.titleColor);
        // A new listener is attached on every resume and replaces the previous one on the same
        // view. The shared preferences instance is passed along, and the picked colors are written
        // through it.
        titleColorPreview.setOnClickListener(new TitleColorClickListener(this, preferences, titleColorPreview));

        textColorPreview.setBackgroundColor(this.textColor);
        textColorPreview.setOnClickListener(new TextColorClickListener(this, preferences, textColorPreview));
    }
}
