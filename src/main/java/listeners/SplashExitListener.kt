package listeners

import android.os.Build
import android.view.View
import android.window.SplashScreenView
import app.base.SplashScreenBase
import splash.ExitListener

/**
 * Told when the splash goes away. The platform's splash view (Android 12 and later) is removed so
 * the activity shows; before that the view handed over is the content itself and stays.
 */
class SplashExitListener(@JvmField val enabled: Boolean, @JvmField val controller: SplashScreenBase) : ExitListener {

    override fun onSplashScreenExit(splashView: View) {
        if (Build.VERSION.SDK_INT >= 31 && splashView is SplashScreenView) {
            splashView.remove()
        }
    }
}
