package app.session

import Xa.d_2
import com.google.firebase.crashlytics.internal.common.CrashlyticsAppQualitySessionsSubscriber

/**
 * mutex is fixed at construction; subscriber is optional and may be set later.
 */
data class Dependency(
    val mutex: d_2,
    var subscriber: CrashlyticsAppQualitySessionsSubscriber? = null
)
