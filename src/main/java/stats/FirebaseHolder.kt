package stats

import analytics.AnalyticsHolder
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's Firebase analytics instance, null until it is set up.
 */
object FirebaseHolder {
    @JvmStatic
    val analytics: FirebaseAnalytics?
        get() = AnalyticsHolder.analytics
}
