package analytics

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import com.google.android.material.resources.MaterialAttributes
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Holds the app's Firebase Analytics instance, set once at start. Callers read it under several
 * names; all of them give the same instance.
 */
object AnalyticsHolder {

    @JvmField
    var analytics: FirebaseAnalytics? = null

    @JvmField
    var instance: FirebaseAnalytics? = null

    @JvmStatic
    var firebaseAnalytics: FirebaseAnalytics?
        get() = analytics
        set(value) {
            analytics = value
            instance = value
        }

    @JvmStatic
    val firebase: FirebaseAnalytics?
        get() = analytics

    /** Does nothing until the instance is set. */
    @JvmStatic
    fun logEvent(name: String, params: Bundle?) {
        analytics?.logEvent(name, params)
    }

    /** The theme's value for [attr], or null when the theme does not set it. */
    @JvmStatic
    fun resolveAttribute(attr: Int, context: Context): TypedValue? = MaterialAttributes.resolve(context, attr)

    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)

    /** The platform's API level, stored with the app_info row. */
    @JvmStatic
    val osVersion: Long
        get() = android.os.Build.VERSION.SDK_INT.toLong()
}
