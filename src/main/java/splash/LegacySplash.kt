package splash

import android.app.Activity
import android.view.View

/**
 * Before Android 12 the window background is the splash; the exit listener gets the content view
 * once it has been laid out and the keep condition has let go.
 */
class LegacySplash(activity: Activity) : SplashImpl(activity) {

    override fun setExitListener(listener: ExitListener) {
        exitCallback = listener
        val content = activity.findViewById<View>(android.R.id.content)
        content.post(object : Runnable {
            override fun run() {
                if (condition?.shouldKeepOnScreen() == true) {
                    content.post(this)
                } else {
                    listener.onSplashScreenExit(content)
                }
            }
        })
    }
}
