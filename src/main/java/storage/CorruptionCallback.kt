package storage

import androidx.datastore.core.CorruptionException
import datastore.core.CorruptionHandler

/** Decides what replaces stored data that could not be read. */
interface CorruptionCallback : CorruptionHandler {
    fun onCorruption(exception: CorruptionException): Any?

    /** The data store's handler takes the replacement that onCorruption gives. */
    override fun handleCorruption(exception: CorruptionException): Any = onCorruption(exception)!!
}
