package enums

/** The position of a device category among the known categories, 1 to 4, counting from 0. */
object EnumOrdinals {
    @JvmStatic
    fun ordinal(category: Int): Int = category - 1
}
