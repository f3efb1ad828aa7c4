/*
 * Exercises the names features through real screens and the bundled data. It covers letter and sex
 * filtering of the names list and how those choices survive recreation and restart. It also covers
 * the details screen's sections, name normalization, the unknown-name and empty-name dialogs,
 * platform search wiring and suggestions, and the share menus. Assertions compare exact Russian
 * texts, so they pin down both the data and the formatting, including indents and line breaks.
 * Screens are opened through AppTestSupport.open, so each new screen pauses the previous one.
 */
package com.tordazo.name.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;

import com.tordazo.name.AppTestSupport;
import com.tordazo.name.R;
import com.tordazo.name.activities.base.ListAdapter;
import com.tordazo.name.utility.SexToggleButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSearchManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NamesTest extends AppTestSupport {

    /**
     * Reads names from the adapter's cursor rather than the views, so every matching row counts,
     * not just those laid out on screen. The walk leaves the cursor after the last row.
     */
    private static List<String> shownNames(NamesListActivity activity) {
        final Cursor cursor = ((ListAdapter) ((ListView) activity.findViewById(R.id.list)).getAdapter()).getCursor();
        final List<String> names = new ArrayList<>();
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            // getColumnIndex gives -1 when names_name is absent, and getString then fails, so a
            // renamed column breaks every list check here.
            names.add(cursor.getString(cursor.getColumnIndex("names_name")));
        }
        return names;
    }

    /**
     * Builds the ACTION_SEARCH intent the platform sends for a typed query, with the text under
     * SearchManager.QUERY.
     */
    private static NameDetailsActivity details(String query) {
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), NameDetailsActivity.class)
                .setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query);
        return open(NameDetailsActivity.class, intent).get();
    }

    @Test
    public void namesListFiltersByLetterAndSexAndOpensDetails() {
        final NamesListActivity list = open(NamesListActivity.class);
        // Position 0 comes before А, since 1 selects А and 6 selects Е. With it and no sex filter,
        // all 56 names show.
        assertEquals(56, shownNames(list).size());
        ((Gallery) list.findViewById(R.id.indexer)).setSelection(6);
        // idle lets the gallery's delayed selection handling run. Without it, the list would still
        // show the previous letter.
        idle();
        assertEquals(Arrays.asList("Евгений", "Евгения", "Егор", "Екатерина", "Елена"), shownNames(list));
        final View sex = list.findViewById(R.id.btn_sex);
        // Each press cycles the filter: women's names only, then men's names only, then both
        // again.
        sex.performClick();
        assertEquals(Arrays.asList("Евгения", "Екатерина", "Елена"), shownNames(list));
        sex.performClick();
        assertEquals(Arrays.asList("Евгений", "Егор"), shownNames(list));
        sex.performClick();
        // Back to both sexes, which shows the five Е names.
        assertEquals(5, shownNames(list).size());

        ((ListView) list.findViewById(R.id.list)).getChildAt(2).findViewById(R.id.list_item_text).performClick();
        final Intent opened = nextStarted();
        assertEquals(NameDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // Row 2 of the five Е names is Егор. It travels as the "query" extra, the same key as
        // SearchManager.QUERY, so the details screen reads it like a typed search.
        assertEquals("Егор", opened.getStringExtra("query"));
    }

    @Test
    public void letterAndSexSurviveRecreationAndRestart() {
        // The controller is kept so the same activity can be recreated.
        ActivityController<NamesListActivity> controller = open(NamesListActivity.class, null);
        ((Gallery) controller.get().findViewById(R.id.indexer)).setSelection(1);
        idle();
        // One press restricts the list to women's names, so letter А shows three.
        controller.get().findViewById(R.id.btn_sex).performClick();
        // recreate destroys and rebuilds the activity through saved instance state, and both
        // letter and sex must come back.
        controller.recreate();
        idle();
        assertEquals(Arrays.asList("Алёна", "Анастасия", "Анна"), shownNames(controller.get()));

        // A second open is a fresh launch with no saved bundle. The same result therefore means
        // the choices are stored beyond the instance state.
        controller = open(NamesListActivity.class, null);
        assertEquals(1, ((Gallery) controller.get().findViewById(R.id.indexer)).getSelectedItemPosition());
        // sexFilter returns a selection clause, here restricting names_sex to 'w'.
        assertEquals("(names_sex='w')", ((SexToggleButton) controller.get().findViewById(R.id.btn_sex)).sexFilter());
        assertEquals(Arrays.asList("Алёна", "Анастасия", "Анна"), shownNames(controller.get()));
    }

    @Test
    public void detailsShowTheNameItsNumerologyAndItsLetters() {
        // texts flattens the details view to one line per TextView, so the expected strings
        // include the screen's indents and line breaks.
        final String text = texts(details("анна").findViewById(R.id.details));
        assertTrue(text.startsWith("Анна\n    Происхождение: древнееврейское, «благодать».\n"));
        // Worked number: А 1 + Н 6 + Н 6 + А 1 = 14, and 1 + 4 = 5. The planet symbol stands on
        // its own line between planet and colours.
        assertTrue(text.contains("Нумерология\n    Число имени Анна: 5\n    Планета: Меркурий\n ☿\n"
                + "    Цвета: светло-серый, бирюзовый\n    Характер: путешественник, любит свободу и перемены\n"
                + "    Сильные стороны: любознательность, находчивость, лёгкость\n"
                + "    Слабые стороны: непостоянство, нетерпеливость\n"));
        // Each letter of the name gets its own line in name order, repeats included, so Н appears
        // twice.
        assertTrue(text.endsWith("Значение букв\n    А: начало всего, желание действовать\n"
                + "    Н: критический ум, сила протеста\n    Н: критический ум, сила протеста\n"
                + "    А: начало всего, желание действовать\n"));

        // "петр" is looked up as "Пётр": П 8 + Ё 7 + Т 2 + Р 9 = 26, 2 + 6 = 8.
        assertTrue(texts(details("петр").findViewById(R.id.details)).contains("Число имени Петр: 8\n    Планета: Сатурн"));
        // No dialog was shown. A known name, even one typed without ё, opens straight away, and
        // the shown name keeps the spelling without ё.
        assertNull(latestDialog());
    }

    @Test
    public void normalizeNameKeepsCyrillicLettersAndRestoresYo() {
        // Non-Cyrillic characters and spaces are dropped, the first letter is upper-cased and the
        // rest lower-cased, and some names regain ё. For example, " петр1" becomes "петр" and then
        // "Пётр".
        assertEquals("Пётр", NameDetailsActivity.normalizeName(" петр1"));
        assertEquals("Семён", NameDetailsActivity.normalizeName("СЕМЕН"));
        assertEquals("Ерёма", NameDetailsActivity.normalizeName("ерема"));
        assertEquals("Алёна", NameDetailsActivity.normalizeName("алена"));
        // "алена" regains ё but "елена" does not, so ё is not put into every е.
        assertEquals("Елена", NameDetailsActivity.normalizeName("елена"));
        // Latin i is dropped, leaving "иВАН", and the case is then normalized to "Иван".
        assertEquals("Иван", NameDetailsActivity.normalizeName("iиВАН"));
        // An all-Latin input yields an empty string, not null.
        assertEquals("", NameDetailsActivity.normalizeName("Ivan"));
        assertNull(NameDetailsActivity.normalizeName(null));
    }

    @Test
    public void unknownNameAsksWhetherToShowIt() {
        // Абвгд is not in the data, so the details start invisible and a dialog asks first.
        NameDetailsActivity activity = details("Абвгд");
        final View details = activity.findViewById(R.id.details);
        assertEquals(View.INVISIBLE, details.getVisibility());
        assertEquals(string(R.string.name_details_name_not_found_title), dialogTitle());
        // The message quotes the name as given, inside « ».
        assertEquals("Имени «Абвгд» нет в справочнике. Показать его число и значение букв?",
                String.valueOf(shadowOf(latestDialog()).getMessage()));
        // Accepting reveals the details, sets state.enabled and shows the computed sections as for
        // a known name.
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, details.getVisibility());
        assertTrue(activity.state.enabled);
        // А 1 + Б 2 + В 3 + Г 4 + Д 5 = 15, 1 + 5 = 6.
        assertTrue(texts(details).contains("Число имени Абвгд: 6\n    Планета: Венера"));
        // Accepting keeps the screen open.
        assertFalse(activity.isFinishing());

        // Each fresh details screen asks again. Declining with the negative button finishes the
        // screen.
        activity = details("Абвгд");
        clickButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        activity = details("Абвгд");
        // cancel delivers its callback through a posted message, so idle must run before the
        // finishing check.
        latestDialog().cancel();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyOrOneLetterNameShowsTheEmptyNameDialog() {
        // A single letter, an empty query and digits only all get the same empty-name dialog. For
        // example, "42" normalizes to an empty string.
        for (String query : new String[]{"я", "", "42"}) {
            final NameDetailsActivity activity = details(query);
            assertEquals(string(R.string.name_details_name_is_empty_text), String.valueOf(shadowOf(latestDialog()).getMessage()));
            // Only the positive button is usable, because the negative one is GONE.
            assertEquals(View.GONE, latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
            clickButton(DialogInterface.BUTTON_POSITIVE);
            // The positive button finishes the screen, since there is nothing to show.
            assertTrue(activity.isFinishing());
        }
    }

    /** Records the platform search that an activity starts. */
    @Implements(SearchManager.class)
    public static class RecordingSearchManager extends ShadowSearchManager {
        /**
         * Static because Robolectric creates the shadow itself and the test has no handle on the
         * instance. Only the launching component is kept.
         */
        static ComponentName started;

        /**
         * Replaces the shadow's startSearch, so no search UI is involved and the other arguments
         * are ignored.
         */
        @Implementation
        protected void startSearch(String initialQuery, boolean selectInitialQuery, ComponentName launchActivity,
                                   Bundle appSearchData, boolean globalSearch) {
            started = launchActivity;
        }
    }

    @Test
    @Config(shadows = RecordingSearchManager.class)
    public void searchButtonStartsThePlatformSearchForTheNamesSearchable() throws Exception {
        final NamesListActivity list = open(NamesListActivity.class);
        list.findViewById(R.id.btn_search).performClick();
        // The search is launched for the list's own component, so the platform finds the
        // searchable through the manifest metadata checked below.
        assertEquals(list.getComponentName(), RecordingSearchManager.started);

        final PackageManager pm = list.getPackageManager();
        // The application-level default_searchable names NameDetailsActivity in relative form, so
        // searches from screens without their own searchable go there.
        assertEquals(".activities.NameDetailsActivity", pm.getApplicationInfo(list.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("android.app.default_searchable"));
        // The details activity's searchable metadata is an XML resource id, and its root element
        // must name the suggestions provider's authority.
        final int searchable = pm.getActivityInfo(new ComponentName(list, NameDetailsActivity.class),
                PackageManager.GET_META_DATA).metaData.getInt("android.app.searchable");
        final XmlResourceParser xml = list.getResources().getXml(searchable);
        // Skips the document start to reach the root tag, whose attributes are read next.
        while (xml.next() != XmlResourceParser.START_TAG) {
        }
        // This is the same authority as the content URI queried in the suggestions test.
        assertEquals("com.tordazo.name.db",
                xml.getAttributeValue("http://schemas.android.com/apk/res/android", "searchSuggestAuthority"));
    }

    @Test
    public void suggestionsAreTheNamesThatStartWithTheTypedTextAndOpenDetails() {
        // Queries the suggestion path the platform uses, with the typed text "ан" as the last path
        // segment.
        final Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.parse("content://com.tordazo.name.db/" + SearchManager.SUGGEST_URI_PATH_QUERY + "/ан"),
                null, null, null, null);
        final List<String> rows = new ArrayList<>();
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            // Each row is flattened to its display text, intent data and icon id, so all three are
            // compared at once.
            rows.add(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)) + " "
                    + cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA)) + " "
                    + cursor.getInt(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_ICON_1)));
        }
        // Only names starting with "ан" match, in alphabetical order, and the icon marks the sex.
        // The intent data repeats the name, which the details screen receives as the intent's
        // data, as shown below.
        assertEquals(Arrays.asList("Анастасия Анастасия " + R.drawable.suggestion_w, "Андрей Андрей " + R.drawable.suggestion_m,
                "Анна Анна " + R.drawable.suggestion_w), rows);

        // A chosen suggestion comes as the intent's data; a new one reaches the open screen.
        final Intent chosen = new Intent(Intent.ACTION_SEARCH, Uri.parse("Семён"));
        // The data "Семён" is shown as "Семен", so the displayed name drops ё.
        final ActivityController<NameDetailsActivity> controller = open(NameDetailsActivity.class, chosen);
        assertTrue(texts(controller.get().findViewById(R.id.details)).startsWith("Семен\n"));
        // newIntent sends a second search to the same instance, which must replace the shown name.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Вера"));
        assertTrue(texts(controller.get().findViewById(R.id.details)).startsWith("Вера\n"));
    }

    /**
     * Opens the chosen share menu, checks its item count, picks an item, and returns the text of
     * the plain-text ACTION_SEND that the pick started.
     */
    private static String shareItem(NameDetailsActivity activity, int button, int expectedItems, int item) {
        activity.findViewById(button).performClick();
        assertEquals(expectedItems, shadowOf(latestDialog()).getItems().length);
        shadowOf(latestDialog()).clickOnItem(item);
        final Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        return sent.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void shareOffersTheSectionsAndSendsTheirText() {
        final NameDetailsActivity anna = details("Анна");
        // Item 0 shares every section, each under an upper-case heading with three-space indents,
        // after the app title line.
        String text = shareItem(anna, R.id.btn_share, 5, 0);
        assertTrue(text.startsWith("ИМЕНА И НУМЕРОЛОГИЯ\nЗначение имени: АННА\n\n   Происхождение"));
        assertTrue(text.contains("\n\nНУМЕРОЛОГИЯ\n   Число имени Анна: 5\n"));
        assertTrue(text.endsWith("\n\nЗНАЧЕНИЕ БУКВ\n   А: начало всего, желание действовать\n"
                + "   Н: критический ум, сила протеста\n   Н: критический ум, сила протеста\n"
                + "   А: начало всего, желание действовать\n"));
        // Item 1 shares the description alone.
        text = shareItem(anna, R.id.btn_share, 5, 1);
        assertTrue(text.endsWith("на неё можно опереться.\n"));
        assertFalse(text.contains("Число имени"));
        // Item 2 shares numerology alone.
        text = shareItem(anna, R.id.btn_share, 5, 2);
        assertTrue(text.startsWith("ИМЕНА И НУМЕРОЛОГИЯ\nНУМЕРОЛОГИЯ ИМЕНИ АННА\n   Число имени Анна: 5\n"));
        assertFalse(text.contains("БУКВ"));
        // Item 3 shares the letters alone.
        text = shareItem(anna, R.id.btn_share, 5, 3);
        assertTrue(text.startsWith("ИМЕНА И НУМЕРОЛОГИЯ\nЗНАЧЕНИЕ БУКВ АННА\n   А: "));
        // Item 4 shares only the app info text under the title line.
        assertEquals("ИМЕНА И НУМЕРОЛОГИЯ\n" + string(R.string.app_info_shared_text), shareItem(anna, R.id.btn_share, 5, 4));

        final NameDetailsActivity unknown = details("Абвгд");
        clickButton(DialogInterface.BUTTON_POSITIVE);
        // An unknown name gets the four-item menu. There, item 1 is numerology, as item 2 is for a
        // known name, matching NameDetailsLiteOptionClickListener.
        text = shareItem(unknown, R.id.btn_share, 4, 1);
        assertTrue(text.startsWith("ИМЕНА И НУМЕРОЛОГИЯ\nНУМЕРОЛОГИЯ ИМЕНИ АБВГД\n"));
    }

    @Test
    public void vkShareNeedsTheVkApp() {
        final NameDetailsActivity anna = details("Анна");
        // With the VK package absent, the VK button offers its store page instead of sharing.
        assertOffersStorePage(() -> anna.findViewById(R.id.btn_share_vk).performClick(), R.string.vk_not_found_title,
                "com.vkontakte.android");

        final PackageInfo vk = new PackageInfo();
        vk.packageName = "com.vkontakte.android";
        // Installing a package with that name is enough for the button to open the share menu.
        shadowOf(anna.getPackageManager()).installPackage(vk);
        anna.findViewById(R.id.btn_share_vk).performClick();
        // Item 0 again shares everything, but the intent is addressed to the VK package.
        shadowOf(latestDialog()).clickOnItem(0);
        final Intent sent = nextStarted();
        assertEquals("com.vkontakte.android", sent.getPackage());
        // The VK text starts with a community mention before the title, and its indents use HTML
        // en-space entities instead of plain spaces.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("*club12345678 (ИМЕНА И НУМЕРОЛОГИЯ)\n"));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("&#8194;&#8194;&#8194;Число имени Анна: 5\n"));
    }
}
