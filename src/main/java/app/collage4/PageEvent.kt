package app.collage4

import app.function.NoArgFunction

/**
 * Log text of a pager page being made for a media item.
 */
class PageEvent(@JvmField val media: Any?, @JvmField val position: Int, @JvmField val kind: Int) : NoArgFunction {

    override fun invoke(): Any = "instantiateItem: position: $position, media: $media"
}
