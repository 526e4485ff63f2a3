package analytics

import android.os.Bundle
import app.media4.MediaCacheManager

/**
 * Reports a finished media scan (type 1 images, 2 videos) with how many folders and items the
 * cache now holds.
 */
fun AnalyticsHolder.reportScan(type: Int, cache: MediaCacheManager) {
    val params = Bundle()
    params.putInt("type", type)
    params.putInt("folders", cache.folderMap.size)
    params.putInt("items", cache.folderMap.values.sumOf { it.mediaMap.size })
    logEvent("media_scan", params)
}
