package app.revenue

import android.content.Context
import app.ads3.AdValueRecorder
import app.ads3.TimedAdValueRecorder
import app.startup2.LazyProvider
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import logging.LoggerRegistry

/**
 * Paid-event listener of one ad format (type is "open", "banner", "mrec", "interstitial"...): each
 * paid event's value, in currency units, is added to the day, week and month totals and to the
 * four value steps, which log their events as the totals pass their thresholds.
 */
class FilterDao(private val context: Context, private val type: String) : OnPaidEventListener {

    override fun onPaidEvent(adValue: AdValue) {
        val value = adValue.valueMicros / 1_000_000f
        LoggerRegistry.root.debug { "onPaidEvent: $type, value: $value ${adValue.currencyCode}" }
        for (recorder in recorders) {
            when (recorder) {
                is TimedAdValueRecorder -> recorder.logAdValue(context, value)
                is AdValueRecorder -> recorder.logAdValue(context, value)
            }
        }
    }

    companion object {
        /** The day, week and month recorders (15 to 17) and the four value steps (18 to 21). */
        val recorders: List<Any?> by lazy { (15..21).map { LazyProvider(it).invoke() } }
    }
}
