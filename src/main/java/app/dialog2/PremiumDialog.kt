/*
 * Shows a premium offer dialog. Its benefit lines mix formatted strings with tinted inline icons,
 * and its OK button stays disabled behind a countdown. onCreate fills every text, starts the
 * countdown through updateCountdownText and picks either the button row or the premium panel from
 * BillingLifecycle.isPremium. It also registers billingListener on BillingLifecycle.premiumState
 * with observeForever and attaches three click listeners. dismiss undoes both the pending
 * countdown post and that registration, so every shown dialog has to pass through dismiss to stop
 * them.
 */
package app.dialog2

import app.base.BaseActivity
import app.callbacks.LiveDataObserver
import app.task3.DeferredTask
import app.function.NoArgFunction
import res.ResourceDrawables
import compat.DrawableTint
import bindings.DialogPremiumBinding
import app.billing.BillingLifecycle
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.style.ImageSpan
import com.google.android.gms.internal.play_billing.B_2

class PremiumDialog(
    val activity: BaseActivity,
    val callback: NoArgFunction
) : Dialog(activity, 2132018406) {

    /**
     * Inflated at construction with the dialog's own layoutInflater, so the views exist before
     * onCreate attaches the root with setContentView.
     */
    val binding = DialogPremiumBinding.inflate(layoutInflater)
    private val defaultTextColor = activity.getColor(2131099680)
    private val linkTextColor = B_2.r(2130968982, activity)
    /**
     * The same instance must be passed to removeObserver in dismiss that was passed to
     * observeForever in onCreate, so it is created once and held in a field.
     */
    val billingListener = LiveDataObserver(this, 12)
    /**
     * Bound to the main looper so the delayed countdown ticks run on the UI thread, where the OK
     * button may be changed.
     */
    val handler = Handler(Looper.getMainLooper())
    @JvmField
    var countdown = 9
    /**
     * Posted one second ahead by updateCountdownText and removed by dismiss.
     */
    val countdownTask = DeferredTask(this, 4)


    /**
     * Each call either schedules the next tick or ends the loop. With countdown 9 the label is
     * formatted with 9, the button is disabled and countdownTask is posted for 1000 ms later. With
     * 0 or less the final label is set, the button is enabled and nothing is posted.
     */
    fun updateCountdownText() {
        if (countdown > 0) {
            binding.tvOK.text = String.format(activity.getString(2131951802), countdown)
            binding.tvOK.isEnabled = false
            handler.postDelayed(countdownTask, 1000)
        } else {
            binding.tvOK.text = activity.getString(2131951798)
            binding.tvOK.isEnabled = true
        }
    }

    /**
     * 0 and 8 are View.VISIBLE and View.GONE, so exactly one of the two is shown: the button row
     * for premium users and the purchase panel for everyone else.
     */
    fun updateButtonVisibility() {
        val isPremium = BillingLifecycle.isPremium
        binding.llBtn.visibility = if (isPremium) 0 else 8
        binding.clPremium.visibility = if (!isPremium) 0 else 8
    }

    /**
     * observeForever has no lifecycle owner to detach it, so the observer is removed here by hand.
     * The pending tick is also cancelled so it cannot update a closed dialog.
     */
    override fun dismiss() {
        super.dismiss()
        handler.removeCallbacks(countdownTask)
        BillingLifecycle.premiumState.removeObserver(billingListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The dimension is truncated to whole pixels and used as square bounds. An ImageSpan sizes
        // itself from its drawable's bounds, so a drawable without setBounds would draw at zero
        // size.
        val iconSize = activity.resources.getDimension(2131167436).toInt()
        run {
            val attrColor = B_2.r(2130968982, activity)
            val drawable = ResourceDrawables.getDrawable(
                activity.resources, 2131231263, null
            )!!
            DrawableTint.setTint(drawable, attrColor)
            drawable.setBounds(0, 0, iconSize, iconSize)
            val drawable2 = ResourceDrawables.getDrawable(
                activity.resources, 2131231265, null
            )!!
            DrawableTint.setTint(drawable2, attrColor)
            drawable2.setBounds(0, 0, iconSize, iconSize)

            // "ImageSpan0" in the formatted text is replaced by the given span
            binding.tvBenefit1.text = com.bumptech.glide.e_2.F(
                String.format(
                    activity.getString(2131952069),
                    "ImageSpan0"
                ), arrayOf(ImageSpan(drawable)).toList()
            )
            binding.tvBenefit2.text = com.bumptech.glide.e_2.F(
                String.format(
                    activity.getString(2131952070),
                    "ImageSpan0"
                ), arrayOf(ImageSpan(drawable2)).toList()
            )
            // This third benefit icon uses its own dimension, so its size can differ from the
            // other icons.
            val altIconSize = activity.resources.getDimension(2131167547).toInt()
            val attrColor2 = B_2.r(2130968982, activity)
            val drawable3 = ResourceDrawables.getDrawable(
                activity.resources, 2131231263, null
            )!!
            DrawableTint.setTint(drawable3, attrColor2)
            drawable3.setBounds(0, 0, altIconSize, altIconSize)

            val iconSize2 = activity.resources.getDimension(2131167436).toInt()
            val drawable4 = ResourceDrawables.getDrawable(
                activity.resources, 2131231263, null
            )!!
            DrawableTint.setTint(drawable4, attrColor2)
            drawable4.setBounds(0, 0, iconSize2, iconSize2)

            val drawable5 = ResourceDrawables.getDrawable(
                activity.resources, 2131231226, null
            )!!
            DrawableTint.setTint(drawable5, attrColor2)
            drawable5.setBounds(0, 0, iconSize2, iconSize2)

            // The argument order differs between output and output3: here the span marker fills
            // the first placeholder, and in output3 it fills the second, matching each format
            // string.
            val output =
                com.bumptech.glide.e_2.F(
                    String.format(
                        activity.getString(2131952076),
                        "ImageSpan0",
                        activity.getString(2131951775)
                    ), arrayOf(ImageSpan(drawable3)).toList()
                )
            val output2 =
                com.bumptech.glide.e_2.F(
                    String.format(
                        activity.getString(2131952071),
                        "ImageSpan0"
                    ), arrayOf(ImageSpan(drawable4)).toList()
                )
            val output3 =
                com.bumptech.glide.e_2.F(
                    String.format(
                        activity.getString(2131952072),
                        activity.getString(2131951775),
                        "ImageSpan0"
                    ), arrayOf(ImageSpan(drawable5)).toList()
                )

            binding.tvBenefit3.text = output
            binding.tvBenefit4.text = output2
            binding.tvBenefit5.text = output3
        }

        binding.tvNote.text = String.format(
            activity.getString(2131952073),
            activity.getString(2131951775)
        )
        // The countdown and the visibility are set before the observer is registered. LiveData
        // delivers any current value to a new observer right away.
        updateCountdownText()
        updateButtonVisibility()
        BillingLifecycle.premiumState.observeForever(billingListener)
        B_2.K(binding.tvCancel, 100L, PremiumDialogClickListener(this, 0))
        B_2.K(binding.tvOK, 100L, PremiumDialogClickListener(this, 1))
        B_2.K(binding.clPremium, 100L, PremiumDialogClickListener(this, 2))
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, where the window exists, so the width is applied on every start. -2 is
        // WRAP_CONTENT for the height.
        window?.setLayout(
            com.bumptech.glide.c_2.y(activity) -
                    activity.resources.getDimension(2131167325).toInt(), -2
        )
    }
}
