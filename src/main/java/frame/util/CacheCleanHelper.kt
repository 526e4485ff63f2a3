package frame.util

import java.lang.ref.WeakReference

/**
 * The cleaner waiting for the next clean-up run, held weakly so a finished screen can go.
 */
object CacheCleanHelper {
    @JvmField
    var cleanerRef: WeakReference<CacheFileCleaner>? = null
}
