package com.brisafen.common.collect

import app.base.MultiAction
import app.media5.CollectRepository
import app.media5.SolverSystem
import room.RoomDatabase

/**
 * The favourites ("collect") store: the media_data rows of the collected items.
 */
abstract class CollectMediaDatabase : RoomDatabase() {
    /**
     * Built on first use around this database's DAO.
     */
    private val repositoryLazy = lazy(MultiAction(this, 27))

    val collectRepository: CollectRepository
        get() = repositoryLazy.value as CollectRepository

    abstract fun collectDao(): SolverSystem

    companion object {
        /**
         * Set once by CoreApplication.initFolderData.
         */
        @Volatile
        var instance: CollectMediaDatabase? = null
    }
}
