package app.util

/**
 * Small helpers that stand for expressions the compiler put in line.
 */
object InlineUtils {

    /** (end - start) * fraction + base; with base equal to start, the value fraction of the way from start to end. */
    @JvmStatic
    fun interpolate(end: Float, start: Float, fraction: Float, base: Float): Float = (end - start) * fraction + base

    /** The three parts joined, a null part as "null". */
    @JvmStatic
    fun concat(first: String?, second: String?, third: String?): String = first + second + third
}
