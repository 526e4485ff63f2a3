package app.source

import android.os.SystemClock
import com.google.android.exoplayer2.upstream.DataSpec

/**
 * What a load event is told about the load: the data it read, if known, and when.
 */
class LoadEventData(val dataSpec: DataSpec? = null) {

    val elapsedRealtimeMs: Long = SystemClock.elapsedRealtime()

    override fun toString(): String = "LoadEventData(uri=${dataSpec?.uri}, at=$elapsedRealtimeMs)"
}
