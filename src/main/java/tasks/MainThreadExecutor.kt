package tasks

import android.os.Handler
import app.media.folder.MultiRoleWrapper
import java.util.concurrent.Executor

/**
 * Posts its tasks to the main-thread handler that the owning wrapper keeps (case 3).
 */
class MainThreadExecutor(val owner: MultiRoleWrapper, val caseId: Int) : Executor {
    override fun execute(command: Runnable) {
        (owner.tertiary as Handler).post(command)
    }
}
