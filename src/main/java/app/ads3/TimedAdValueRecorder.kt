/*
 * Adds up ad values within a time window of whole days and fires analytics events each time the
 * sum passes the threshold. The record holds the window start, the sum and two report flags. It
 * sits in a shared cache keyed by recordKey and is saved as JSON in the "ad_value" preferences
 * after every call. When the window runs out, the sum, start time and isReport reset, but
 * isFirstReport does not. So the "_first" event fires once per stored record, the "_one" event
 * once per window, and the plain event on every crossing.
 */
package app.ads3

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import analytics.AnalyticsHolder
import logging.LoggerRegistry
import org.json.JSONObject

class TimedAdValueRecorder(
    val eventName: String,
    val threshold: Float,
    timeWindowDays: Int
) {
    /**
     * The key depends only on the window, so recorders with the same window but different event
     * names share one record.
     */
    val recordKey = "ad_time_record_$timeWindowDays"

    /**
     * Days converted to milliseconds: 7 days gives 604,800,000.
     */
    private val timeWindow = timeWindowDays * 24 * 60 * 60 * 1000L

    private var prefs: SharedPreferences? = null


    fun logAdValue(context: Context?, value: Float) {

        // With no preferences yet and a null context, the call records nothing.
        if (prefs == null && context != null) {
            prefs = context.getSharedPreferences("ad_value", 0)
        }

        val p = prefs ?: return

        val cache = AdValueRecord.cache

        var record = cache[recordKey]

        if (record == null) {
            val raw = p.getString(recordKey, "")
            if (!raw.isNullOrEmpty()) {
                try {
                    val json = JSONObject(raw)
                    record = AdValueRecord(
                        lastTime = json.optLong("lastTime"),
                        value = json.optDouble("value").toFloat(),
                        isReport = json.optBoolean("isReport"),
                        isFirstReport = json.optBoolean("isFirstReport")
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        if (record == null) {
            record = AdValueRecord(
                lastTime = System.currentTimeMillis(),
                value = 0f,
                isReport = false,
                isFirstReport = false
            )
        }

        cache[recordKey] = record

        val lastTime = record.lastTime

        // The window is measured from lastTime, which changes only here or when a new record is
        // created, so it does not slide with each call.
        if (System.currentTimeMillis() - lastTime > timeWindow) {
            LoggerRegistry.dispatcher.debug {
                "logAdValue: recordKey: $recordKey, overtime -> reset"
            }

            record.lastTime = System.currentTimeMillis()

            record.value = 0f

            record.isReport = false
        }

        var currentValue = record.value
        currentValue += value

        // Each pass hands the sum before subtraction, under "type", to the events. Example with
        // threshold 0.02: stored 0.015 plus 0.03 gives 0.045. The first pass sends 0.045 with
        // "_one" (and "_first" if it was never sent), the second sends 0.025, and 0.005 is kept.
        while (currentValue > threshold) {

            AnalyticsHolder.logEvent(
                eventName,
                com.bumptech.glide.c_2.e("type" to currentValue)
            )

            if (!record.isReport) {

                record.isReport = true

                AnalyticsHolder.logEvent(
                    "${eventName}_one",
                    com.bumptech.glide.c_2.e("type" to currentValue)
                )

                if (!record.isFirstReport) {
                    record.isFirstReport = true
                    AnalyticsHolder.logEvent(
                        "${eventName}_first",
                        com.bumptech.glide.c_2.e("type" to currentValue)
                    )
                }
            }

            LoggerRegistry.dispatcher.logDebug {
                "logAdValue: recordKey: $recordKey, eventName: $eventName"
            }

            currentValue -= threshold
        }

        LoggerRegistry.dispatcher.logDebug {
            "logAdValue: value: $value, needReportValue: $currentValue"
        }


        record.value = currentValue

        // The commit is synchronous. If serialization fails, an empty string is written, and a
        // later read without a cache entry treats it as a fresh record.
        p.edit(commit = true) {

            val serialized = try {
                JSONObject().apply {
                    put("lastTime", record.lastTime)
                    put("value", record.value)
                    put("isReport", record.isReport)
                    put("isFirstReport", record.isFirstReport)
                }.toString()
            } catch (t: Throwable) {
                com.bumptech.glide.d_2.n(t)
                ""
            }

            putString(recordKey, serialized)
        }
    }

    companion object {

        var minValueStep = 0.005f

        private val stepLazy = lazy { minValueStep }

        private val thresholdLazy = lazy { minValueStep * 3 }

        private val recordLazy = lazy { minValueStep * 6 }
    }
}
