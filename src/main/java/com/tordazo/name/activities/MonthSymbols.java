/*
 * Russian-locale date symbols with the twelve month names replaced by their genitive forms. The
 * names are indexed from January at 0, for a date formatter to print after a day number.
 */
package com.tordazo.name.activities;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * Russian month names as they read after a day number, e.g. "15 июля 2000".
 */
final class MonthSymbols extends DateFormatSymbols {

    MonthSymbols() {
        super(new Locale("ru"));
        setMonths(new String[]{"января", "февраля", "марта", "апреля", "мая", "июня", "июля",
                "августа", "сентября", "октября", "ноября", "декабря"});
    }
}
