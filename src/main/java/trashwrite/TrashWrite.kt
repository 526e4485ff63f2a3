/*
 * Run with a QueryDatabase, it casts the wrapper's insertAdapter to the insert adapter type,
 * inserts the one MediaData row through it and returns null.
 */
package trashwrite

import app.media.folder.MultiRoleWrapper
import com.brisafen.common.media.data.MediaData
import app.database.EntityInsertAdapter as InsertAdapter
import sql.QueryDatabase

/**
 * Inserts one media row into the trash database (case 4).
 */
class TrashWrite(val caseId: Int, val dao: MultiRoleWrapper, val data: MediaData) : (QueryDatabase) -> Any? {
    override fun invoke(db: QueryDatabase): Any? {
        (dao.insertAdapter as InsertAdapter).insert(db, data)
        return null
    }
}
