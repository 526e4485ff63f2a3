package com.brisafen.home.ui.recommend.search.database

import app.media4.MediaCacheManager
import room.RoomDatabase

/**
 * The recommendation search history (history_search).
 */
abstract class HistorySearchDatabase : RoomDatabase() {
    abstract fun historyDao(): MediaCacheManager

    companion object {
        @Volatile
        var instance: HistorySearchDatabase? = null

        /**
         * RecommendDownloader.initDatabase builds the database under this lock.
         */
        val lock = Any()
    }
}
