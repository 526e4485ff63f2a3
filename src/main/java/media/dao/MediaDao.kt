/*
 * Reads every stored MediaData row, inserts one row or a list, and deletes a list.
 */
package media.dao

import com.brisafen.common.media.data.MediaData
import java.util.AbstractList

/**
 * The secret data database's media_data table.
 */
interface MediaDao {
    fun getAll(): List<MediaData>

    fun insertList(list: AbstractList<MediaData>)

    fun insertMedia(info: MediaData)

    fun insertMediaList(mediaDataList: List<MediaData>)

    fun deleteList(list: AbstractList<MediaData>)
}
