package album.ui

/**
 * Told of the album picker view's events, such as opening or closing its folder list.
 */
fun interface ItemActionListener {

    fun onItemAction(event: ValueEvent?)
}
