/*
 * Reacts to a completion or close event in one of three ways, picked by mode. Mode 0 removes a
 * pending runnable from a MainHandler's handler. Mode 1 passes the close cause to a CloseHandler,
 * closes the actor's queue, then hands every queued element to a shared action. Any other mode
 * copies a Deferred's outcome into a FutureCompleter's future.
 */
package app.concurrent

import app.function.OneArgFunction
import futures.FutureCompleter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import queue.CloseHandler
import queue.CropChangeListener
import queue.MediaListViewModel
import queue.MessageActor
import screens.ScreenTask

class CompletionCallback(val mode: Int, val target: Any, val state: Any) : OneArgFunction {
    override fun invoke(arg: Any?): Any? {
        if (mode == 0) {
            (target as MainHandler).handler.removeCallbacks(state as Runnable)
        } else if (mode != 1) {
            // A null cause means the Deferred finished normally. A non-null cause is either a
            // cancellation or a failure.
            val cause = arg as Throwable?
            val dCurrentTask = (target as FutureCompleter)
            if (cause != null) {
                if (cause is CancellationException) {
                    dCurrentTask.attempted = true
                    val future = dCurrentTask.future
                    // The true argument lets the cancel interrupt a running task. The fields are
                    // cleared only when the delegate takes the outcome, so a future that is
                    // already complete keeps its references.
                    if (future != null && future.delegate.cancel(true)) {
                        dCurrentTask.tag = null
                        dCurrentTask.future = null
                        dCurrentTask.cancellation = null
                    }
                } else {
                    dCurrentTask.attempted = true
                    val future = dCurrentTask.future
                    if (future != null && future.delegate.setException(cause)) {
                        dCurrentTask.tag = null
                        dCurrentTask.future = null
                        dCurrentTask.cancellation = null
                    }
                }
            } else {
                // getCompleted throws if the Deferred has not finished. This path relies on being
                // called only after completion with a null cause.
                val result = ((state as Deferred<*>).getCompleted())
                dCurrentTask.attempted = true
                val future = dCurrentTask.future
                if (future != null && future.delegate.set(result)) {
                    dCurrentTask.tag = null
                    dCurrentTask.future = null
                    dCurrentTask.cancellation = null
                }
            }
        } else {
            val cause = arg as Throwable?
            (target as CloseHandler).invoke(cause)
            val currentCoroutine = state as MessageActor
            val taskHandler = currentCoroutine.d as CropChangeListener
            // The queue is closed before the drain, so the loop below sees a fixed set of
            // elements.
            taskHandler.close(cause, false)
            // Hand every element still queued to the shared handler
            var delivered: Unit?
            do {
                var element = (currentCoroutine.d as CropChangeListener).poll()
                // A polled MediaListViewModel counts as an empty poll and ends the drain, the same
                // as a null element.
                if (element is MediaListViewModel) {
                    element = null
                }
                delivered = null
                if (element != null) {
                    ScreenTask.action.invoke(element, cause)
                    delivered = Unit
                }
            } while (delivered != null)
        }
        return Unit
    }
}
