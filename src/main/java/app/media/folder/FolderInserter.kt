package app.media.folder

import com.brisafen.common.BaseApplication
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.database.FolderDatabase_Impl

import app.database.ActionLambda

import dbutil.DbUtils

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
        // loadErrorFlag receiving true.
        try {
            DbUtils.runQuery(
                folderDao.primary as FolderDatabase_Impl,
                false,
                true,
                ActionLambda(11, folderDao, info)
            )
        } catch (e: Throwable) {
            BaseApplication.loadErrorFlag.postValue(true)
        }
    }
}
