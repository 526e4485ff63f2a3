package media.dao

import com.brisafen.common.media.data.FolderData

/**
 * Access to the stored vault folders (the folder_data table).
 */
interface FolderDao {

    fun insert(data: FolderData)

    fun delete(data: FolderData)

    fun getAll(): List<*>

    fun insertAll(list: List<*>)
}
