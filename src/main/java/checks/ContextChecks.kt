package checks

import android.content.Context

object ContextChecks {

    /**
     * Throws NullPointerException when no context is given.
     */
    @JvmStatic
    fun check(context: Context?): Context {
        if (context == null) throw NullPointerException("null reference")
        return context
    }
}
