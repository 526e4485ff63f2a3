package dialog

import album.adapter.ItemClickListener
import analytics.AnalyticsHolder
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.db.runner.ScoreMediaUtils
import app.dispatch.MediaTask
import app.storage2.AppPrefs
import app.ui.binding.DialogScoreBinding
import com.android.billingclient.api.k_2
import com.brisafen.common.feedback.FeedbackActivity
import com.google.android.play.core.review.ReviewManagerFactory
import events.EventLogger
import kotlin.jvm.internal.Ref
import logging.LoggerRegistry

/**
 * Asks for a rating of one to five stars. Five stars go to the in-app review when isInner is set
 * and to the store page otherwise; fewer stars open the feedback screen.
 */
class ScoreDialog(val isInner: Boolean, val activity: Activity) : Dialog(activity, 2132018406) {

    companion object {
        /** Whether a score dialog is up in this session; cleared when the home screen is left. */
        @JvmField
        var active = false

        /** Set once the dialog has shown in this session. */
        @JvmField
        var shown = false

        /** elapsedRealtime before which no interstitial adds to the score. */
        @JvmField
        var nextPromptTime = 0L

        /** elapsedRealtime before which the dialog is not offered again. */
        @JvmField
        var lastTime = 0L

        /** The disable times by type from the remote config, built on first use. */
        @JvmField
        var cache: HashMap<String, Long>? = null

        /**
         * Shows the dialog when the config and the cool-downs allow it.
         */
        @JvmStatic
        fun show(activity: Activity): Boolean = ScoreMediaUtils.checkAndShowScore(activity)
    }

    val binding: DialogScoreBinding = DataBindingUtil.inflate(
        LayoutInflater.from(activity),
        R.layout.dialog_score,
        null,
        false
    )

    /** The picked number of stars, 0 until one is tapped. */
    var rating = 0

    private val stars = arrayOf(binding.ivStar1, binding.ivStar2, binding.ivStar3, binding.ivStar4, binding.ivStar5)

    init {
        setContentView(binding.root)
        stars.forEachIndexed { index, star -> star.setOnClickListener(ItemClickListener(this, index, 2)) }
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvSubmit.setOnClickListener { submit() }
        updateRating(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shown = true
        active = true
        EventLogger.logEvent("score_show", null, LoggerRegistry.logger)
        AnalyticsHolder.analytics?.logEvent("score_show", null)
    }

    /**
     * Checks the first rating stars and enables submit once a star is picked.
     */
    fun updateRating(rating: Int) {
        this.rating = rating
        stars.forEachIndexed { index, star -> star.setCheck(index < rating) }
        binding.tvSubmit.isEnabled = rating > 0
    }

    private fun submit() {
        val bundle = Bundle()
        bundle.putString("score", rating.toString())
        EventLogger.logEvent("score_submit", bundle, LoggerRegistry.logger)
        AnalyticsHolder.analytics?.logEvent("score_submit", bundle)
        AppPrefs.putPref(System.currentTimeMillis(), "rate_sore_time_key")
        dismiss()
        if (rating < 5) {
            activity.startActivity(Intent(activity, FeedbackActivity::class.java).putExtra("is_from_help", false))
            return
        }
        val done = Ref.BooleanRef()
        val toStore = Ref.BooleanRef()
        toStore.element = !isInner
        if (toStore.element) {
            MediaTask(done, toStore, activity, 4).run()
            return
        }
        val manager = k_2.d ?: ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { task ->
            // With no review info the store page is the way left to rate.
            if (task.isSuccessful) {
                k_2.e = task.result
            } else {
                toStore.element = true
            }
            MediaTask(done, toStore, activity, 4).run()
        }
    }
}
