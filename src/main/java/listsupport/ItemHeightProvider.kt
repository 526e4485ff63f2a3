package listsupport

/**
 * Tells a fast scroller how tall a row of each view type is, so the list's whole height can be
 * worked out without laying it out.
 */
interface ItemHeightProvider {

    fun getItemHeight(viewType: Int): Int
}
