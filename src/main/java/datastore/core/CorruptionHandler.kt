package datastore.core

import androidx.datastore.core.CorruptionException

/**
 * Decides what a data store does with a file it can't read: return a value to use instead, or
 * throw to fail the read.
 */
interface CorruptionHandler {
    fun handleCorruption(exception: CorruptionException): Any
}
