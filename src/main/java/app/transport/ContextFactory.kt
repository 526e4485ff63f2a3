package app.transport

import android.content.Context
import app.clocks.TickSource
import app.clocks.TimeSource

/**
 * What a transport backend is created with: the application context and the two clocks that time
 * its events, the wall clock and the monotonic one.
 */
class ContextFactory(
    @JvmField val applicationContext: Context,
    @JvmField val wallClock: TimeSource,
    @JvmField val monotonicClock: TickSource,
)
