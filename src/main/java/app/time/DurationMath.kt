package app.time

import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit

/**
 * Durations kept as one Long: the value shifted left by one, with the low bit telling the unit (0
 * nanoseconds, 1 milliseconds). Values past the nanosecond range are kept in milliseconds.
 */
object DurationMath {
    const val MAX_NANOS = Long.MAX_VALUE / 2 / 1_000_000 * 1_000_000 - 1
    const val MAX_MILLIS = Long.MAX_VALUE / 2
    const val MAX_NANOS_IN_MILLIS = MAX_NANOS / 1_000_000

    @JvmField
    val infinite: Long = durationOfMillis(MAX_MILLIS)

    @JvmField
    val negativeInfinite: Long = durationOfMillis(-MAX_MILLIS)

    @JvmStatic
    fun durationOfNanos(nanos: Long): Long = nanos shl 1

    @JvmStatic
    fun durationOfMillis(millis: Long): Long = (millis shl 1) + 1

    @JvmStatic
    fun isInfinite(duration: Long): Boolean = duration == infinite || duration == negativeInfinite

    @JvmStatic
    fun negate(duration: Long): Long = ((-(duration shr 1)) shl 1) + (duration.toInt() and 1)

    @JvmStatic
    fun convertDurationUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
        timeUnitOf(targetUnit).convert(value, timeUnitOf(sourceUnit))

    /**
     * value in unit as a duration, kept in nanoseconds while it fits and in milliseconds beyond.
     */
    @JvmStatic
    fun toDuration(value: Long, unit: DurationUnit): Long {
        val maxNsInUnit = convertDurationUnit(MAX_NANOS, DurationUnit.NANOSECONDS, unit)
        if (value in -maxNsInUnit..maxNsInUnit) {
            return durationOfNanos(convertDurationUnit(value, unit, DurationUnit.NANOSECONDS))
        }
        val millis = convertDurationUnit(value, unit, DurationUnit.MILLISECONDS)
        return durationOfMillis(millis.coerceIn(-MAX_MILLIS, MAX_MILLIS))
    }

    /**
     * The sum of a duration in milliseconds and one in nanoseconds.
     */
    @JvmStatic
    fun addMixedRanges(thisMillis: Long, otherNanos: Long): Long {
        val otherMillis = otherNanos / 1_000_000
        val resultMillis = thisMillis + otherMillis
        return if (resultMillis in -MAX_NANOS_IN_MILLIS..MAX_NANOS_IN_MILLIS) {
            val otherNanoRemainder = otherNanos - otherMillis * 1_000_000
            durationOfNanos(resultMillis * 1_000_000 + otherNanoRemainder)
        } else {
            durationOfMillis(resultMillis.coerceIn(-MAX_MILLIS, MAX_MILLIS))
        }
    }

    private fun timeUnitOf(unit: DurationUnit): TimeUnit = when (unit) {
        DurationUnit.NANOSECONDS -> TimeUnit.NANOSECONDS
        DurationUnit.MICROSECONDS -> TimeUnit.MICROSECONDS
        DurationUnit.MILLISECONDS -> TimeUnit.MILLISECONDS
        DurationUnit.SECONDS -> TimeUnit.SECONDS
        DurationUnit.MINUTES -> TimeUnit.MINUTES
        DurationUnit.HOURS -> TimeUnit.HOURS
        DurationUnit.DAYS -> TimeUnit.DAYS
    }
}
