package app.telemetry

import app.gms.RemoteClient

/** The client bound to the telemetry service. */
interface TelemetryClient : RemoteClient
