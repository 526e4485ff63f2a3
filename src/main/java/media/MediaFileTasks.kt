package media

import app.base.BaseActivity
import app.callbacks.EventDispatcher
import app.function.OneArgFunction
import app.trash.TrashManager
import com.brisafen.common.media.data.MediaData
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The gallery's file jobs on single items: moving to and restoring from the recycle bin go
 * through the trash manager; permanent deletes run one at a time on executor.
 */
object MediaFileTasks {

    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun restore(
        activity: BaseActivity,
        items: ArrayList<MediaData>,
        onSuccess: EventDispatcher?,
        onError: EventDispatcher?,
        onComplete: ((Any?) -> Any?)?,
    ) {
        TrashManager.restore(activity, items, onSuccess, onError, onComplete)
    }

    @JvmStatic
    fun moveToRecycleBin(
        activity: BaseActivity,
        items: ArrayList<MediaData>,
        onSuccess: OneArgFunction?,
        onError: OneArgFunction?,
        onComplete: ((Any?) -> Any?)?,
    ) {
        TrashManager.addToTrash(
            activity,
            items,
            onSuccess?.let { callback -> { value: Any? -> callback.invoke(value) } },
            onError?.let { callback -> { value: Any? -> callback.invoke(value) } },
            onComplete,
        )
    }
}
