package storage

import androidx.datastore.core.CorruptionException

/**
 * Gives the value that replaces a data store file that can't be read.
 */
interface CorruptionHandler {
    fun handleCorruption(exception: CorruptionException): Any
}
