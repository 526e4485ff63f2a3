package tracker

import android.app.Application
import app.lifecycle.AppUtils

/**
 * The application's one activity tracker, the one that keeps AppUtils.activities up to date.
 */
object ActivityTracker : Application.ActivityLifecycleCallbacks by AppUtils.lifecycleCallbacks
