package dao

import com.brisafen.common.media.data.MediaData

/**
 * The trash database's media_data table.
 */
interface MediaDao {
    fun getAll(): List<*>

    fun insertAll(list: List<*>)

    fun insert(data: MediaData)

    fun deleteAll(list: List<*>)
}
