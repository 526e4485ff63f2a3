package chain

import appset.AppSetIdRegistry
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import torrivan.TorriVanHelper

/**
 * Next step after an app set ID request (kind 11): a successful answer is passed on, a failed one
 * is replaced by the ID from the helper's registry.
 */
class ChainedTaskStep(val helper: TorriVanHelper, val kind: Int) : Continuation<AppSetIdInfo, Task<AppSetIdInfo>> {

    override fun then(task: Task<AppSetIdInfo>): Task<AppSetIdInfo> {
        if (task.isSuccessful) return task
        val registry = helper.secondary as AppSetIdRegistry
        return Tasks.forResult(AppSetIdInfo(registry.appSetId(), AppSetIdInfo.SCOPE_APP))
    }
}
