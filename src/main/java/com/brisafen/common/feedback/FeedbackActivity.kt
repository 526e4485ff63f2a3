/*
 * Shows a screen of selectable feedback topics in a flexbox grid, with instructions, back, title
 * and submit controls. init inflates the data-binding layout and fills a ChoiceAdapter with ten
 * fixed FeedbackEntry items. It then registers the four click handlers through B_2.K, each with
 * 100L. The submit handler receives the binding itself along with the activity. The construction
 * time kept in startTime is checked again in finish, so a visit longer than ten seconds calls
 * ScoreMediaUtils.disableScore.
 */
package com.brisafen.common.feedback

import android.graphics.Paint
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.choice.ChoiceAdapter
import app.click.ClickHandler
import app.click.FeedbackClickListener
import app.db.runner.ScoreMediaUtils
import app.media.util.MediaUtils
import app.ui.binding.FeedbackBinding
import feedback.FeedbackEntry
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.gms.internal.play_billing.B_2

class FeedbackActivity : BaseActivity() {

    /**
     * Public and nullable; it is assigned only when the layout has rvChoice, so callers must
     * handle null.
     */
    var adapter: ChoiceAdapter? = null

    private var binding: FeedbackBinding? = null

    /**
     * Taken once when the activity object is constructed, before init runs; elapsedRealtime is not
     * affected by wall-clock changes.
     */
    private val startTime = SystemClock.elapsedRealtime()

    override fun finish() {
        super.finish()
        // 10 * 1000 ms is ten seconds: finishing after 12 000 ms calls disableScore, after 9 000
        // ms it does not; the check runs after super.finish().
        if (SystemClock.elapsedRealtime() - startTime > 10 * 1000) {
            ScoreMediaUtils.disableScore("feedback_wait")
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val barColor = B_2.r(R.attr.toolbar, this)
        applySystemBarColors(
            barColor,
            barColor
        )
        // Until this line binding is null, so every binding?. chain before it would be skipped.
        binding = DataBindingUtil.setContentView<FeedbackBinding>(this, R.layout.feedback_activity)
        binding?.llTitleBar?.let { container ->
            MediaUtils.applyStatusBarPadding(container, this)
        }
        binding?.rvChoice?.let { r ->
            r.layoutManager = FlexboxLayoutManager(this)
            // Both sets start empty, so no topic begins in the store set.
            adapter = ChoiceAdapter().apply {
                this.store = hashSetOf<Any?>()
                this.listener = hashSetOf<Any?>()
            }
            r.adapter = adapter
            val list = arrayListOf(
                FeedbackEntry("password", R.string.password_item),
                FeedbackEntry("share", R.string.share_item),
                FeedbackEntry("lock", R.string.lock_item),
                FeedbackEntry("playback", R.string.playback_item),
                FeedbackEntry("advert", R.string.advert_item),
                FeedbackEntry("filter", R.string.filter_item),
                FeedbackEntry("collage", R.string.collage_item),
                FeedbackEntry("removeBg", R.string.remove_bg_item),
                FeedbackEntry("payment", R.string.payment_item),
                FeedbackEntry("other", R.string.other_item)
            )
            // A new ArrayList copy is assigned, then notifyDataSetChanged redraws every row
            // because no finer change events are sent.
            adapter?.items = ArrayList(list)
            adapter?.notifyDataSetChanged()

            r.itemAnimator?.apply {
                // Row change animations run for 30 ms instead of the animator's default.
                changeDuration = 30
            }

            // A missing extra or a null intent both read as false, so the button hides only when
            // is_from_help is true.
            val fromInfo = intent?.getBooleanExtra("is_from_help", false) ?: false
            if (fromInfo) {
                binding?.btnInstructions?.visibility = View.GONE
            }

            // Assigning flags replaces any paint flags already set with the underline flag alone.
            binding?.btnInstructions?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        }


        binding?.let { binding ->
            B_2.K(binding.btnInstructions, 100L, FeedbackClickListener(this@FeedbackActivity, 0))
            B_2.K(binding.ivBack, 100L, FeedbackClickListener(this@FeedbackActivity, 1))
            B_2.K(binding.tvTitle, 100L, FeedbackClickListener(this@FeedbackActivity, 2))
            B_2.K(binding.btnSubmit, 100L, ClickHandler(0, binding, this@FeedbackActivity))
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    @StyleRes
    override fun getThemeResId(): Int {
        return R.style.ActionBarFeedback
    }
}
