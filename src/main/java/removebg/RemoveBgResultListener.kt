/*
 * Handles two callback results for the remove-background flow, chosen by mode. Mode 0 takes a
 * result image URL and starts a cache download on the IO scope. Any other value takes a finish
 * flag that closes the activity and posts false to RemoveSaveActivity's shared result. Both
 * branches return Unit.
 */
package removebg

import com.callevex.removebg.RemoveBgActivity
import com.callevex.removebg.RemoveSaveActivity
import kotlinx.coroutines.launch
import logging.LoggerRegistry
import app.gallery.scope.ThreadPool

class RemoveBgResultListener(
    val activity: RemoveBgActivity,
    val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (this.mode) {
            0 -> {
                val url = value as String
                val pendingMedia = RemoveBgActivity.pendingMedia
                // Blank or whitespace-only URLs become empty here, so no download is started for
                // them.
                val trimmed = url.trim().toString()
                LoggerRegistry.dispatcher.logLazy {
                    "RemoveBgTT:: showRemoveBgImage: url: $url"
                }
                // runCatching only covers launching the coroutine; errors during the download are
                // caught inside DownloadImageToCache.
                runCatching {
                    if (trimmed.length > 0) {
                        LoggerRegistry.dispatcher.logLazy {
                            "RemoveBgTT:: showRemoveBgImage: Glide.with request"
                        }
                        ThreadPool.ioScope.launch {
                            DownloadImageToCache(activity, trimmed).execute()
                        }
                    }
                }
                Unit
            }
            else -> {
                val isFinish = value as Boolean
                val pendingMedia2 = RemoveBgActivity.pendingMedia
                LoggerRegistry.dispatcher.logLazy {
                    "initListener: finishCollageListener"
                }
                if (isFinish) {
                    this.activity.finish()
                    // postValue hands the value to observers on the main thread later, so this
                    // works from any calling thread.
                    RemoveSaveActivity.resultLiveData.postValue(false)
                }
                Unit
            }
        }
    }
}
