package trash

import app.database.EntityDeleteAdapter
import app.media.folder.MultiRoleWrapper
import app.database.EntityInsertAdapter
import sql.QueryDatabase

/**
 * Writes a list of media rows to the trash database: mode 0 deletes them, mode 1 inserts them.
 */
class TrashBatchWrite(val dao: MultiRoleWrapper, val list: List<*>, val mode: Int) : (QueryDatabase) -> Any? {
    override fun invoke(db: QueryDatabase): Any? {
        when (mode) {
            0 -> (dao.updateAdapter as EntityDeleteAdapter).handleAll(db, list)
            else -> (dao.insertAdapter as EntityInsertAdapter).insertAll(db, list)
        }
        return null
    }
}
