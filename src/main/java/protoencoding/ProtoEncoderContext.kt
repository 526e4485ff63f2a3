/*
 * Encodes values as protocol buffer fields, writing each field as a tag (fieldNumber shl 3, or'ed
 * with the wire type) followed by its payload. Default values (null, false, zero, empty text or
 * bytes) write nothing, so those fields are absent from the output. A collection repeats the field
 * once per element. Any other object is encoded by a child context into a buffer, and that buffer
 * is then written length-delimited. Every add returns this, so calls chain.
 */
package protoencoding

import defaults.FallbackEncoder
import encoding.TypeEncoder
import java.io.ByteArrayOutputStream
import java.io.OutputStream

/**
 * Writes fields in protocol buffer wire form to the output stream. Nested objects are written with
 * the encoder registered for their class, or the fallback when there is none.
 */
class ProtoEncoderContext(
    val output: OutputStream,
    val objectEncoders: Map<Any?, Any?>,
    val valueEncoders: Map<Any?, Any?>,
    val fallbackEncoder: FallbackEncoder
) {
    /**
     * A map writes each Map.Entry as a repeated field; entries fall to the else branch and are
     * encoded by whatever encoder is registered for their runtime class.
     */
    fun add(fieldNumber: Int, value: Any?): ProtoEncoderContext {
        when (value) {
            null -> {}
            is Boolean -> if (value) writeVarintField(fieldNumber, 1L)
            is Int -> if (value != 0) writeVarintField(fieldNumber, value.toLong())
            is Long -> if (value != 0L) writeVarintField(fieldNumber, value)
            is Double -> if (value != 0.0) {
                // Wire type 1 is fixed 64-bit; field 3 gives the tag (3 shl 3) or 1 = 25.
                writeVarint(((fieldNumber shl 3) or 1).toLong())
                writeFixed64(java.lang.Double.doubleToLongBits(value))
            }
            is Float -> if (value != 0f) {
                // Wire type 5 is fixed 32-bit, followed by the float's IEEE bits.
                writeVarint(((fieldNumber shl 3) or 5).toLong())
                writeFixed32(java.lang.Float.floatToIntBits(value))
            }
            is CharSequence -> if (value.isNotEmpty()) writeBytesField(fieldNumber, value.toString().toByteArray(Charsets.UTF_8))
            is ByteArray -> if (value.isNotEmpty()) writeBytesField(fieldNumber, value)
            is Collection<*> -> for (item in value) add(fieldNumber, item)
            is Map<*, *> -> for (entry in value.entries) add(fieldNumber, entry)
            else -> {
                val nested = ByteArrayOutputStream()
                // The lookup uses the exact runtime class, so a subclass does not pick up its
                // superclass's encoder and gets the fallback instead.
                val encoder = (objectEncoders[value.javaClass] ?: fallbackEncoder) as TypeEncoder
                // The child context shares the same encoder maps but writes to its own buffer, so
                // the length is known before any bytes reach output.
                encoder.encode(value, ProtoEncoderContext(nested, objectEncoders, valueEncoders, fallbackEncoder))
                val bytes = nested.toByteArray()
                if (bytes.isNotEmpty()) writeBytesField(fieldNumber, bytes)
            }
        }
        return this
    }

    private fun writeVarintField(fieldNumber: Int, value: Long) {
        // Wire type 0 (varint) leaves the tag's low three bits at zero.
        writeVarint((fieldNumber shl 3).toLong())
        writeVarint(value)
    }

    private fun writeBytesField(fieldNumber: Int, bytes: ByteArray) {
        // Wire type 2 is length-delimited: the tag, then the byte count as a varint, then the
        // bytes.
        writeVarint(((fieldNumber shl 3) or 2).toLong())
        writeVarint(bytes.size.toLong())
        output.write(bytes)
    }

    private fun writeVarint(value: Long) {
        var rest = value
        // Emits seven bits per byte, lowest first, setting the high bit while more remain. For 300
        // this gives 0xAC then 0x02. A negative Int is sign-extended to Long, and ushr makes it
        // take ten bytes.
        while (rest and 0x7FL.inv() != 0L) {
            output.write(((rest and 0x7F) or 0x80).toInt())
            rest = rest ushr 7
        }
        output.write(rest.toInt())
    }

    private fun writeFixed32(value: Int) {
        // The bytes are written little-endian, least significant first.
        for (i in 0 until 4) output.write((value ushr (8 * i)) and 0xFF)
    }

    private fun writeFixed64(value: Long) {
        for (i in 0 until 8) output.write(((value ushr (8 * i)) and 0xFF).toInt())
    }
}
