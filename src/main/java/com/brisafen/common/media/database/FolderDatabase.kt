package com.brisafen.common.media.database

import android.content.Context
import app.connection.DeferredAction
import app.media.folder.FolderInserter
import app.media.folder.MultiRoleWrapper
import com.google.android.gms.internal.play_billing.B_2
import room.RoomDatabase

/**
 * The gallery's folder settings (folder_data).
 */
abstract class FolderDatabase : RoomDatabase() {
    /**
     * The FolderInserter around this database's DAO, built on first use.
     */
    @Suppress("UNCHECKED_CAST")
    val folderDao = lazy(DeferredAction(this, 16)) as Lazy<FolderInserter>

    abstract fun folderDao(): MultiRoleWrapper

    companion object {
        @Volatile
        var instance: FolderDatabase? = null

        /**
         * Builds the database on the first call; every call returns the same one. The folders are
         * read during application start, on the main thread.
         */
        fun getInstance(context: Context): FolderDatabase {
            instance?.let { return it }
            synchronized(this) {
                instance?.let { return it }
                val builder = B_2.l(context.applicationContext, FolderDatabase::class.java, "folder_db")
                builder.allowMainThreadQueries = true
                val database = builder.build() as FolderDatabase
                instance = database
                return database
            }
        }
    }
}
