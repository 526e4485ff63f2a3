package datastore.core

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import datastore.file.FileProducer
import datastore.preferences.PreferencesSerializer
import kotlinx.coroutines.CoroutineScope

/**
 * The preferences store built by the library from the file, the migrations and the corruption
 * handler: a file that can't be read is replaced by what the handler returns.
 */
class CacheStore(
    val fileProducer: FileProducer,
    val serializer: PreferencesSerializer,
    val initTasks: List<DataMigrationWrapper>,
    val corruptionHandler: CorruptionHandler,
    val scope: CoroutineScope
) {
    @Suppress("UNCHECKED_CAST")
    val store: DataStore<Preferences> = PreferenceDataStoreFactory.create(
        ReplaceFileCorruptionHandler { corruptionHandler.handleCorruption(it) as Preferences },
        initTasks.flatMap { it.migrations } as List<DataMigration<Preferences>>,
        scope,
        fileProducer
    )
}
