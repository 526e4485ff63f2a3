package codec

import android.media.MediaCodecInfo

/**
 * The device's media codecs, and what a codec supports or requires for a MIME type.
 */
interface CodecList {
    fun getCodecCount(): Int

    fun getCodecInfoAt(index: Int): MediaCodecInfo

    /** Whether secure decoders have to be asked for by name. */
    fun secureDecodersExplicit(): Boolean

    fun isFeatureSupported(feature: String?, mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean

    fun isFeatureRequired(feature: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean
}
