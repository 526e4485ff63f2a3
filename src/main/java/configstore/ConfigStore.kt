package configstore

import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Remote Config's string lookup, used by callers that read the activated cache and the defaults
 * cache themselves.
 */
object ConfigStore {

    /** Null when the cache holds no value for key. */
    @JvmStatic
    fun getStringFromCache(cache: ConfigCache, key: String): String? = cache.get(key)

    @JvmStatic
    fun logMissingValue(key: String, type: String) {
        Log.w("FirebaseRemoteConfig", "No value of type '$type' exists for parameter key '$key'.")
    }
}

/** The values of one source: the activated fetch or the defaults. */
class ConfigCache(private val firebase: FirebaseRemoteConfig, private val source: Int) {

    fun get(key: String): String? {
        val value = firebase.getValue(key)
        return if (value.source == source) value.asString() else null
    }

    /** Every key this cache holds, with its value. */
    fun currentConfig(): Map<String, String> {
        val values = HashMap<String, String>()
        for (key in firebase.getKeysByPrefix("")) {
            get(key)?.let { values[key] = it }
        }
        return values
    }
}

class ParameterHandler(firebase: FirebaseRemoteConfig) {

    val activatedCache = ConfigCache(firebase, FirebaseRemoteConfig.VALUE_SOURCE_REMOTE)

    val defaultsCache = ConfigCache(firebase, FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT)

    /**
     * Tells the listeners that an activated value was read. None are registered in this app, so
     * the read has no further effect.
     */
    fun notifyListeners(key: String, config: Map<String, String>) {
    }
}
