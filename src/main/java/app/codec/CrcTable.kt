package app.codec

/**
 * Lookup table of the CRC-8 with polynomial x^8 + x^2 + x + 1 (0x07) that FLAC frame headers carry.
 */
object CrcTable {
    @JvmField
    val crc8Table: IntArray = IntArray(256) { index ->
        var crc = index
        repeat(8) {
            crc = if (crc and 0x80 != 0) ((crc shl 1) xor 0x07) and 0xFF else (crc shl 1) and 0xFF
        }
        crc
    }
}
