package app.enums

/**
 * The ordinal of a value that stands for an enum constant: the constant's own ordinal, or the
 * value itself when it is given as its ordinal number.
 */
object EnumIndex {
    @JvmStatic
    fun ordinalOf(value: Any): Int = if (value is Enum<*>) value.ordinal else value as Int
}
