package splash

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import conditions.ObjectHolder

/**
 * Keeps the launch splash up while a condition holds and hands the splash view to an exit
 * listener once it may leave.
 */
abstract class SplashImpl(val activity: Activity) {
    var condition: ObjectHolder? = null
    var exitCallback: ExitListener? = null

    open fun start() {}

    /**
     * The content view skips drawing while the condition answers true; the check runs again
     * before every frame.
     */
    open fun setKeepCondition(condition: ObjectHolder) {
        this.condition = condition
        val content = activity.findViewById<View>(android.R.id.content)
        content.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (this@SplashImpl.condition?.shouldKeepOnScreen() == true) return false
                content.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })
    }

    abstract fun setExitListener(listener: ExitListener)
}

fun interface ExitListener {
    fun onSplashScreenExit(splashView: View)
}
