package app.appinfo

import com.brisafen.common.BaseApplication
import com.brisafen.common.firebase.app.AppInfo

/**
 * Saves the app_info row through dao; a failed write only sets BaseApplication.loadErrorFlag.
 */
class AppInfoRepository(val dao: TaskState) {

    fun update(info: AppInfo) {
        if (runCatching { dao.insertOrUpdate(info) }.exceptionOrNull() != null) {
            BaseApplication.loadErrorFlag.i(true)
        }
    }
}
