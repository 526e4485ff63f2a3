package secretfolder

import com.brisafen.common.media.data.FolderData

/**
 * The secret folder database's folder_data table.
 */
interface SecretFolderDao {
    fun getAll(): List<*>

    fun insertAll(list: List<*>)

    fun insert(data: FolderData)

    fun delete(data: FolderData)
}
