package splash

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Android 12 and later: the platform draws the splash, and its view goes to the exit listener.
 */
@RequiresApi(Build.VERSION_CODES.S)
class ModernSplash(activity: Activity) : SplashImpl(activity) {

    override fun setExitListener(listener: ExitListener) {
        exitCallback = listener
        activity.splashScreen.setOnExitAnimationListener { view -> listener.onSplashScreenExit(view) }
    }
}
