package audio

/**
 * One audio event posted to the listener's thread; kind 6 is an audio sink error.
 */
class AudioEventTask(val dispatcher: AudioEventDispatcher, val argument: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            6 -> dispatcher.listener?.onAudioSinkError(argument as Exception)
        }
    }
}
