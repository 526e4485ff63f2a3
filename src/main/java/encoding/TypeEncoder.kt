package encoding

import protoencoding.ProtoEncoderContext

/**
 * Writes one type of object into the encoder context.
 */
fun interface TypeEncoder {
    fun encode(obj: Any?, context: ProtoEncoderContext)
}
