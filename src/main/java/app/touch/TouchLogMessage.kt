/*
 * Builds debug text on demand for the lazy logger, with kind choosing the format: 0 expects a
 * Ref.FloatRef from clampDelta, 1 a SwapPair from moveViews, and any other value a MotionEvent. A
 * payload of the wrong type for its kind throws ClassCastException when invoked.
 */
package app.touch

import android.view.MotionEvent
import app.function.NoArgFunction
import com.brisafen.secret.ui.view.SecretTouchView
import kotlin.jvm.internal.Ref

class TouchLogMessage(val offsetX: Float, val offsetY: Float, val payload: Any, val kind: Int) : NoArgFunction
{
    constructor(payload: MotionEvent, offsetX: Float, offsetY: Float) : this(offsetX, offsetY, payload, 2)

    override fun invoke() : Any {
        if (kind == 0) {
            return "dragEvent checkBound: curValue: " + offsetX + ", off: " + offsetY + ", offset: " + (payload as Ref.FloatRef).element
        } else if (kind == 1) {
            val view = payload as SwapPair
            return "moveXY: offsetX: " + offsetX + ", offsetY: " + offsetY + ", this: " + view
        }
        val state = SecretTouchView.STATE_IDLE
        val event = payload as MotionEvent
        return "onTouchEvent: event.x: " + event.rawX + ", event.y: " + event.rawY + ", diffX: " +
               offsetX + ", diffY: " + offsetY
    }

}
