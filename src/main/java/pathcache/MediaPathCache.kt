package pathcache

/**
 * The media paths seen by the scans and the ones whose file is gone. After the first scan
 * (initialized) changes are queued in the pending sets and applied by the next scan; all of it is
 * guarded by lock.
 */
object MediaPathCache {
    @JvmField
    val lock = Any()
    @JvmField
    var initialized = false
    @JvmField
    val knownPaths: HashSet<String> = HashSet()
    @JvmField
    val missingPaths: HashSet<String> = HashSet()
    @JvmField
    val pendingKnown: HashSet<String> = HashSet()
    @JvmField
    val pendingMissing: HashSet<String> = HashSet()
    @JvmField
    val pendingRestored: HashSet<String> = HashSet()
}
