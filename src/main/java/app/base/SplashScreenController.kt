/*
 * Implements SplashScreenBase by wrapping the activity in a TaggedHolder whose target is cast to
 * SplashImpl. installSplashScreen must run first, because configureSplash reads the lateinit
 * splashScreen. If it was never set, that read throws, and the error is only printed.
 */
package app.base

import androidx.appcompat.app.AppCompatActivity as i_2
import conditions.ObjectHolder
import listeners.SplashExitListener
import app.bridge2.TaggedHolder
import splash.SplashImpl

class SplashScreenController(activity: i_2) : SplashScreenBase(activity) {
    lateinit var splashScreen: TaggedHolder

    override fun installSplashScreen() {
        runCatching {
            val screen = TaggedHolder(activity = this.activity)
            (screen.target as SplashImpl).start()
            this.splashScreen = screen
        }.exceptionOrNull()?.printStackTrace()
    }

    override fun configureSplash(enabled: Boolean) {
        runCatching {
            (this.splashScreen.target as SplashImpl).setKeepCondition(ObjectHolder(enabled, 2))
            (this.splashScreen.target as SplashImpl).setExitListener(SplashExitListener(enabled, this))
        }.exceptionOrNull()?.printStackTrace()
    }
}
