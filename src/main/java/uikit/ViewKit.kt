package uikit

import android.app.Activity
import android.os.Handler
import android.view.View
import app.media.util.MediaUtils

/**
 * View helpers of the collage save screen; MediaUtils does the work.
 */
object ViewKit {

    @JvmStatic
    fun postToView(view: View, activity: Activity) = MediaUtils.postToView(view, activity)

    @JvmStatic
    fun mainHandler(): Handler = MediaUtils.getMainHandler()
}
