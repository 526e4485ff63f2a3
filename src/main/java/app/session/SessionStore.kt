package app.session

import android.content.Context

/**
 * Base of the collage tool panels. isSaved is cleared by a change made in the panel and set again
 * once the collage is saved.
 */
open class SessionStore(context: Context) {
    var isSaved = true

    /**
     * Called before another tool takes the tools area; the panels keep nothing to drop there.
     */
    open fun hide() {
    }
}
