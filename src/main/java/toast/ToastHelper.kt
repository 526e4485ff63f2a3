package toast

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.brisafen.common.BaseApplication

/**
 * Shows short toasts with the application context. Callers reach it under several names; they all
 * stand for this one object.
 */
object ToastHelper {
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The toast that shows a custom view, made on first use with the application context, once
     * the application is created.
     */
    @JvmField
    val customToast: Lazy<Toast> = lazy { Toast(BaseApplication.instance!!) }

    /**
     * Posted to the main thread, so callers on worker threads may use it too. Before the
     * application is created, nothing is shown.
     */
    @JvmStatic
    fun show(message: CharSequence?) {
        val context = BaseApplication.instance ?: return
        mainHandler.post { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
    }
}
