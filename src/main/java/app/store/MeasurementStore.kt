package app.store

import app.config.EntryCache
import com.google.android.gms.internal.measurement.M0
import com.google.android.gms.internal.measurement.w_2

/**
 * The measurement configs of the apps being measured, by app name, and the cache of the runtimes
 * built from them. The store is used from one thread: the first one to use it.
 */
class MeasurementStore {

    @JvmField
    val configs: MutableMap<String, M0?> = HashMap()

    @JvmField
    val cache: EntryCache = EntryCache(this)

    private var owner: Thread? = null

    /** Notes the thread that uses the store; a call from any other thread throws. */
    fun ensureInitialized() {
        synchronized(this) {
            val current = Thread.currentThread()
            if (owner == null) owner = current
            check(owner === current) { "Measurement store used off its thread" }
        }
    }

    /** Builds the runtime of name's config and caches it in place of any earlier one. */
    fun applyConfig(name: String, config: M0) {
        cache.put(name, w_2(name, config))
    }

    /** Builds the runtime from the config held for name, if there is one. */
    fun loadConfig(name: String) {
        val config = configs[name] ?: return
        applyConfig(name, config)
    }
}
