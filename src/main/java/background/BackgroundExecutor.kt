package background

import app.rules.MediaCache

/** Runs media work off the main thread, one task after another, on the media cache's thread. */
object BackgroundExecutor {

    @JvmStatic
    fun execute(task: Runnable) {
        MediaCache.executor.execute(task)
    }
}
