package adcore

/** Reports how long each ad request took, and how it ended, to its reporter. */
class AdRequestTracker(@JvmField val reporter: Reporter) {

    interface Reporter {
        fun reportFailure(code: Int, durationMs: Long, adapter: String?, network: String?, message: String?)

        fun reportSuccess(code: Int, durationMs: Long)
    }
}
