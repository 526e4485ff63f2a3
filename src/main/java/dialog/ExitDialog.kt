/*
 * Shows an exit prompt as a Material bottom sheet in one of two forms, chosen by the constructor
 * that runs and recorded in mode. Mode 0 (title constructor) inflates an AlphaFrameBinding up
 * front, wires two text actions in onCreate and loads a banner into it from show. Mode 1 inflates
 * an ExitBinding, installs it in onCreate and keeps a main-looper Handler with a DeferredTask that
 * dismiss cancels. The untyped fields owner, handler and content hold different objects per mode,
 * so every override casts them according to mode.
 */
package dialog

import app.ads2.AdManager
import app.ads2.AdRouter
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout
import app.base.BaseActivity
import com.google.android.gms.internal.play_billing.B_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.config.RemoteConfig
import app.ui.binding.AlphaFrameBinding
import databinding.ExitBinding
import app.function.NoArgFunction
import app.screen.ScreenClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog as BottomDialog
import app.task3.DeferredTask

@SuppressLint("InflateParams")
class ExitDialog : BottomDialog {
    companion object {
        @JvmField
        val LOG_LEVEL = 0
    }

    /**
     * Mode 1 stores the ExitBinding here and mode 0 stores the activity, which show casts to
     * BaseActivity for the ad calls.
     */
    val owner: Any
    @JvmField
    val callback: NoArgFunction?
    val mode: Int
    /**
     * Holds a main-looper Handler in mode 1 but the title String in mode 0. Likewise, content is a
     * DeferredTask in mode 1 and the AlphaFrameBinding in mode 0, so a cast made under the wrong
     * mode throws ClassCastException.
     */
    val handler: Any?
    val content: Any

    @SuppressLint("InflateParams")
    constructor(activity: BaseActivity,
         callback: NoArgFunction?): super(activity) {
        this.mode = 1
        this.callback = callback
        val inflater = layoutInflater
        this.owner = ExitBinding.inflate(inflater, null, false)
        this.handler = Handler(Looper.getMainLooper())
        this.content = DeferredTask(this, 18)
    }

    @SuppressLint("InflateParams")
    constructor(activity: BaseActivity,
         title: String?,
         callback: NoArgFunction?): super(activity) {
        this.mode = 0
        this.owner = activity
        this.handler = title
        this.callback = callback
        val inflater = LayoutInflater.from(activity)
        this.content = AlphaFrameBinding.inflate(
            inflater, null, false
        )
        val inflater2 = this.content as AlphaFrameBinding
        // Mode 0 sets its content view here in the constructor, while mode 1 waits until onCreate.
        setContentView(inflater2.root)
    }

    override fun dismiss() {
        when (this.mode) {
            1 -> {
                super.dismiss()
                // Dismissing in mode 1 removes any pending post of the DeferredTask from the main
                // handler, so it cannot run after the dialog has gone.
                val handler = this.handler as Handler
                val content = this.content as DeferredTask
                handler.removeCallbacks(content)
            }
            else -> {
                super.dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        when (this.mode) {
            0 -> {
                super.onCreate(savedInstanceState)
                val inflater = this.content as AlphaFrameBinding
                // A null title is accepted and leaves firstText empty.
                val title = this.handler as String?
                inflater.firstText.text = title
                val inflater2 = this.content as AlphaFrameBinding
                val inflater3 = inflater2.firstText
                val actionClickListener = ActionClickListener(this, 0)
                B_2.K(inflater3, 100L, actionClickListener)
                val inflater4 = this.content as AlphaFrameBinding
                val inflater5 = inflater4.secondText
                val actionClickListener2 = ActionClickListener(this, 1)
                B_2.K(inflater5, 100L, actionClickListener2)
            }
            else -> {
                super.onCreate(savedInstanceState)
                val binding: ExitBinding = this.owner as ExitBinding
                val root = binding.root
                setContentView(root)
                val shadowWrapper2 = binding.root
                val function = ScreenClickListener(this, 11)
                B_2.K(shadowWrapper2, 100L, function)
            }
        }
    }

    override fun onStart() {
        when (this.mode) {
            0 -> {
                super.onStart()
                val id = R.id.design_bottom_sheet
                findViewById<FrameLayout>(id)?.let { layout ->
                    val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(layout)
                    // If findViewById returns null, the state is left unchanged. Otherwise the
                    // state is set again on every start, not just the first.
                    behavior.state = 3
                }
            }
            else -> {
                super.onStart()
                // Only mode 1 stretches the window to full width with wrapped height before it
                // adjusts the sheet.
                this.window?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { layout ->
                    val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(layout)
                    behavior.state = 3
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun show() {
        when (this.mode) {
            0 -> {
                super.show()
                // The remote flag is read on every show, so a changed value takes effect the next
                // time the dialog appears. True loads the inner banner unit and false loads the
                // regular banner unit, each with a BannerAdCallback that updates this dialog's
                // views.
                val isRemoteBoolean = RemoteConfig.instance().getBoolean("is_back_inner_banner2")
                val inflater = this.content as AlphaFrameBinding
                val context = this.owner as BaseActivity
                if (isRemoteBoolean) {
                    AdManager.showInnerBanner(
                        context, inflater.frameLayout,
                        AdRouter.adConfig.innerBannerAdUnitId,
                        BannerAdCallback(this, 0)
                    )
                } else {
                    AdManager.showBanner(
                        context, inflater.frameLayout,
                        AdRouter.adConfig.bannerAdUnitId,
                        BannerAdCallback(this, 1)
                    )
                }
            }
            else -> super.show()
        }
    }
}
