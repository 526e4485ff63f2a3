/*
 * Shows a reward prompt whose watch controls are driven by a RewardState built in onCreate, with
 * the close and premium views wired to RewardClickListener. Show and dismiss events are logged to
 * both EventLogger and Firebase. dismiss deactivates the RewardState and clears the holder on the
 * reward ad unit's strategy.
 */
package dialog

import app.ads2.AdRouter
import analytics.AnalyticsHolder
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.base.BaseActivity
import app.callbacks.ActionTask
import com.bumptech.glide.c_2
import com.google.android.gms.internal.play_billing.B_2
import androidx.databinding.DataBindingUtil
import app.ui.binding.DialogRewardBinding
import events.EventLogger
import logging.LoggerRegistry
import reward.RewardState
import subscription.SubscriptionCallback
import app.work.coroutine.LogFormat

class RewardDialog(
    @JvmField val activity: BaseActivity,
    val title: String?,
    val fromPage: String?,
    val listener: ActionTask?
) : Dialog(activity, R.style.Dialog_full) {

    /**
     * Inflated when the object is constructed, so the views exist before onCreate, which only
     * installs them.
     */
    val binding: DialogRewardBinding = DataBindingUtil.inflate(
        LayoutInflater.from(activity), R.layout.dialog_reward, null, false
    )
    var rewardAd: RewardState? = null
    val analyticsParams = LogFormat.bundleOf("type", fromPage)

    override fun dismiss() {
        super.dismiss()
        // Runs only if onCreate has built a RewardState. The strategy for the reward ad unit then
        // has its adHolder cleared.
        rewardAd?.let {
            it.active = false
            AdRouter.getAdStrategy(AdRouter.adConfig.rewardAdUnitId)
                .adHolder = null
        }
        EventLogger.log("reward_dialog_dismiss", null, LoggerRegistry.dispatcher)
        AnalyticsHolder.firebase?.logEvent(
            "reward_dialog_dismiss",
            null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.ivUnLock.visibility = if (activity.isLandscape()) View.GONE else View.VISIBLE
        EventLogger.log("reward_dialog_show", null, LoggerRegistry.dispatcher)
        AnalyticsHolder.firebase?.logEvent(
            "reward_dialog_show",
            null
        )
        val closeButton = binding.ivClose
        B_2.K(
            closeButton,
            100L,
            RewardClickListener(this, 0)
        )
        binding.titleText.text = title
        val premiumLayout = binding.clPremium
        B_2.K(
            premiumLayout,
            100L,
            RewardClickListener(this, 1)
        )
        System.currentTimeMillis()
        // RewardState receives the four watch views, three strings and a SubscriptionCallback that
        // points back to this dialog.
        rewardAd = RewardState(
            activity,
            analyticsParams,
            fromPage,
            binding.clWatch,
            binding.pbWatch,
            binding.ivWatch,
            binding.tvWatch,
            context.getString(R.string.string_bq_foundsub),
            context.getString(R.string.string_m),
            context.getString(R.string.string_n),
            SubscriptionCallback(this, 1)
        )
    }

    override fun onStart() {
        super.onStart()
        // The width is 82% of the value from c_2.y, truncated by toInt: 1080 gives 885.6, which
        // becomes 885.
        window?.setLayout(
            (c_2.y(activity) * 0.82).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }
}
