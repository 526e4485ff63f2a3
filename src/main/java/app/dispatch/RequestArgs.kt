package app.dispatch

/** What a request is built from: where it comes from and the settings it carries. */
class RequestArgs(@JvmField val source: Any?, @JvmField val settings: Any?)
