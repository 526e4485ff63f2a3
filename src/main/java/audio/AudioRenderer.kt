package audio

import android.os.Handler
import com.google.android.exoplayer2.audio.AudioRendererEventListener

/**
 * An audio renderer as its sink listener sees it: the dispatcher that reports the renderer's
 * events to its listener.
 */
interface AudioRenderer {
    val eventDispatcher: AudioEventDispatcher
}

/**
 * Reports audio events to [listener] on [handler]'s thread; with no handler nothing is reported.
 */
class AudioEventDispatcher(val handler: Handler?, val listener: AudioRendererEventListener?)
