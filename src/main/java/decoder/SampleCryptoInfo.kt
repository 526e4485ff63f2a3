package decoder

import android.media.MediaCodec

/**
 * The encryption details of one sample, kept in the platform's form for queueSecureInputBuffer.
 */
class SampleCryptoInfo {
    val frameworkCryptoInfo = MediaCodec.CryptoInfo()
}
