package crypto

import android.media.MediaCodec

object CryptoSupport {

    /**
     * A blank encryption pattern (no encrypted or clear blocks), for copying a sample's pattern
     * into a codec's crypto info.
     */
    @JvmStatic
    fun create(): MediaCodec.CryptoInfo.Pattern = MediaCodec.CryptoInfo.Pattern(0, 0)
}
