package adapters

/**
 * Gives the height in pixels of the rows of a view type, so a fast-scroll list can measure its
 * content without laying every row out.
 */
interface ItemSizeProvider {
    fun getItemSize(position: Int): Int
}
