package sync

/**
 * A sync that a posted task finishes, successfully or not.
 */
fun interface SyncSession {
    fun finish(success: Boolean)
}
