/*
 * Content URI of the names table, which suggestions query directly.
 */
package com.tordazo.name.db;

import android.net.Uri;

public final class NamesTable {
    public static final Uri CONTENT_URI = AuthorityUri.AUTHORITY_URI.buildUpon().appendEncodedPath("table/names").build();
}
