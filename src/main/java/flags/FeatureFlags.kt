package flags

import app.config.RemoteConfig

/** Features switched on and off from the remote config, read by key. */
object FeatureFlags {

    @JvmStatic
    fun isEnabled(key: String): Boolean = RemoteConfig.getInstance().getBoolean(key)
}
