package app.media.folder

import com.brisafen.common.BaseApplication
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.database.FolderDatabase_Impl

import dbtasks.DbTask

import roomutil.DbUtil

/**
 * Inserts data into database.
 */
class FolderInserter(val folderDao: MultiRoleWrapper) {

    /**
     * Inserts folder data into the database.
     *
     * @param info The folder data to insert.
     */
    fun insertFolder(info: FolderData) {
        // Any failure, Errors included, is swallowed. The caller learns of it only through
        // databaseError receiving true.
        try {
            DbUtil.performBlocking(
                folderDao.primary as FolderDatabase_Impl,
                false,
                true,
                DbTask(11, folderDao, info)
            )
        } catch (e: Throwable) {
            BaseApplication.databaseError.post(true)
        }
    }
}
