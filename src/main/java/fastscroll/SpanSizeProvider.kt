package fastscroll

/**
 * How many grid spans the item at a position takes.
 */
interface SpanSizeProvider {
    fun getSpanSize(item: Int): Int
}
