package reward

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import app.ads2.AdRouter
import app.ads3.RewardAdManager
import app.base.BaseActivity
import app.base.MultiAction
import app.reward.AdSlot
import app.screen.ScreenClickListener
import com.google.firebase.crashlytics.internal.a_2
import rewards.RewardedAdHelper

/**
 * The watch-an-ad row of the reward dialog. A click shows the loaded rewarded ad, or starts a load
 * and waits for it; callback runs once the user has earned the reward. active turns false when the
 * dialog goes away, after which nothing is shown any more.
 */
class RewardState(
    val activity: BaseActivity,
    @JvmField val eventParams: Bundle,
    val fromPage: String?,
    val watchLayout: View,
    val progress: ContentLoadingProgressBar,
    val icon: ImageView,
    val text: TextView,
    val loadingText: String,
    val watchText: String,
    val retryText: String,
    val callback: () -> Any?
) {
    var active = true
    var loading = false
    var waitingForAd = false
    private var failed = false

    private val adId: String
        get() = AdRouter.adConfig.rewardAdUnitId

    init {
        watchLayout.setOnClickListener(ScreenClickListener(this, 9))
        // The reward manager's load callbacks update this row through its ad holder.
        AdRouter.getAdStrategy(adId).adHolder = AdSlot(this, true)
        if (!RewardAdManager.hasReadyAd(adId)) {
            loading = true
            RewardAdManager.loadAd(adId)
        }
        updateState()
    }

    /** clicked is true for the user's click: only then is the ad shown or waited for. */
    fun handleRewardClick(clicked: Boolean) {
        if (!active) return
        if (RewardAdManager.hasReadyAd(adId)) {
            if (clicked) {
                waitingForAd = false
                RewardAdManager.showRewardAd(activity, adId, a_2(RewardedAdHelper(MultiAction(this, 24)), 0))
            }
        } else {
            waitingForAd = clicked
            loading = true
            failed = false
            RewardAdManager.loadAd(adId)
        }
        updateState()
    }

    /** Shows the row as loading, ready, or failed after a load that brought no ad. */
    fun updateState() {
        progress.visibility = if (loading) View.VISIBLE else View.GONE
        icon.visibility = if (loading) View.GONE else View.VISIBLE
        text.text = when {
            loading -> loadingText
            failed -> retryText
            else -> watchText
        }
    }

    /**
     * Ends the wait for an ad once a load has finished: a loaded ad is shown at once, else the row
     * offers to try again. shown tells whether the ad was already shown elsewhere.
     */
    fun finish(shown: Boolean) {
        waitingForAd = false
        loading = false
        if (!shown && RewardAdManager.hasReadyAd(adId)) {
            handleRewardClick(true)
        } else {
            failed = !shown
            updateState()
        }
    }
}
