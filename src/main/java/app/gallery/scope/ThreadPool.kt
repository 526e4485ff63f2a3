package app.gallery.scope

import dispatch.CoroutineLauncher
import dispatch.ExecutorDispatcher
import scopes.IoScope
import java.util.concurrent.Executors

object ThreadPool {
	val ioScope: IoScope

	init {
		// Fixed at ten threads, whatever the device core count.
		val coreCount = 5 * 2
		val executor = Executors.newFixedThreadPool(coreCount)
		ioScope = CoroutineLauncher.createScope(ExecutorDispatcher(executor))
	}

}
