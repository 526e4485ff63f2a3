/*
 * Reads text files from the app's "js/" asset folder and keeps each result in a concurrent map
 * keyed by file name. readAsset looks in the cache first and only on a miss opens the asset and
 * passes the stream to readStream, which copies it into memory and returns it as a string.
 */
package app.chat

import com.brisafen.home.chat.ChatActivity
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.ConcurrentHashMap

object AssetReader {

    /**
     * Created on first access and shared by every caller of this object, so an asset is read from
     * disk at most once while its entry stays cached.
     */
    val assetCache = lazy { ConcurrentHashMap<String, String?>() }

    @Throws(IOException::class)
    fun readStream(inputStream: InputStream): String {
        val outputStream = ByteArrayOutputStream()
        val buffer = ByteArray(8192)
        BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8192).toString()
        var bytesRead: Int
        // Copies until read returns -1; only bytesRead bytes of each pass are written, so a short
        // final read adds no stale bytes.
        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
            outputStream.write(buffer, 0, bytesRead)
        }
        val content = outputStream.toString()
        outputStream.close()
        return content
    }

    @Throws(IOException::class)
    fun readAsset(activity: ChatActivity, fileName: String): String? {
        val cache = assetCache.value
        val cached = cache[fileName]
        // A hit returns without touching the activity's assets.
        if (cached != null) {
            return cached
        }
        // use closes the asset stream once readStream returns or throws.
        val content = activity.assets?.open("js/$fileName")?.use { readStream(it) }
        cache[fileName] = content
        return content
    }
}
