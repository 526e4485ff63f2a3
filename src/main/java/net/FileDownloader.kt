package net

import app.callback.DownloadCallback
import files.FileUtils

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * File downloader via HTTP/HTTPS,
 * Writes into file
 */
object FileDownloader {
    private val client: OkHttpClient = OkHttpClient.Builder().run {
        build()
    }

    /**
     * save download content to a file
     *  url: download url
     *  savePath: target path
     */
    fun download(
        url: String, savePath: String,
        registry: ((Any?) -> Any?)?
    ) {
        // The target file is prepared before the request is sent.
        FileUtils.prepareFile(savePath)
        val request: Request = Request.Builder().url(url).build()
        // Enqueue returns immediately. The outcome, including writing to savePath, is handled by
        // DownloadCallback on an OkHttp thread. The registry may be null.
        client.newCall(request).enqueue(
            DownloadCallback(
                13, registry, savePath
            )
        )
    }
}
