package androidx.databinding

import android.view.Choreographer
import app.media.folder.MultiRoleWrapper
import frame.FrameTarget

/**
 * The vsync sampler of a frame wrapper (case 1): each frame hands its time to the wrapper's target
 * and asks the wrapper's Choreographer for the next one half a second later.
 */
class h_2(val owner: MultiRoleWrapper, val caseId: Int) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        (owner.primary as FrameTarget).onVsync(frameTimeNanos)
        (owner.tertiary as Choreographer).postFrameCallbackDelayed(this, 500L)
    }
}
