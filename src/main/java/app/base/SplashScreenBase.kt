/*
 * Declares splash installation and configuration for the AppCompatActivity held in activity.
 */
package app.base

import androidx.appcompat.app.AppCompatActivity as i_2

abstract class SplashScreenBase(@JvmField val activity: i_2) {
    abstract fun installSplashScreen()
    abstract fun configureSplash(enabled: Boolean)
}
