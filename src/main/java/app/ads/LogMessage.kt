/*
 * Produces one diagnostic value per call for logging. Depending on kind, it formats a string from
 * the key together with ad configuration, elapsed time since the lock screen started, file
 * existence or ad manager loading state. Kind 2 is the exception: it inflates a layout, puts the
 * key in its text view and shows it through the shared custom toast, returning Unit instead of a
 * string.
 */
package app.ads

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.ads2.AdManager
import app.ads2.AdRouter
import app.ads3.AppOpenManager
import app.ads3.InterstitialAdManager
import app.ads3.NativeAdManager
import app.ads3.RewardAdManager
import app.function.NoArgFunction
import app.media.util.MediaUtils
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.brisafen.common.BaseApplication
import com.brisafen.lock.LockActivity
import toast.ToastHelper
import java.io.File

/** Builds the debug message selected by [kind]; kind 2 shows [key] in a custom toast instead. */
class LogMessage(private val key: String, private val kind: Int) : NoArgFunction {
    override fun invoke(): Any {
        return when (kind) {
            0 -> "getBoolean: key: $key, value: ${MediaUtils.adConfig?.getBoolean(key)}"
            // Subtracts the stored start from the current elapsedRealtime; for example, 5200 minus
            // 5000 logs 200ms.
            1 -> "printTime: key: $key, time: ${SystemClock.elapsedRealtime() - LockActivity.startTime}ms"
            2 -> {
                val view = LayoutInflater.from(BaseApplication.instance)
                    .inflate(R.layout.export_modify_question_no_title_item, null)
                (view.findViewById<View>(R.id.totalAnswer) as TextView).setText(key)
                // Failures while fetching or showing the toast are caught here, so the function
                // still returns Unit.
                try {
                    val customToast = ToastHelper.customToast
                    c_2.b0 {
                        val toast = customToast.value
                        toast.view = view
                        toast.show()
                    }
                } catch (e: Throwable) {
                    d_2.n(e)
                }
                Unit
            }
            3 -> "saveReplace: isExist: ${File(key).exists()}, path: $key"
            4 -> "saveReplace: postDelayed isExist: ${File(key).exists()}"
            5 -> "Admob:: loadAd: isInit: ${AdManager.adsInitialized}, adId: $key"
            6 -> {
                // The key is looked up in a freshly built ad id map, so an id absent from it logs
                // adType as null.
                val adType = AdRouter.buildAdIdMap()[key]
                "Admob:: showOpenAd: adType: $adType, adId: $key"
            }
            7 -> {
                val adType = AdRouter.buildAdIdMap()[key]
                "Admob:: showReward: adType: $adType, adId: $key"
            }
            8 -> "Admob_Interstitial:: load: isLoading: ${InterstitialAdManager.loadingFlags[key]}, adId: $key"
            // Kinds 8, 11 and the fallback print the raw map value, but here a missing flag and a
            // false flag both print false.
            9 -> "Admob_Native:: load: isLoading: ${NativeAdManager.loadingFlags[key] == true}, adId: $key"
            10 -> "Admob_Native:: load: adId: $key, hasListener: ${NativeAdManager.pendingShows[key] != null}"
            11 -> "Admob_Open:: load: isLoading: ${AppOpenManager.loadingFlags[key]}, adId: $key"
            else -> "Admob_reward:: load: isLoading: ${RewardAdManager.loadingFlags[key]}, adId: $key"
        }
    }
}
