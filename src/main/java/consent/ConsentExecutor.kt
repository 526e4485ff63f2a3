package consent

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/**
 * Runs the consent storage actions on the main thread.
 */
class ConsentExecutor(private val handler: Handler = Handler(Looper.getMainLooper())) : Executor {
    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
