/*
 * Wraps the trash MediaDao's bulk insert and delete. Any Throwable from the DAO is caught and
 * reported by posting true to BaseApplication.loadErrorFlag instead of being rethrown.
 */
package app.trash

import com.brisafen.common.BaseApplication
import com.brisafen.common.media.data.MediaData
import dao.MediaDao

class TrashMediaRepository(val trashMediaDao: MediaDao) {

    fun insert(mediaDataList: List<MediaData>) {
        val result = try {
            trashMediaDao.insertAll(mediaDataList)
            Result.success(Unit)
        } catch (t: Throwable) {
            Result.failure(t)
        }
        // Neither method returns anything, so the posted flag is the only error signal callers can
        // observe.
        if (result.exceptionOrNull() != null) {
            BaseApplication.loadErrorFlag.postValue(true)
        }
    }

    fun delete(list: ArrayList<MediaData>) {
        val result = try {
            trashMediaDao.deleteAll(list)
            Result.success(Unit)
        } catch (t: Throwable) {
            Result.failure(t)
        }
        if (result.exceptionOrNull() != null) {
            BaseApplication.loadErrorFlag.postValue(true)
        }
    }
}
