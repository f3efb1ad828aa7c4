/*
 * Robolectric tests that open each detail screen, move its galleries and compare two outputs: the
 * text laid out in the details view and the text the share button sends in an ACTION_SEND intent.
 * The helpers chain as select, which sets gallery positions and then idles, followed by details or
 * shared, which read the result, so every check sees the screen after the selection was handled.
 * Further tests pin the NumerologyTables row and weight lookups, the keeping of gallery positions
 * across recreation and reopening, and sharing to VK, which needs the VK package installed.
 */
package com.tordazo.name.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.Gallery;

import com.tordazo.name.AppTestSupport;
import com.tordazo.name.R;
import com.tordazo.name.utility.NumerologyTables;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class ScreensTest extends AppTestSupport {

    /**
     * Relies on findViewById's generic return type to cast, so an id whose view is not a Gallery
     * throws ClassCastException here.
     */
    private static Gallery gallery(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Takes gallery ids and positions as pairs, so (indexer1, 3, indexer2, 7) selects 3 on
     * indexer1 and 7 on indexer2; an odd count throws ArrayIndexOutOfBoundsException on the last
     * id.
     */
    private static void select(Activity activity, int... idsAndPositions) {
        for (int i = 0; i < idsAndPositions.length; i += 2) {
            gallery(activity, idsAndPositions[i]).setSelection(idsAndPositions[i + 1]);
        }
        // idle() runs once, after the last selection, so callers read the screen only when all the
        // changes have gone through.
        idle();
    }

    /**
     * Clicks the share button and requires it to start a plain-text ACTION_SEND intent; the shared
     * text is that intent's EXTRA_TEXT.
     */
    private static String shared(Activity activity) {
        activity.findViewById(R.id.btn_share).performClick();
        final Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        return sent.getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * All text under the details view as one string, which the tests compare line by line, indents
     * included.
     */
    private static String details(Activity activity) {
        return texts(activity.findViewById(R.id.details));
    }

    @Test
    public void compatibilityShowsTheChosenPairAndSharesIt() {
        final BySignActivity screen = open(BySignActivity.class);
        // The first panel is his sign and the second is hers: positions 3 and 7 come back in the
        // shared text as РАК and СКОРПИОН.
        assertEquals(string(R.string.he), texts(screen.findViewById(R.id.panel_header1)).trim());
        select(screen, R.id.indexer1, 3, R.id.indexer2, 7);
        // The screen indents body lines by four spaces, while the shared text indents by three,
        // starts with the app title and writes the relationship type in capitals.
        assertEquals("Родственные души\n    Брак: благоприятен\n    Любовь: сильная и ровная\n"
                + "    Он — знак Воды, чуткий и впечатлительный, она — знак Воды, нежная и мечтательная.\n"
                + "    Оба смотрят на мир одинаково, поэтому в паре мало споров.\n", details(screen));
        assertEquals("ИМЕНА И НУМЕРОЛОГИЯ\nСовместимость: Он РАК, Она СКОРПИОН\n\n"
                + "Тип отношений: РОДСТВЕННЫЕ ДУШИ\nБрак: благоприятен\nЛюбовь: сильная и ровная\n\n"
                + "   Он — знак Воды, чуткий и впечатлительный, она — знак Воды, нежная и мечтательная.\n"
                + "   Оба смотрят на мир одинаково, поэтому в паре мало споров.", shared(screen));
    }

    @Test
    public void bloodShowsTheChosenGroupAndSharesIt() {
        final BloodActivity screen = open(BloodActivity.class);
        // Five positions, with 0 as the introduction, so position 2 below is the second group, not
        // the third.
        assertEquals(5, gallery(screen, R.id.indexer).getCount());
        assertEquals("Введение\n", details(screen).substring(0, 9));
        // With the introduction selected, the shared title differs from the one a blood group gets
        // below.
        assertTrue(shared(screen).startsWith("ИМЕНА И НУМЕРОЛОГИЯ\nЗначение группы крови\n\n   Группа крови"));
        select(screen, R.id.indexer, 2);
        assertEquals("Вторая группа\n    Обладатели второй группы спокойны и терпеливы.\n"
                + "    Они ценят порядок и хорошо работают в команде.\n", details(screen));
        assertEquals("ИМЕНА И НУМЕРОЛОГИЯ\nХарактер по группе крови: ВТОРАЯ ГРУППА\n\n"
                + "   Обладатели второй группы спокойны и терпеливы.\n"
                + "   Они ценят порядок и хорошо работают в команде.\n", shared(screen));
    }

    @Test
    public void monthsShowTheChosenMonthAndShareIt() {
        final MonthsActivity screen = open(MonthsActivity.class);
        assertEquals(12, gallery(screen, R.id.indexer).getCount());
        // Positions start at 0 for January, so 6 is July.
        select(screen, R.id.indexer, 6);
        assertEquals("Июль", gallery(screen, R.id.indexer).getSelectedItem());
        assertEquals("    Рождённые в июле заботливы и привязаны к дому.\n"
                + "    Для них важнее всего семья и близкие.\n", details(screen));
        assertEquals("ИМЕНА И НУМЕРОЛОГИЯ\nЗначение месяца рождения: ИЮЛЬ\n\n"
                + "   Рождённые в июле заботливы и привязаны к дому.\n"
                + "   Для них важнее всего семья и близкие.\n", shared(screen));
    }

    @Test
    public void hoursShowThePlanetFirstAndShareIt() {
        final HoursActivity screen = open(HoursActivity.class);
        assertEquals(12, gallery(screen, R.id.indexer).getCount());
        // Twelve two-hour slots from midnight: position 3 covers 06:00–08:00, and the planet line
        // comes first in both outputs.
        select(screen, R.id.indexer, 3);
        assertEquals("    Планета часа: Марс\n    Рассвет дарит энергию и напор.\n"
                + "    Такой человек смел и любит действовать без промедления.\n", details(screen));
        assertEquals("ИМЕНА И НУМЕРОЛОГИЯ\nЗначение часа рождения: 06:00–08:00\n\n   Планета часа: Марс\n"
                + "   Рассвет дарит энергию и напор.\n"
                + "   Такой человек смел и любит действовать без промедления.\n", shared(screen));
    }

    @Test
    public void kiologyShowsTheNumberOfTheChosenDateAndSharesIt() {
        final KiologyActivity screen = open(KiologyActivity.class);
        // A fresh screen opens on 15 July 2000.
        assertEquals("15", gallery(screen, R.id.indexer1).getSelectedItem());
        assertEquals("Июль", gallery(screen, R.id.indexer2).getSelectedItem());
        assertEquals("2000", gallery(screen, R.id.indexer3).getSelectedItem());
        assertEquals("Число: 9\nЗнак: Пурпурный Огонь\n    Яркий и страстный, ждёт признания.\n"
                + "    Быстро загорается идеями и вдохновляет других.\n", details(screen));
        // Sharing puts the number and sign on one line and writes the month in its genitive
        // lower-case form, while the gallery shows the nominative.
        assertEquals("ИМЕНА И НУМЕРОЛОГИЯ\nКиология по дате рождения: 15 июля 2000\n\n   Число: 9,    Знак: Пурпурный Огонь\n"
                + "   Яркий и страстный, ждёт признания.\n   Быстро загорается идеями и вдохновляет других.\n", shared(screen));

        // Day position 0 is day 1, month 0 is January and year position 60 is 1990, so the year
        // gallery starts at 1930.
        select(screen, R.id.indexer1, 0, R.id.indexer2, 0, R.id.indexer3, 60);
        assertTrue(details(screen).startsWith("Число: 7\nЗнак: Красный Металл\n"));
        assertTrue(shared(screen).contains("по дате рождения: 1 января 1990\n"));
    }

    @Test
    public void kiologyDaysFollowTheMonthAndYear() {
        final KiologyActivity screen = open(KiologyActivity.class);
        // July 2000 has 31 days; February (month position 1) of the leap year 2000 has 29.
        assertEquals(31, gallery(screen, R.id.indexer1).getCount());
        select(screen, R.id.indexer2, 1);
        assertEquals(29, gallery(screen, R.id.indexer1).getCount());
        // Year position 71 is 2001, not a leap year, so February drops to 28; the days array
        // behind the gallery matches, ending at "28", and April (position 3) then gives 30.
        select(screen, R.id.indexer3, 71);
        assertEquals(28, gallery(screen, R.id.indexer1).getCount());
        assertEquals(28, screen.days.length);
        assertEquals("28", screen.days[27]);
        select(screen, R.id.indexer2, 3);
        assertEquals(30, gallery(screen, R.id.indexer1).getCount());
    }

    @Test
    public void numerologyTablesGiveTheRowOfTheDateAndTheWeightsOfTheYear() {
        // Rows start on their start day and end on their end day: 4 February .. 5 March is row 0.
        assertEquals(11, NumerologyTables.findRowIndex(2, 3));
        assertEquals(0, NumerologyTables.findRowIndex(2, 4));
        assertEquals(0, NumerologyTables.findRowIndex(3, 5));
        assertEquals(1, NumerologyTables.findRowIndex(3, 6));
        // Row 10 spans the year end, holding both 31 December and 5 January, and row 11 runs from
        // 6 January to 3 February, the day before row 0 starts.
        assertEquals(10, NumerologyTables.findRowIndex(12, 31));
        assertEquals(10, NumerologyTables.findRowIndex(1, 5));
        assertEquals(11, NumerologyTables.findRowIndex(1, 6));

        // 1985: 8 + 5 = 13, 1 + 3 = 4, 10 - 4 = 6; the years 1900..1909 and 2000..2009 count from 9.
        assertArrayEquals(NumerologyTables.weightsThird, NumerologyTables.getWeights(1985));
        // Tables do not follow decades: 1990 and 2005 both take the first, 1985 and 2000 the
        // third, and 1800 still gets one, the first.
        assertArrayEquals(NumerologyTables.weightsFirst, NumerologyTables.getWeights(1990));
        assertArrayEquals(NumerologyTables.weightsSecond, NumerologyTables.getWeights(1992));
        assertArrayEquals(NumerologyTables.weightsThird, NumerologyTables.getWeights(2000));
        assertArrayEquals(NumerologyTables.weightsFirst, NumerologyTables.getWeights(2005));
        assertArrayEquals(NumerologyTables.weightsFirst, NumerologyTables.getWeights(1800));
    }

    @Test
    public void galleryPositionsSurviveRecreationAndRestart() {
        // The controller form lets the test recreate the activity; recreation keeps position 4,
        // and so does a fresh open, so the choice outlives the instance.
        ActivityController<MonthsActivity> months = open(MonthsActivity.class, null);
        select(months.get(), R.id.indexer, 4);
        months.recreate();
        assertEquals(4, gallery(months.get(), R.id.indexer).getSelectedItemPosition());
        months = open(MonthsActivity.class, null);
        assertEquals(4, gallery(months.get(), R.id.indexer).getSelectedItemPosition());
        // The details are read only after idle(); position 4 is May.
        idle();
        assertTrue(details(months.get()).contains("в мае"));

        ActivityController<BySignActivity> signs = open(BySignActivity.class, null);
        select(signs.get(), R.id.indexer1, 5, R.id.indexer2, 9);
        signs.recreate();
        assertEquals(5, gallery(signs.get(), R.id.indexer1).getSelectedItemPosition());
        assertEquals(9, gallery(signs.get(), R.id.indexer2).getSelectedItemPosition());
        signs = open(BySignActivity.class, null);
        assertEquals(5, gallery(signs.get(), R.id.indexer1).getSelectedItemPosition());
        assertEquals(9, gallery(signs.get(), R.id.indexer2).getSelectedItemPosition());

        ActivityController<KiologyActivity> kiology = open(KiologyActivity.class, null);
        // Day position 2 is 3, month 10 is Ноябрь and year 50 is 1980, giving the date checked
        // below after both recreation and a fresh open.
        select(kiology.get(), R.id.indexer1, 2, R.id.indexer2, 10, R.id.indexer3, 50);
        kiology.recreate();
        idle();
        assertEquals("3 Ноябрь 1980", date(kiology.get()));
        kiology = open(KiologyActivity.class, null);
        assertEquals("3 Ноябрь 1980", date(kiology.get()));

        // Each screen keeps its own positions when the user goes between the two.
        select(kiology.get(), R.id.indexer1, 24, R.id.indexer2, 11, R.id.indexer3, 55);
        signs = open(BySignActivity.class, null);
        assertEquals(5, gallery(signs.get(), R.id.indexer1).getSelectedItemPosition());
        assertEquals(9, gallery(signs.get(), R.id.indexer2).getSelectedItemPosition());
        select(signs.get(), R.id.indexer1, 3, R.id.indexer2, 7);
        // The plain open still shows the kiology date picked above, positions 24, 11 and 55 being
        // 25 Декабрь 1985, although the signs screen changed in between.
        assertEquals("25 Декабрь 1985", date(open(KiologyActivity.class)));
        signs = open(BySignActivity.class, null);
        assertEquals(3, gallery(signs.get(), R.id.indexer1).getSelectedItemPosition());
        assertEquals(7, gallery(signs.get(), R.id.indexer2).getSelectedItemPosition());
    }

    /**
     * Joins the selected items of the three galleries, so the month appears in the nominative, as
     * the gallery shows it.
     */
    private static String date(KiologyActivity kiology) {
        return kiology.dayGallery.getSelectedItem() + " " + kiology.monthGallery.getSelectedItem() + " "
                + kiology.yearGallery.getSelectedItem();
    }

    @Test
    public void detailsScreensShareToVkOnlyThroughTheVkApp() {
        final MonthsActivity screen = open(MonthsActivity.class);
        screen.findViewById(R.id.btn_share_vk).performClick();
        // Without the VK package installed, the button shows a dialog and starts nothing.
        assertEquals(string(R.string.vk_not_found_title), dialogTitle());
        assertNull(nextStarted());

        final PackageInfo vk = new PackageInfo();
        vk.packageName = "com.vkontakte.android";
        // Registering a package with the shadow package manager is enough for the second click to
        // send an intent aimed at that package, its text wrapped in a community mention and a
        // closing link line.
        shadowOf(screen.getPackageManager()).installPackage(vk);
        screen.findViewById(R.id.btn_share_vk).performClick();
        final Intent sent = nextStarted();
        assertEquals("com.vkontakte.android", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("*club12345678 (ИМЕНА И НУМЕРОЛОГИЯ)\n"));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttp://app-community.example"));
    }
}
