/*
 * Inserts and deletes folder records through the folder DAO; any exception thrown is caught and
 * only sets the application's loadErrorFlag to true.
 */
package media.dao

import com.brisafen.common.BaseApplication
import com.brisafen.common.media.data.FolderData

class SecretFolderWriter(val secretFolderDao: FolderDao) {

    fun saveFolder(folderData: FolderData) {
        runCatching {
            secretFolderDao.insert(folderData)
        }.onFailure {
            BaseApplication.loadErrorFlag.value = true
        }
    }

    fun removeFolder(info: FolderData) {
        runCatching {
            secretFolderDao.delete(info)
        }.onFailure {
            BaseApplication.loadErrorFlag.value = true
        }
    }
}
