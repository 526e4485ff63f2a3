/*
 * Loads recommendation data as a background Runnable and reports the outcome through a
 * HomeClickHandler. Task 0 downloads a page with Jsoup, takes the JSON text of its
 * __PWS_INITIAL_PROPS__ element, hands it to RecommendParser.parseFirstPage to fill the
 * RecommendBean, and then calls the listener with the result; any other task type goes to
 * PinRecommendLoader.
 */
package app.recommend2

import analytics.AnalyticsHolder
import app.home2.HomeClickHandler
import logging.LoggerRegistry
import app.recommend.RecommendBean
import org.jsoup.Jsoup

class RecommendLoader private constructor(
    val taskType: Int,
    val recommendBean: RecommendBean?,
    val url: String?,
    val listener: HomeClickHandler?
) : Runnable {

    /**
     * Both public constructors take the same three parameters; passing url first selects task 0,
     * and passing recommendBean first selects task 1.
     */
    constructor(url: String?, recommendBean: RecommendBean?, listener: HomeClickHandler?) : this(
        0,
        recommendBean,
        url,
        listener
    )

    constructor(recommendBean: RecommendBean?, url: String?, listener: HomeClickHandler?) : this(
        1,
        recommendBean,
        url,
        listener
    )

    override fun run() {
        when (taskType) {
            0 -> {
                try {
                    // Fetch the page HTML
                    LoggerRegistry.dispatcher.debug { "ChatTT:: recommend_data_html_start" }
                    AnalyticsHolder.analytics?.logEvent("recommend_data_html_start", null)
                    // A null url throws here; the outer catch takes it and the run ends with a
                    // false report.
                    val connection = Jsoup.connect(url!!)

                    connection.header("accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.7")
                    connection.header("user-agent", "Mozilla/5.0 (Linux; U; Android 4.3; en-us; SM-N900T Build/JSS15J) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30")

                    val html = connection.get()

                    // Content of the element with id="__PWS_INITIAL_PROPS__"
                    val initialProps = html.getElementById("__PWS_INITIAL_PROPS__")
                    // If the page has no such element this throws, and the listener gets false.
                    val scriptContent = initialProps!!.html()

                    try {
                        if (LoggerRegistry.dispatcher.hasLoggers()) {
                            LoggerRegistry.d {
                                "RecommendTT:: getFirstPage: scriptContent: " + scriptContent.length
                            }
                        }
                        val success = RecommendParser.parseFirstPage(recommendBean, scriptContent)
                        // Only log success if data was actually parsed
                        if (success) {
                            LoggerRegistry.dispatcher.debug { "ChatTT:: recommend_data_html_success" }
                            AnalyticsHolder.analytics?.logEvent("recommend_data_html_success", null)
                        }
                        // Report to listener
                        listener!!.invoke(success, recommendBean)
                        // Returning here keeps the failure report at the end from running after a
                        // completed parse.
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Reached after any caught exception, so a failed download or extraction still
                // produces a callback with false.
                listener!!.invoke(false, recommendBean)
            }
            else -> {
                PinRecommendLoader.fetchRecommend(
                    recommendBean,
                    url,
                    3,
                    listener
                )
            }
        }
    }
}
