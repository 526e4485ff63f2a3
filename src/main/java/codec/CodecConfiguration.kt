package codec

import android.media.MediaCodecInfo
import android.media.MediaCrypto
import android.media.MediaFormat
import android.view.Surface

/**
 * What a codec is created and configured with: the codec to create by name, the format, the
 * output surface and the crypto session (both null for plain buffer output).
 */
class CodecConfiguration(
    @JvmField val codecInfo: MediaCodecInfo?,
    @JvmField val mediaFormat: MediaFormat?,
    @JvmField val surface: Surface?,
    @JvmField val crypto: MediaCrypto?
)
