package collagekit

import app.function.NoArgFunction

/**
 * Lazily built size log line. Mode 0 reports the child placed by a capture container, mode 1 the
 * area a preview lays its cells out in.
 */
class LayoutSizeLogger(val width: Int, val height: Int, val mode: Int, val view: Any) : NoArgFunction {

    constructor(view: Any, width: Int, height: Int) : this(width, height, 1, view)

    override fun invoke(): Any {
        return if (mode == 0) {
            "onLayout: childWidth: $width, childHeight: $height, view: $view"
        } else {
            "updateLayoutPaths: width: $width, height: $height, view: $view"
        }
    }
}
