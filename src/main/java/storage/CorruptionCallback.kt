package storage

import androidx.datastore.core.CorruptionException

/** Decides what replaces stored data that could not be read. */
interface CorruptionCallback {
    fun onCorruption(exception: CorruptionException): Any?
}
