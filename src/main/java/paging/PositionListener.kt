package paging

/** Follows a pager: scrolling between pages, the selected page and the scroll state. */
interface PositionListener {
    fun onPositionScrolled(position: Int, offset: Float)

    fun onPositionSelected(position: Int)

    fun onStateChanged(state: Int)
}
