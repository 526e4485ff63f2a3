package backhandling

import android.window.BackEvent
import android.window.OnBackAnimationCallback
import android.window.OnBackInvokedCallback
import androidx.annotation.RequiresApi

/**
 * From API 34 the back callback is an animation callback; only the finished gesture is handed on.
 */
@RequiresApi(34)
class Api34BackCallback : Api33BackCallback() {
    override fun createCallback(handler: BackHandler): OnBackInvokedCallback =
        object : OnBackAnimationCallback {
            override fun onBackStarted(backEvent: BackEvent) {}

            override fun onBackProgressed(backEvent: BackEvent) {}

            override fun onBackCancelled() {}

            override fun onBackInvoked() {
                handler.onBackPressed()
            }
        }
}
