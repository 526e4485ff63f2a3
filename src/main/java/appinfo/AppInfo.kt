package appinfo

import analytics.AnalyticsHolder
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's version, set by the application before the base setup runs.
 */
object AppInfo {

    var versionCode: Long = 0L

    var versionName: String = ""

    /** The instance set at start; null until then. */
    val firebaseAnalytics: FirebaseAnalytics?
        get() = AnalyticsHolder.analytics
}
