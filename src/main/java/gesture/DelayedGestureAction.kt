package gesture

import com.brisafen.lock.gesture_lock.gesture.GestureView

/**
 * Posted on the pattern view once an entered pattern was accepted (kind 1): the pattern is cleared
 * so the view is ready for the next entry.
 */
class DelayedGestureAction(private val gestureView: GestureView, private val kind: Int) : Runnable {

    override fun run() {
        gestureView.clearPattern()
    }
}
