package video

import codec.CodecAdapter

/**
 * Told when the codec has rendered an output frame to the surface.
 */
interface FrameRenderedCallback {
    fun onFrameRendered(codec: CodecAdapter, presentationTimeUs: Long, nanoTime: Long)
}
