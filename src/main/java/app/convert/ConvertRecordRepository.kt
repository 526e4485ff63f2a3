package app.convert

import com.brisafen.common.firebase.convert.ConvertRecord

/**
 * The convert_record access of ConvertRecordDatabase: reads go through [dao]'s database, writes
 * through [update].
 */
class ConvertRecordRepository(@JvmField val dao: ConvertRecordDao) {

    /** Inserts record, or replaces the stored one with the same id. */
    fun update(record: ConvertRecord) {
        dao.update(record)
    }
}
