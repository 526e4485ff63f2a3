package androidx.fragment.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry

/**
 * Hands one lifecycle event to the registry, at most once however often it is run.
 */
class h_2(val registry: LifecycleRegistry, val event: Lifecycle.Event) : Runnable {
    private var dispatched = false

    override fun run() {
        if (!dispatched) {
            registry.handleLifecycleEvent(event)
            dispatched = true
        }
    }
}
