package com.brisafen.common.firebase.app

import android.content.Context
import app.appinfo.AppInfoRepository
import app.appinfo.TaskState
import app.connection.DeferredAction
import com.google.android.gms.internal.play_billing.B_2
import room.RoomDatabase

/**
 * Holds the app_info row: launch and ad counters kept across runs.
 */
abstract class AppInfoDatabase : RoomDatabase() {
    /**
     * The repository around this database's DAO, built on first use.
     */
    @Suppress("UNCHECKED_CAST")
    val appInfoStore = lazy(DeferredAction(this, 8)) as Lazy<AppInfoRepository>

    abstract fun appInfoDao(): TaskState

    fun getAccessStatDao(): TaskState = appInfoDao()

    companion object {
        @Volatile
        var instance: AppInfoDatabase? = null

        /**
         * The row as loaded and counted by BaseApplication at start.
         */
        var appInfo: AppInfo? = null

        /**
         * Builds the database on the first call; every call returns the same one. The row is read
         * and written during application start, on the main thread.
         */
        fun getInstance(context: Context): AppInfoDatabase {
            instance?.let { return it }
            synchronized(this) {
                instance?.let { return it }
                val builder = B_2.l(context.applicationContext, AppInfoDatabase::class.java, "app_info_db")
                builder.allowMainThreadQueries = true
                val database = builder.build() as AppInfoDatabase
                instance = database
                return database
            }
        }
    }
}
