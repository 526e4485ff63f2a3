package inject

import android.content.Context

/**
 * Gives the components built from it the application context.
 */
class ContextModule(val context: Context)
