package com.callevex.collage.data.database

import android.content.Context
import app.connection.DeferredAction
import com.google.android.gms.internal.play_billing.B_2
import torrivan.TorriVanHelper
import torrivan.TorriVanRepository
import room.RoomDatabase

/**
 * Remembers which collage layouts were unlocked (watch_layout_rm).
 */
abstract class TorriVanRMDatabase : RoomDatabase() {
    private val repositoryLazy = lazy(DeferredAction(this, 7))

    val torriVanRepository: TorriVanRepository
        get() = repositoryLazy.value as TorriVanRepository

    fun getRepository(): TorriVanRepository = torriVanRepository

    abstract fun torriVanDao(): TorriVanHelper

    companion object {
        @Volatile
        var instance: TorriVanRMDatabase? = null

        fun getDb(): TorriVanRMDatabase? = instance

        /**
         * Builds the database on the first call; every call returns the same one. Like the
         * watch-filter database, a schema change with no migration starts the table anew.
         */
        fun getInstance(context: Context): TorriVanRMDatabase {
            instance?.let { return it }
            synchronized(this) {
                instance?.let { return it }
                val builder = B_2.l(context.applicationContext, TorriVanRMDatabase::class.java, "torri_van_rm_db")
                builder.allowDestructiveMigration = true
                val database = builder.build() as TorriVanRMDatabase
                instance = database
                return database
            }
        }
    }
}
