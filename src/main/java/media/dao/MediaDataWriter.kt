package media.dao

import com.brisafen.common.BaseApplication
import com.brisafen.common.media.data.MediaData

import java.util.AbstractList

/**
 * Insert failures are never thrown to the caller. They only set loadErrorFlag to true, and this
 * class never resets it.
 */
class MediaDataWriter(private val mediaDataDao: MediaDao) {

    fun saveList(list: AbstractList<MediaData>) {
        // Callers must read loadErrorFlag to learn whether the write happened.
        runCatching { mediaDataDao.insertList(list) }.onFailure {
            BaseApplication.loadErrorFlag.value = true
        }
    }

    fun saveMedia(info: MediaData) {
        runCatching { mediaDataDao.insertMedia(info) }.onFailure {
            BaseApplication.loadErrorFlag.value = true
        }
    }

    fun saveMediaList(mediaDataList: List<MediaData>) {
        runCatching { mediaDataDao.insertMediaList(mediaDataList) }.onFailure {
            BaseApplication.loadErrorFlag.value = true
        }
    }

    fun deleteList(list: AbstractList<MediaData>) {
        runCatching { mediaDataDao.deleteList(list) }.onFailure {
            BaseApplication.loadErrorFlag.value = true
        }
    }

    /** The vault's media table, read directly by the vault's start-up. */
    val secretDataDao: MediaDao
        get() = mediaDataDao

    /**
     * Files the records as moved to the vault's trash (marked, stamped with the time, saved). False
     * when the write failed.
     */
    suspend fun delete(list: List<MediaData>): Boolean = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        val now = System.currentTimeMillis()
        for (media in list) {
            media.isCollect = true
            media.modifyTime = now
        }
        runCatching { mediaDataDao.insertMediaList(list) }.isSuccess
    }
}
