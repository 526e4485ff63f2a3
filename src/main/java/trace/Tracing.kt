package trace

import android.os.Trace

/**
 * Named trace sections; begin and end must pair on the same thread.
 */
object Tracing {
    @JvmStatic
    fun begin(sectionName: String) {
        Trace.beginSection(sectionName)
    }

    @JvmStatic
    fun end() {
        Trace.endSection()
    }
}
