/*
 * Provides one shared coroutine scope whose work runs on a fixed pool of ten threads, created on
 * first access to the object.
 */
package app.gallery.scope

import kotlinx.coroutines.CoroutineScope as IoScope
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

object ThreadPool {
	val ioScope: IoScope

	init {
		val coreCount = 5 * 2
		val executor = Executors.newFixedThreadPool(coreCount)
		ioScope = IoScope(executor.asCoroutineDispatcher())
	}

}
