package adapters

import app.dispatch.FastScrollTopController
import app.function.OneArgFunction

/**
 * Told when the fast scroller shows or hides. Kind 7 lets a FastScrollTopController show its
 * scroll-to-top button only while the fast scroller shows.
 */
class VisibilityListener(val target: Any, val kind: Int) : OneArgFunction {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            7 -> {
                val controller = target as FastScrollTopController
                controller.active = p1 as Boolean
                FastScrollTopController.updateVisibility(controller)
            }
        }
        return Unit
    }
}
