package app.collage4

import app.function.NoArgFunction

/**
 * Debug text built only when a logger takes it; kind 1 is the preview pager's new video page.
 */
class LazyDebugMessage(val item: Any?, val position: Int, val kind: Int) : NoArgFunction {

    override fun invoke(): Any = "ExoViewTT:: instantiateItem: position: $position, item: $item"
}
