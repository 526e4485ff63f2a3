package codec

import android.media.MediaCodec
import video.FrameRenderedCallback

/**
 * Hands the platform codec's frame-rendered notice to the callback, naming the adapter (case 1).
 * Before API 30 the platform also reports frames with a time under 30 ms: those are dropped.
 */
class FrameRenderedRelay(
    val adapter: CodecAdapter,
    val callback: FrameRenderedCallback,
    val caseId: Int
) : MediaCodec.OnFrameRenderedListener {
    override fun onFrameRendered(codec: MediaCodec, presentationTimeUs: Long, nanoTime: Long) {
        if (android.os.Build.VERSION.SDK_INT < 30 && nanoTime < 30000L) {
            return
        }
        callback.onFrameRendered(adapter, presentationTimeUs, nanoTime)
    }
}
