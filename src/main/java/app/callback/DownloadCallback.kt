package app.callback

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Writes a download's body to savePath and tells listener whether the file is complete: true once
 * it is written, false when the request or the write failed. Kind 13 is the file download of
 * FileDownloader.
 */
class DownloadCallback(
    private val kind: Int,
    private val listener: ((Any?) -> Any?)?,
    private val savePath: String
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        listener?.invoke(false)
    }

    override fun onResponse(call: Call, response: Response) {
        val written = response.use {
            val body = it.body
            if (!it.isSuccessful || body == null) {
                false
            } else {
                try {
                    File(savePath).outputStream().use { out -> body.byteStream().copyTo(out) }
                    true
                } catch (e: IOException) {
                    e.printStackTrace()
                    false
                }
            }
        }
        listener?.invoke(written)
    }
}
