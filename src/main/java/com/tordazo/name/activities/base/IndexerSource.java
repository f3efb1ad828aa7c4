package com.tordazo.name.activities.base;

import android.net.Uri;

/**
 * Describes one content provider query for CursorIndexerAdapter: the URI, the sort column and the
 * column whose values are shown.
 */
interface IndexerSource
{
    /**
     * Column used for sorting the indexer values
     * @return queried column
     */
    String getSortColumn();

    /**
     * @return content provider resource URI
     */
    Uri getUri();

    /**
     * @return name of the column holding the indexer values
     */
    String getValueColumn();
}
