package app.metrics

/**
 * Counts of the touches on an ad: taps (c) and presses (p) for quick (q), video (v), held video
 * (hv) and click (c) events, each as the names of the signals they are sent under.
 */
class TouchStats {
    @JvmField var tcq: Long = 0
    @JvmField var tpq: Long = 0
    @JvmField var tcv: Long = 0
    @JvmField var tpv: Long = 0
    @JvmField var tchv: Long = 0
    @JvmField var tphv: Long = 0
    @JvmField var tcc: Long = 0
    @JvmField var tpc: Long = 0
}
