package app.convert

import androidx.room.RoomDatabase
import app.database.ActionLambda
import app.database.EntityInsertAdapter
import app.db.runner.ScoreMediaUtils
import com.brisafen.common.firebase.convert.ConvertRecord

/**
 * Writes the convert_record row; the row is read through the repository's query.
 */
class ConvertRecordDao(@JvmField val database: RoomDatabase) {

    @JvmField
    val insertAdapter = EntityInsertAdapter(3)

    /** Inserts record, or replaces the row with the same id, in one transaction. */
    fun update(record: ConvertRecord) {
        ScoreMediaUtils.runInTransaction(database, false, true, ActionLambda(8, this, record))
    }
}
