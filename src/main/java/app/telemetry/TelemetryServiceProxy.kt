package app.telemetry

import android.os.IBinder
import app.binder.BinderProxy

/** The proxy to the telemetry service; telemetry data goes to it with transaction code 1. */
class TelemetryServiceProxy(remote: IBinder, descriptor: String) : BinderProxy(remote, descriptor)
