package datastore.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import datastore.core.CacheStore
import kotlinx.coroutines.flow.Flow

/**
 * The preferences data store handed out by DataStoreDelegate; reads and updates go to the store
 * that cacheStore built.
 */
class DataStoreImpl(val cacheStore: CacheStore) : DataStore<Preferences> {
    override val data: Flow<Preferences>
        get() = cacheStore.store.data

    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences =
        cacheStore.store.updateData(transform)
}
