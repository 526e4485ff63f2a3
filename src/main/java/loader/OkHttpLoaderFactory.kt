/*
 * Lets Glide load GlideUrl models over OkHttp. The factory builds a Loader, the Loader wraps each
 * request in a Fetcher, and the Fetcher runs the call asynchronously and reports through Glide's
 * data callback. Glide then calls cleanup when it is done with the stream, or cancel to stop a
 * call still running.
 */
package loader

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.util.ContentLengthInputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException
import java.io.InputStream

/**
 * Lets Glide load web images through the app's OkHttp client.
 */
class OkHttpLoaderFactory(private val client: OkHttpClient) : ModelLoaderFactory<GlideUrl, InputStream> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> = Loader(client)

    override fun teardown() {}

    private class Loader(private val client: OkHttpClient) : ModelLoader<GlideUrl, InputStream> {
        override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> =
            ModelLoader.LoadData(model, Fetcher(client, model))

        /**
         * Claims every GlideUrl, so all web URLs given to this loader go through OkHttp.
         */
        override fun handles(model: GlideUrl): Boolean = true
    }

    /**
     * One request; the stream and body are closed in cleanup, and cancel stops the call.
     */
    private class Fetcher(private val client: OkHttpClient, private val url: GlideUrl) : DataFetcher<InputStream>, Callback {
        private var stream: InputStream? = null
        private var body: ResponseBody? = null
        private var callback: DataFetcher.DataCallback<in InputStream>? = null
        /**
         * Volatile because cancel can come from a different thread than the one that started the
         * call.
         */
        @Volatile
        private var call: Call? = null

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            val builder = Request.Builder().url(url.toStringUrl())
            for ((key, value) in url.headers) {
                builder.addHeader(key, value)
            }
            // The callback is stored before enqueue, since the response can arrive on an OkHttp
            // thread before loadData returns.
            this.callback = callback
            val newCall = client.newCall(builder.build())
            call = newCall
            newCall.enqueue(this)
        }

        override fun onFailure(call: Call, e: IOException) {
            callback?.onLoadFailed(e)
        }

        override fun onResponse(call: Call, response: Response) {
            val responseBody = response.body
            body = responseBody
            // A non-success status or a missing body fails with an HttpException carrying the
            // status code and message; the body is still kept so cleanup closes it.
            if (response.isSuccessful && responseBody != null) {
                val contentLength = responseBody.contentLength()
                // Glide's length-checking stream makes a body that ends before its declared length
                // fail instead of passing as a cut-off image.
                val input = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength)
                stream = input
                callback?.onDataReady(input)
            } else {
                callback?.onLoadFailed(HttpException(response.message, response.code))
            }
        }

        override fun cleanup() {
            try {
                stream?.close()
            } catch (e: IOException) {
                // Closing a finished stream can fail; nothing is left to release.
            }
            body?.close()
            // With the callback cleared, a response that arrives after cleanup reports to no one.
            callback = null
        }

        override fun cancel() {
            call?.cancel()
        }

        override fun getDataClass(): Class<InputStream> = InputStream::class.java

        override fun getDataSource(): DataSource = DataSource.REMOTE
    }
}
