package network

import okhttp3.OkHttpClient

/**
 * Builds an HTTP client on first use; kind 0 is the image loader's client.
 */
class ClientFactory(val kind: Int) : () -> Any {
    override fun invoke(): Any = OkHttpClient.Builder().build()
}
