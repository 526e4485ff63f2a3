/*
 * Holds one search-history entry: fixed text plus an update time that can change.
 */
package com.brisafen.home.ui.recommend.search.database

import androidx.annotation.Keep

@Keep
class HistorySearch(
    val text: String,
    var updateTime: Long
) {
 
    override fun toString(): String {
        return "HistorySearch(text='$text', updateTime=$updateTime)"
    }
}
