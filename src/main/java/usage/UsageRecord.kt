package usage

/**
 * What is known about this run's place in the user's days of use.
 */
object UsageRecord {

    /** True only in the run that recorded the first day of use. */
    @JvmField
    var isFirstDay = false
}
