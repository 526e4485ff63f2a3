/*
 * Lazily builds a single preferences data store and returns that same instance on every later
 * read. On first access, getValue wires a CacheStore from a file producer backed by
 * PreferencesFileFactory, the preferences serializer, the migrations from produceMigrations, a
 * corruption handler and the scope. It then wraps the CacheStore in a DataStoreImpl and caches it.
 */
package app.datastore

import android.content.Context
import app.config.AppConfig
import app.config.MultiCallback
import app.function.OneArgFunction
import app.media.util.MediaUtils
import datastore.core.CacheStore
import datastore.core.CorruptionHandler
import datastore.core.DataMigrationWrapper
import datastore.file.FileProducer
import datastore.preferences.DataStoreImpl
import datastore.preferences.PreferencesSerializer
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

class DataStoreDelegate(
    val name: String,
    private val corruptionHandler: MultiCallback?,
    private val produceMigrations: OneArgFunction,
    private val scope: CoroutineScope
) {
    @Volatile
    private var dataStore: DataStoreImpl? = null
    private val lock = Any()

    fun getValue(thisRef: Context, property: KProperty<*>): DataStoreImpl {
        // The volatile read skips the lock once the store exists. The second null check inside the
        // lock stops two threads that both saw null from each building a store.
        return dataStore ?: synchronized(lock) {
            dataStore ?: run {
                // The application context is used so the store never holds on to the caller's
                // Activity.
                val applicationContext = thisRef.applicationContext
                val handler: CorruptionHandler = corruptionHandler ?: AppConfig(4)

                // The producer's result must be a List, or the cast throws.
                val list = produceMigrations.invoke(applicationContext) as List<*>

                val pathProducer = PreferencesFileFactory(applicationContext, this)

                val cacheStore = CacheStore(
                    FileProducer(pathProducer, 3),
                    PreferencesSerializer,
                    MediaUtils.singletonListOf(
                        DataMigrationWrapper(list, null)
                    ),
                    handler,
                    scope
                )

                DataStoreImpl(cacheStore).also { dataStore = it }
            }
        }
    }
}
