package playback

import android.content.Context
import com.google.android.gms.measurement.internal.MeasurementConfig
import com.google.android.gms.measurement.internal.MeasurementHost
import com.google.android.gms.measurement.internal.MeasurementLogger
import com.google.android.gms.measurement.internal.Scheduler
import com.google.android.gms.measurement.internal.ScreenTracker
import com.google.android.gms.measurement.internal.SessionTracker

/**
 * The measurement component of the app: its logger and worker, and the screen and session
 * trackers that the activity callbacks feed. The trackers are made by initialize(), which
 * prepare() runs on first use.
 */
class AppComponent(private val context: Context) {

    private val logger = MeasurementLogger()
    private val scheduler = Scheduler()
    private var screenTracker: ScreenTracker? = null
    private var sessionTracker: SessionTracker? = null

    fun logger(): MeasurementLogger = logger

    fun scheduler(): Scheduler = scheduler

    @Synchronized
    fun initialize() {
        if (screenTracker != null) return
        val host = MeasurementHost(MeasurementConfig(context), scheduler)
        screenTracker = ScreenTracker(host, scheduler)
        sessionTracker = SessionTracker(scheduler)
    }

    fun prepare() {
        initialize()
    }

    fun screenTracker(): ScreenTracker {
        prepare()
        return screenTracker!!
    }

    fun sessionTracker(): SessionTracker {
        prepare()
        return sessionTracker!!
    }
}
