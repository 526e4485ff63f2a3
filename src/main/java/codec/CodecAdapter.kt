/*
 * Declares the calls through which the renderers work a media codec. Input buffer indices come
 * from dequeueInputBufferIndex; each buffer is filled through getInputBuffer and handed back with
 * queueInputBuffer or, for encrypted samples, queueSecureInputBuffer. Output indices come from
 * dequeueOutputBufferIndex and go back through either releaseOutputBuffer overload, and
 * frame-rendered notices reach the callback on the given handler.
 */
package codec

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.view.Surface
import decoder.SampleCryptoInfo
import video.FrameRenderedCallback
import java.nio.ByteBuffer

/**
 * A media codec as the renderers drive it: buffers are dequeued by index, filled or drained, and
 * handed back.
 */
interface CodecAdapter {
    fun getOutputFormat(): MediaFormat
    fun setParameters(bundle: Bundle)
    fun flush()
    fun releaseOutputBuffer(index: Int, renderTimeStampNs: Long)
    fun releaseOutputBuffer(index: Int, render: Boolean)
    fun dequeueInputBufferIndex(): Int
    fun dequeueOutputBufferIndex(bufferInfo: MediaCodec.BufferInfo): Int
    fun queueInputBuffer(index: Int, size: Int, flags: Int, presentationTimeUs: Long)
    fun queueSecureInputBuffer(index: Int, cryptoInfo: SampleCryptoInfo, presentationTimeUs: Long)
    fun release()
    fun setVideoScalingMode(scalingMode: Int)
    fun getInputBuffer(index: Int): ByteBuffer?
    fun getOutputBuffer(index: Int): ByteBuffer?
    fun setOutputSurface(surface: Surface)
    fun setOnFrameRenderedListener(callback: FrameRenderedCallback, handler: Handler)
}
