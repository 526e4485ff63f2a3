package collections

/**
 * A list that can't be changed after it is made.
 */
class ImmutableSeq(items: Collection<*>) : AbstractList<Any?>() {
    private val items: List<Any?> = ArrayList(items)

    override val size: Int
        get() = items.size

    override fun get(index: Int): Any? = items[index]
}
