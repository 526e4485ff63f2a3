/*
 * Turns the JSON state embedded in a recommendation page into RecommendItem lists. parseFirstPage
 * walks every entry under initialReduxState.pins and converts each one through parseElement. When
 * at least one item results, it stores the list and the next-page bookmark in the RecommendBean.
 * parseElement picks the widest MP4 video or, failing that, the widest image, and keeps the pick
 * only when it is at least as tall as it is wide; followerScore supplies each item's ranking
 * number from follower counts.
 */
package app.recommend2

import logging.LoggerRegistry
import app.recommend.RecommendBean
import app.recommend.RecommendItem
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONException
import org.json.JSONObject

/**
 * Parses pin data from the __PWS_INITIAL_PROPS__ JSON script block.
 *
 * Usage:
 *   RecommendParser.parseFirstPage(homeInfo, jsonScript)
 */
object RecommendParser {

    val executor: ExecutorService = Executors.newFixedThreadPool(3)

    // =========================================================================
    // Parse pins JSON into RecommendItems
    // =========================================================================

    /**
     * Parses the initial props JSON script from the first page HTML.
     *
     * @return true when at least one item was parsed
     */
    fun parseFirstPage(
        targetInfo: RecommendBean?,
        jsonScript: String
    ): Boolean {
        return try {
            val root = JSONObject(jsonScript)
            // Without initialReduxState the bean is left untouched and false is returned.
            val redux = root.optJSONObject("initialReduxState") ?: return false
            val pins = redux.optJSONObject("pins")
            val parsed = ArrayList<RecommendItem>()

            if (pins != null) {
                val keys = pins.keys()
                while (keys.hasNext()) {
                    val pinId = keys.next()
                    if (LoggerRegistry.dispatcher.hasLoggers()) {
                        LoggerRegistry.d { "RecommendTT:: parseFirstPage: key: $pinId" }
                    }
                    val pinNode = pins.optJSONObject(pinId)
                    // A pin that throws is dropped, so one bad entry does not lose the others.
                    val item = try {
                        parseElement(pinId, pinNode)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    if (item != null) {
                        parsed.add(item)
                    }
                }
            }

            // With no usable pins the bean keeps its previous items and bookmark.
            if (parsed.isEmpty()) {
                return false
            }

            // The whole list is replaced, not appended; a null targetInfo throws here and ends in
            // the catch below as false.
            targetInfo!!.itemList = parsed
            var bookmark: String? = null
            val resources = redux.optJSONObject("resources")
            val baseSearch = resources?.optJSONObject("BaseSearchResource")
            if (baseSearch != null) {
                val baseKeys = baseSearch.keys()
                // Only the first key of BaseSearchResource is read for the bookmark.
                if (baseKeys.hasNext()) {
                    val searchKey = baseKeys.next()
                    val searchNode = baseSearch.optJSONObject(searchKey)
                    if (searchNode != null) {
                        // optString yields an empty string, not null, when nextBookmark is
                        // missing.
                        bookmark = searchNode.optString("nextBookmark")
                    }
                }
            }
            // This stays null when resources or BaseSearchResource is absent, and it overwrites
            // any earlier bookmark.
            targetInfo.bookmark = bookmark
            true
        } catch (e: Exception) {
            // Malformed JSON and other failures are printed, sent to Crashlytics and reported as
            // false.
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            false
        }
    }

    /**
     * Parses a single pin JSON node into a RecommendItem.
     */
    @Throws(JSONException::class)
    fun parseElement(pinId: String, json: JSONObject?): RecommendItem? {
        if (json == null) return null

        // An empty or missing id falls back to the key of the pins map.
        val id = json.optString("id").let {
            if (it.isEmpty()) pinId else it
        }
        val description = json.optString("description")
        val videos = json.optJSONObject("videos")

        // Prefer video over image
        if (videos != null) {
            val videoList = videos.optJSONObject("video_list")
            if (videoList != null) {
                var bestHeight = 0
                var bestWidth = 0
                var bestUrl: String? = null
                var bestDuration = 0
                val videoKeys = videoList.keys()
                while (videoKeys.hasNext()) {
                    // getJSONObject throws when an entry is not an object; parseFirstPage catches
                    // that and drops the pin.
                    val videoNode = videoList.getJSONObject(videoKeys.next())
                    val width = videoNode.optInt("width")
                    val height = videoNode.optInt("height")
                    val url = videoNode.optString("url")
                    if (url.length > 0 && url.contains(".mp4")) {
                        // The widest MP4 wins, and equal widths go to the taller one; for example,
                        // 540x960 followed by 720x1280 keeps 720x1280, and a later 720x1000 does
                        // not replace it.
                        if (bestUrl == null ||
                            width > bestWidth ||
                            (width == bestWidth && height > bestHeight)) {
                            bestUrl = url
                            bestWidth = width
                            bestHeight = height
                            bestDuration = videoNode.optInt("duration")
                        }
                    }
                }
                // A landscape best pick such as 1280x720 is not returned; the code falls through
                // to the images even when a narrower portrait video exists.
                if (bestUrl != null && bestHeight >= bestWidth) {
                    return RecommendItem(
                        id,
                        bestWidth,
                        bestHeight,
                        bestUrl,
                        true,
                        bestDuration,
                        followerScore(id, json),
                        description
                    )
                }
            }
        }

        // Fall back to image
        val images = json.optJSONObject("images")
        if (images != null) {
            var bestImgWidth = 0
            var bestImgHeight = 0
            var bestImgUrl: String? = null
            val imgKeys = images.keys()
            while (imgKeys.hasNext()) {
                val imgNode = images.getJSONObject(imgKeys.next())
                val width = imgNode.optInt("width")
                val height = imgNode.optInt("height")
                val url = imgNode.optString("url")
                // Images use the same widest-then-tallest rule as videos, but without the MP4
                // filter.
                if (url.length > 0 &&
                    (bestImgUrl == null ||
                        width > bestImgWidth ||
                        (width == bestImgWidth && height > bestImgHeight))) {
                    bestImgUrl = url
                    bestImgWidth = width
                    bestImgHeight = height
                }
            }
            // When the best image is wider than it is tall, or there are no images, the pin yields
            // null and is skipped.
            if (bestImgUrl != null && bestImgHeight >= bestImgWidth) {
                return RecommendItem(
                    id,
                    bestImgWidth,
                    bestImgHeight,
                    bestImgUrl,
                    false,
                    0,
                    followerScore(id, json),
                    description
                )
            }
        }
        return null
    }

    /**
     * Returns the larger follower count of creator and pinner.
     *
     * Below 10000 followers a value derived from the last characters of the pin id is added.
     */
    fun followerScore(pinId: String, json: JSONObject): Int {
        val nativeCreator = json.optJSONObject("native_creator")
        var creatorFollowers = nativeCreator?.optInt("follower_count") ?: 0
        val pinner = json.optJSONObject("pinner")
        var pinnerFollowers = pinner?.optInt("follower_count") ?: 0
        // The score starts as the larger of the two counts; a missing node counts as 0.
        var score = if (creatorFollowers < pinnerFollowers) pinnerFollowers else creatorFollowers

        // For ids of six or more characters, this adds weighted char codes of the fifth-last
        // through second-last characters; the last character is not used. Example: "1234567" with
        // no followers gives 80*53 ('5') + 70*52 ('4') + 7*54 ('6') + 2*51 ('3') = 4240 + 3640 +
        // 378 + 102 = 8360. The sum can push the score past 10000.
        if (score < 10000 && pinId.length > 5) {
            score += 80 * pinId[pinId.length - 3].code +
                70 * pinId[pinId.length - 4].code +
                7 * pinId[pinId.length - 2].code +
                2 * pinId[pinId.length - 5].code
        }

        return score
    }
}
