package app.recommend2

import app.home2.HomeClickHandler
import app.media.helper.MediaHelper
import app.recommend.RecommendBean
import app.recommend.RecommendItem
import logging.LoggerRegistry
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Loads search results from the site's search resource, which answers JSON once a csrf token is
 * held (the page path in RecommendLoader needs none).
 */
object PinRecommendLoader {

    @JvmField
    val executor: ExecutorService = Executors.newFixedThreadPool(3)

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Fetches the page after the bean's bookmark (the first page without one) for its keyword, trying
     * up to [attempts] times. On success the bean's items go on with the page's and it gets the next
     * page's bookmark. The listener is told the outcome once.
     */
    @JvmStatic
    fun fetchRecommend(bean: RecommendBean?, csrfToken: String?, attempts: Int, listener: HomeClickHandler?) {
        var success = false
        var left = attempts
        while (!success && left > 0 && bean != null) {
            left--
            success = try {
                fetchOnce(bean, csrfToken)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
        listener?.invoke(success, bean)
    }

    private fun fetchOnce(bean: RecommendBean, csrfToken: String?): Boolean {
        val sourceUrl = "/search/pins/?q=" + java.net.URLEncoder.encode(bean.search, "UTF-8")
        val options = JSONObject()
            .put("query", bean.search)
            .put("scope", "pins")
            .put("page_size", 25)
        val bookmark = bean.bookmark
        if (!bookmark.isNullOrEmpty()) options.put("bookmarks", JSONArray().put(bookmark))
        val data = JSONObject().put("options", options).put("context", JSONObject())
        val url = HttpUrl.Builder()
            .scheme("https")
            .host(MediaHelper.buildAppDomain())
            .addPathSegments("resource/BaseSearchResource/get/")
            .addQueryParameter("source_url", sourceUrl)
            .addQueryParameter("data", data.toString())
            .build()
        val request = Request.Builder()
            .url(url)
            .header("accept", "application/json, text/javascript, */*; q=0.01")
            .header("x-requested-with", "XMLHttpRequest")
            .apply {
                if (csrfToken != null) {
                    header("x-csrftoken", csrfToken)
                    header("cookie", "csrftoken=$csrfToken")
                }
            }
            .build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                return false
            }
            val body = response.body?.string() ?: return false
            val resourceResponse = JSONObject(body).optJSONObject("resource_response") ?: return false
            val results = resourceResponse.optJSONObject("data")?.optJSONArray("results") ?: return false
            val parsed = ArrayList<RecommendItem>()
            for (i in 0 until results.length()) {
                val node = results.optJSONObject(i) ?: continue
                // One bad pin is skipped, as on the page path.
                val item = try {
                    RecommendParser.parseElement(node.optString("id"), node)
                } catch (e: Exception) {
                    null
                }
                if (item != null) {
                    parsed.add(item)
                }
            }
            LoggerRegistry.dispatcher.debug { "RecommendTT:: fetchRecommend: items: ${parsed.size}" }
            if (parsed.isEmpty()) {
                return false
            }
            bean.itemList = if (bookmark.isNullOrEmpty()) parsed else ArrayList(bean.itemList.orEmpty() + parsed)
            bean.bookmark = resourceResponse.optString("bookmark", null)
            return true
        }
    }
}
