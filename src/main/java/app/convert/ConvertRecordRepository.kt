/*
 * Saves a convert record through the dao, and a write that throws sets the app's load error flag
 * instead of propagating.
 */
package app.convert

import com.brisafen.common.BaseApplication
import com.brisafen.common.firebase.convert.ConvertRecord

class ConvertRecordRepository(val dao: ConvertRecordDao) {

    fun update(record: ConvertRecord) {
        if (runCatching { dao.update(record) }.exceptionOrNull() != null) {
            BaseApplication.loadErrorFlag.i(true)
        }
    }
}
