package app.measurement

import android.os.Bundle

/** Told of each measurement event logged for an origin. */
interface MeasurementEventListener {
    fun onEvent(origin: String?, name: String?, params: Bundle?, timestampInMillis: Long)
}
