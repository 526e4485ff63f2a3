package album.ui

/**
 * An event of the album picker view: tag names it, value carries its data if it has any.
 */
class ValueEvent(val tag: String, val value: Any? = null) {

    override fun toString(): String = "ValueEvent(tag=$tag, value=$value)"
}
