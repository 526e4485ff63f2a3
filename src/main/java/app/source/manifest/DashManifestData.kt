package app.source.manifest

import android.net.Uri

/**
 * The parts of a DASH manifest that manifest loading reads: its periods (by start time), whether
 * it is live, when it was published, where to load the next one, and how to sync the clock.
 */
class DashManifestData(
    val periods: List<Period>,
    val dynamic: Boolean,
    val publishTimeMs: Long,
    val location: Uri?,
    val utcTiming: UtcTiming?,
) {

    class Period(val id: String?, val startMs: Long)

    /** The UtcTiming element: b is the scheme id, c the value. */
    class UtcTiming(val b: String, val c: String)

    fun getPeriod(index: Int): Period = periods[index]
}
