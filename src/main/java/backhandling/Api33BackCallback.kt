package backhandling

import android.window.OnBackInvokedCallback
import androidx.annotation.RequiresApi

/**
 * Builds the platform back callback of API 33, which reports only the finished back gesture.
 */
@RequiresApi(33)
open class Api33BackCallback {
    open fun createCallback(handler: BackHandler): OnBackInvokedCallback =
        OnBackInvokedCallback { handler.onBackPressed() }
}
