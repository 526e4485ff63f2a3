package result

/**
 * A loaded result that can be copied with extra entries added.
 */
interface CopyableResult {
    fun copy(extra: List<*>): Any
}
