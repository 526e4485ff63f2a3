package com.brisafen.common.firebase.convert

import app.connection.DeferredAction
import app.convert.ConvertRecordDao
import app.convert.ConvertRecordRepository
import room.RoomDatabase

/**
 * Holds the convert_record row: which conversion events were already reported.
 */
abstract class ConvertRecordDatabase : RoomDatabase() {
    private val repositoryLazy = lazy(DeferredAction(this, 10))

    val repository: ConvertRecordRepository
        get() = repositoryLazy.value as ConvertRecordRepository

    abstract fun convertRecordDao(): ConvertRecordDao

    companion object {
        @Volatile
        var instance: ConvertRecordDatabase? = null

        /**
         * CommonUtils.initConvertRecordDatabase builds the database under this lock.
         */
        val lock = Any()
    }
}
