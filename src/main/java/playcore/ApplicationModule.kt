package playcore

import android.app.Application

/**
 * Gives the components built from it the application.
 */
class ApplicationModule(val application: Application)
