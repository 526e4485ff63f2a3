package com.brinelin.image.filter.database

import android.content.Context
import app.base.MultiAction
import app.database.DatabaseCallback
import com.google.android.gms.internal.play_billing.B_2
import filter.FilterDao
import room.RoomDatabase

/**
 * Remembers which image filters were unlocked (watch_filter_rm).
 */
abstract class WatchFilterRMDatabase : RoomDatabase() {
    /**
     * Holds the FilterDatabaseHelper, built on first use around this database's DAO.
     */
    val helperLazy: Lazy<Any> = lazy(MultiAction(this, 25))

    abstract fun filterDao(): FilterDao

    companion object {
        @Volatile
        var instance: WatchFilterRMDatabase? = null

        /**
         * Builds the database on the first call, the way MediaHelper.initDatabases does (its
         * OpenCallback(11) is this callback's case 11); every call returns the same one.
         */
        fun getInstance(context: Context): WatchFilterRMDatabase {
            instance?.let { return it }
            synchronized(this) {
                instance?.let { return it }
                val builder = B_2.l(context.applicationContext, WatchFilterRMDatabase::class.java, "watch_filter_rm_db")
                builder.callbacks.add(DatabaseCallback(11))
                builder.allowDestructiveMigration = true
                val database = builder.build() as WatchFilterRMDatabase
                instance = database
                return database
            }
        }
    }
}
