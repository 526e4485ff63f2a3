package defaults

import com.google.firebase.encoders.EncodingException
import encoding.TypeEncoder
import protoencoding.ProtoEncoderContext

/**
 * Used for objects whose class has no encoder of its own: it refuses them.
 */
class FallbackEncoder : TypeEncoder {
    override fun encode(obj: Any?, context: ProtoEncoderContext) {
        throw EncodingException("Couldn't find encoder for type " + obj?.javaClass?.canonicalName)
    }
}
