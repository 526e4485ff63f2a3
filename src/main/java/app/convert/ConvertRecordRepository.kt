package app.convert

import com.brisafen.common.firebase.convert.ConvertRecord

/**
 * The convert record's database access: reads go through dao's database, writes through dao.
 */
class ConvertRecordRepository(@JvmField val dao: ConvertRecordDao) {

    fun update(record: ConvertRecord) {
        dao.update(record)
    }
}
