package frame

/**
 * Receives the display's vsync time from the frame callback that samples it.
 */
interface FrameTarget {
    fun onVsync(frameTimeNanos: Long)
}
