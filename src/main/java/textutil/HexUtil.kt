package textutil

/** The digits of lower-case hexadecimal text. */
object HexUtil {
    @JvmField
    val HEX_CHARS: CharArray = "0123456789abcdef".toCharArray()
}
