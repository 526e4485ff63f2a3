package secretfolder

import app.database.EntityDeleteAdapter as DeleteOrUpdateAdapter
import app.media.folder.MultiRoleWrapper
import com.brisafen.common.media.data.FolderData
import app.database.EntityInsertAdapter as InsertAdapter
import sql.QueryDatabase

/**
 * Writes one folder row of the secret folder database: mode 0 inserts it, mode 1 deletes it.
 */
class SecretFolderWrite(val dao: MultiRoleWrapper, val data: FolderData, val mode: Int) : (QueryDatabase) -> Any? {
    override fun invoke(db: QueryDatabase): Any? {
        when (mode) {
            0 -> (dao.insertAdapter as InsertAdapter).insert(db, data)
            else -> (dao.updateAdapter as DeleteOrUpdateAdapter).handle(db, data)
        }
        return null
    }
}
