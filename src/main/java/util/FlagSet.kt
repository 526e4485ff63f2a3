package util

/**
 * An immutable set of small int flags, such as the event ids of one round.
 */
class FlagSet private constructor(private val flags: IntArray) {

    fun contains(flag: Int): Boolean = flags.contains(flag)

    fun size(): Int = flags.size

    operator fun get(index: Int): Int = flags[index]

    class Builder {
        private val flags = LinkedHashSet<Int>()

        fun add(flag: Int): Builder {
            flags.add(flag)
            return this
        }

        fun build(): FlagSet = FlagSet(flags.toIntArray())
    }
}
