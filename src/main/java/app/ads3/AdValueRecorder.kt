/*
 * Adds up fractional ad values per event name and fires one analytics event each time the running
 * total passes the threshold, carrying the remainder forward. The total lives in a shared
 * in-memory cache keyed by event name and is also saved as JSON in the "ad_value" preferences, so
 * it survives restarts. Once the cache holds an entry for a name, that entry is used instead of
 * storage.
 */
package app.ads3

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import analytics.AnalyticsHolder
import events.EventLogger
import logging.LoggerRegistry
import org.json.JSONObject

class AdValueRecorder(
    val threshold: Float,
    val eventName: String
) {
    /**
     * Created from the first context passed to logAdValue and reused for every later call.
     */
    private var prefs: SharedPreferences? = null

    fun logAdValue(context: Context, value: Float) {

        if (prefs == null) {
            prefs = context.getSharedPreferences("ad_value", 0)
        }

        val preferences = prefs ?: return

        // The cache is shared by all instances, so two recorders with the same eventName add to
        // one total.
        val cacheMap = ScaledValue.cache
        var recordValue = cacheMap[eventName] as ScaledValue?

        if (recordValue == null) {

            val raw = preferences.getString(eventName, "")

            if (!raw.isNullOrEmpty()) {
                try {
                    val json = JSONObject(raw)
                    val scaled = json.optDouble("value").toFloat()
                    recordValue = ScaledValue(scaled)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // With nothing cached, nothing stored or unparsable JSON, the total starts at zero.
        if (recordValue == null) {
            recordValue = ScaledValue(0f)
        }

        cacheMap[eventName] = recordValue

        var needReportValue = recordValue.scale
        needReportValue += value

        // The comparison is strict, so a total exactly equal to the threshold fires nothing.
        // Example with threshold 0.1: stored 0.05 plus value 0.18 gives 0.23, which fires twice
        // (at 0.23, then 0.13) and leaves 0.03. With a positive threshold each pass lowers the
        // total, so the loop ends.
        while (needReportValue > threshold) {

            EventLogger.logEvent(eventName, null, LoggerRegistry.dispatcher)
            AnalyticsHolder.analytics?.logEvent(eventName, null)

            LoggerRegistry.dispatcher.logDebug {
                "logAdValue: eventName: $eventName"
            }

            needReportValue -= threshold
        }

        LoggerRegistry.dispatcher.logDebug {
            "logAdValue: value: $value, needReportValue: $needReportValue"
        }

        recordValue.scale = needReportValue

        // commit = true writes synchronously, so the remainder is saved before the method returns.
        // If serialization fails, an empty string is stored, and a later read without a cache
        // entry treats it as zero.
        preferences.edit(commit = true) {

            val serialized = try {
                JSONObject().apply {
                    put("value", recordValue.scale)
                }.toString()
            } catch (t: Throwable) {
                com.bumptech.glide.d_2.n(t)
                ""
            }

            putString(eventName, serialized)
        }
    }

    companion object {

        val valueStep = 1 / 7.26f

        private val lazyFirst = lazy { valueStep }

        private val lazySecond = lazy { valueStep }

        private val lazyThird = lazy { valueStep * 4 }
        private val lazyFourth = lazy { valueStep * 2 }
    }
}
