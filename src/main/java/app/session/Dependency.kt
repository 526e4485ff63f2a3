/*
 * Pairs a coroutine Mutex with an optional Crashlytics sessions subscriber that can be set later.
 */
package app.session

import kotlinx.coroutines.sync.Mutex
import com.google.firebase.crashlytics.internal.common.CrashlyticsAppQualitySessionsSubscriber

data class Dependency(
    val mutex: Mutex,
    var subscriber: CrashlyticsAppQualitySessionsSubscriber? = null
)
