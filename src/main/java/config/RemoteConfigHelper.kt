package config

import android.content.Context
import app.config.RemoteConfig
import app.media.util.MediaUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Holds the Firebase Remote Config instance set up at start.
 */
object RemoteConfigHelper {

    var remoteConfig: FirebaseRemoteConfig? = null

    /**
     * Once the first fetch has completed, the shared config is handed to the readers that hold it;
     * until then they see null and take their fallbacks.
     */
    fun onFetchComplete(context: Context) {
        val config = RemoteConfig.getInstance()
        RemoteConfig.config = config
        MediaUtils.adConfig = config
    }

    /** The RMB exchange rate from remote config, 0 when no config is set. */
    fun getLocalRate(context: Context): Double =
        remoteConfig?.getDouble("exchange_rate_rmb") ?: 0.0
}
