package removebg

import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.connection.DeferredAction
import app.removebg.RemoveBgRequest
import com.callevex.removebg.RemoveBgActivity
import com.callevex.removebg.R
import databinding.RemoveBgBinding
import logging.LoggerRegistry
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import toast.ToastHelper
import java.io.File
import java.io.IOException

/**
 * The remove-background screen's link to the background-removal service at [website]: the picture
 * is sent there, and the address of the cut-out that the service answers goes to [listener], which
 * downloads and shows it. When the service fails, the screen stops processing and says so.
 */
class AlbumType(
    val activity: RemoveBgActivity,
    val binding: RemoveBgBinding,
    val listener: (Any?) -> Any?,
) {
    private val client = OkHttpClient()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var call: Call? = null

    fun removeBackground(path: String) {
        val request = RemoveBgRequest(website)
        val bytes = runCatching {
            if (path.startsWith("content:")) {
                activity.contentResolver.openInputStream(Uri.parse(path))!!.use { it.readBytes() }
            } else {
                File(path).readBytes()
            }
        }.getOrNull()
        if (bytes == null) {
            failed()
            return
        }
        val body = bytes.toRequestBody("application/octet-stream".toMediaType())
        call = client.newCall(Request.Builder().url(website + "remove").post(body).build())
        call?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = failed()

            override fun onResponse(call: Call, response: Response) {
                val url = response.use { if (it.isSuccessful) it.body?.string() else null }
                LoggerRegistry.dispatcher.logLazy { DeferredAction(request, 24).invoke() as String }
                if (url.isNullOrBlank()) failed() else mainHandler.post { listener.invoke(url) }
            }
        })
    }

    private fun failed() {
        mainHandler.post {
            activity.processing = false
            ToastHelper.show(activity.getString(R.string.string_http_error))
        }
    }

    fun destroy() {
        call?.cancel()
    }

    companion object {
        /**
         * Address of the background-removal service; this machine by default.
         */
        @JvmStatic
        var website = "http://localhost:8093/"
    }
}
