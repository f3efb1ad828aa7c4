package com.tordazo.name.db;

import android.net.Uri;

public final class HoursTable {
    /**
     * Content URI of the "hours" table, matched by DataProvider as code 6.
     */
    public static final Uri CONTENT_URI = AuthorityUri.AUTHORITY_URI.buildUpon().appendEncodedPath("table/hours").build();
}
