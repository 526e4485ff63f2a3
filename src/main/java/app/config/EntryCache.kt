/*
 * Computes a cache value for a string key. It first rejects empty keys and makes sure the store is
 * initialized, then returns null unless the store holds a config for the key whose p() is nonzero.
 * Otherwise it applies (or loads) that config, copies the store's cache entries under their lock,
 * and returns the key's entry.
 */
package app.config

import android.text.TextUtils
import androidx.recyclerview.widget.A0_2
import collection.EntryMap
import collection.CacheLock
import app.store.MeasurementStore
import com.google.android.gms.internal.measurement.M0
import com.google.android.gms.internal.measurement.w_2
import com.google.android.gms.common.internal.Preconditions
import java.util.LinkedHashMap

class EntryCache(@JvmField val store: MeasurementStore) : A0_2(20) {

    override fun c(key: Any): Any? {
        val name = key as String

        Preconditions.checkNotEmpty(name)

        store.ensureInitialized()

        Preconditions.checkNotEmpty(name)

        if (TextUtils.isEmpty(name))
            return null

        val config = store.configs[name] as M0?

        if ((config == null) || (config.p() == 0)) return null

        if (store.configs.containsKey(name) && store.configs[name] != null) {
            store.applyConfig(name, store.configs[name] as M0)
        } else
            store.loadConfig(name)

        // Snapshot of the cache entries, copied under the cache lock
        val cache = store.cache
        val map = LinkedHashMap<Any?, Any?>()
        synchronized(cache.g as CacheLock) {
            for (entry in (cache.f as EntryMap).map.entries) {
                map.put(entry.key, entry.value)
            }
        }
        // The lookup runs on the copy after the lock is released, and a key with no cache entry
        // yields null.
        return map.get(name) as w_2?
    }
}
