package hooks

import app.dispatch.FastScrollTopController
import app.function.OneArgFunction

/**
 * Told the list's scroll offset. Kind 2 keeps it in a FastScrollTopController and updates its
 * scroll-to-top button.
 */
class ScrollListener(val target: Any, val kind: Int) : OneArgFunction {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            2 -> {
                val controller = target as FastScrollTopController
                controller.pivot = p1 as Int
                FastScrollTopController.updateVisibility(controller)
            }
        }
        return Unit
    }
}
