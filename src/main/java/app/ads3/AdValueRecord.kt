package app.ads3

/**
 * The running ad value of one time window: when the window started, the value carried so far, and
 * whether the window's and the record's first events were logged.
 */
class AdValueRecord(
    var lastTime: Long,
    var value: Float,
    var isReport: Boolean,
    var isFirstReport: Boolean
) {
    companion object {
        /** The records in use, by record key, shared by every recorder in the process. */
        @JvmField
        val cache = HashMap<String, AdValueRecord>()
    }
}
