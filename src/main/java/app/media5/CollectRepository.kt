/*
 * Writes and removes collected media through collectMediaDao; anything thrown is caught, never
 * rethrown, and only leads to BaseApplication.loadErrorFlag.i(true).
 */
package app.media5

import com.brisafen.common.BaseApplication
import com.brisafen.common.media.data.MediaData

class CollectRepository(val collectMediaDao: SolverSystem) {

    fun insertCollect(info: MediaData) {
        if (runCatching { collectMediaDao.insert(info) }.exceptionOrNull() != null) {
            BaseApplication.loadErrorFlag.i(true)
        }
    }


    fun deleteCollect(data: MediaData) {
        if (runCatching { collectMediaDao.delete(data) }.exceptionOrNull() != null) {
            BaseApplication.loadErrorFlag.i(true)
        }
    }
}
