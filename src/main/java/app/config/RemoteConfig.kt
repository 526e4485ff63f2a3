package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import configstore.ParameterHandler

/**
 * The app's view of Firebase Remote Config. Each value is the activated one, else the default
 * from res/xml/remote_config_defaults.xml.
 */
class RemoteConfig private constructor(private val firebase: FirebaseRemoteConfig) {

    /** Reads a key from the activated values and then from the defaults. */
    val parameterHandler = ParameterHandler(firebase)

    fun getBoolean(key: String?): Boolean = firebase.getBoolean(key)

    fun getLong(key: String?): Long = firebase.getLong(key)

    fun getDouble(key: String?): Double = firebase.getDouble(key)

    companion object {

        private var shared: RemoteConfig? = null

        /** Null until the first fetch has completed. */
        @JvmStatic
        var config: RemoteConfig? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): RemoteConfig =
            shared ?: RemoteConfig(FirebaseRemoteConfig.getInstance()).also { shared = it }

        @JvmStatic
        fun instance(): RemoteConfig = getInstance()
    }

    fun getString(key: String?): String = firebase.getString(key)
}
