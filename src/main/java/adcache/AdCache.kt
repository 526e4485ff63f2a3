package adcache

import java.util.concurrent.ConcurrentHashMap

/** The ads loaded so far, by placement id; a later load for a placement replaces the earlier ad. */
class AdCache {
    @JvmField
    val ads = ConcurrentHashMap<String, Any>()
}
