package appcheck

import interop.AppCheckTokenProvider
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The App Check token source: its listeners, the refresher that runs while any listener is
 * registered, and the last token it received.
 */
class DefaultAppCheck : AppCheckTokenProvider {

    val tokenListeners: MutableList<Any> = CopyOnWriteArrayList()

    val appCheckListeners: MutableList<Any> = CopyOnWriteArrayList()

    val refreshManager = RefreshManager()

    @Volatile
    var cachedToken: AppCheckToken? = null

    /** Refreshes tokens in the background while listenerCount is above zero. */
    class RefreshManager {
        @Volatile
        var listenerCount = 0
    }

    /** A token, with when it was received and how long it stays valid, both in milliseconds. */
    class AppCheckToken(val token: Any?, val receivedAtMillis: Long, val expiresInMillis: Long)
}
