/*
 * Builds the play section of the home screen and keeps it in sync with billing. In the constructor
 * it inflates and binds the layout, and registers a result handler with the activity. It also
 * unpacks bundled layout archives on an IO coroutine, binds the four cards to click listeners, and
 * observes billing status. Results from album selection come back through the registered handler.
 * Billing changes call updateLoginViews through a second handler of kind 1.
 */
package app.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.ads2.AdManager
import app.ads2.AdRouter
import app.billing.BillingLifecycle
import app.binding.HomeBindingBase
import app.binding.VipCardBinding
import app.callbacks.ActivityHost
import app.callbacks.EventDispatcher
import app.callbacks.FunctionObserver
import app.gallery.scope.ThreadPool
import app.home.nav.BaseHomeSection
import immersion.WindowInsetsHelper2
import logging.LoggerRegistry
import logging.LogTree
import app.config.RemoteConfig
import com.android.billingclient.api.k_2
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.home.R
import com.brisafen.home.ui.activity.HomeActivity
import kotlinx.coroutines.launch
import java.io.File

class HomeHeader(
    val activity: HomeActivity,
    homeDataBinding: HomeBindingBase,
) : BaseHomeSection() {
    /**
     * Inflated without attaching to the container, so adding the view to its parent is left to the
     * caller.
     */
    val root: View =
        LayoutInflater.from(activity).inflate(R.layout.home_layout_play, homeDataBinding.container, false)
    /**
     * The binding is nullable, so every later use goes through a null-safe call.
     */
    val binding: VipCardBinding? = DataBindingUtil.bind(root)

    init {
        // Registering the kind 0 handler is how album-selection results started from the cards
        // reach this section.
        activity.pendingRequests.add(ActivityResultHandler(this, 0))
        (this.binding?.titleText)?.let {
            WindowInsetsHelper2.applyInset(activity, WindowInsetsHelper2.getInset(activity), it)
        }
        // Unpacks the bundled collage layouts into files/tem once, when the folders are still empty.
        ThreadPool.ioScope.launch {
            val context: Context = activity
            // The message is built once and then sent to each registered tree.
            if (LogTree.isLoggable()) {
                var message: String? = null
                for (tree in LoggerRegistry.trees) {
                    if (message == null && LogTree.isLoggable()) {
                        message = "unZipFile: "
                    }
                    tree.log(3, message, null)
                }
            }
            val separator = File.separator
            val dir = context.filesDir.toString() + separator + "tem"
            // listFiles returns null when the directory is missing, so a missing folder and an
            // empty one both lead to extraction.
            val layoutFiles = File(dir + separator + "layout").listFiles()
            if (layoutFiles != null && layoutFiles.isNotEmpty()) {
                if (LogTree.isLoggable()) {
                    var message: String? = null
                    for (tree in LoggerRegistry.trees) {
                        if (message == null && LogTree.isLoggable()) {
                            message = "unZipFile: no need unZipFile layout"
                        }
                        tree.log(3, message, null)
                    }
                }
            } else {
                k_2.V(context, dir, "layout.zip", "D33C362BF2854BB9952E584EC0F3548E")
            }
            // Layout_path is checked on its own, so one folder can be unpacked while the other is
            // skipped.
            val layoutPathFiles = File(dir + separator + "layout_path").listFiles()
            if (layoutPathFiles != null && layoutPathFiles.isNotEmpty()) {
                if (LogTree.isLoggable()) {
                    var message: String? = null
                    for (tree in LoggerRegistry.trees) {
                        if (message == null && LogTree.isLoggable()) {
                            message = "unZipFile: no need unZipFile layout_path"
                        }
                        tree.log(3, message, null)
                    }
                }
            } else {
                k_2.V(context, dir, "layout_path.zip", "C9C276954ED649E1A500877E322C42F6")
            }
        }
        // Sets the views from the current billing state before any status change has been
        // observed.
        updateLoginViews()
        (this.binding?.vipBar)?.observeBilling(activity, EventDispatcher(6))
        // The cards map to listener kinds in order: D removes the background, C edits, B makes a
        // collage and A opens chat.
        this.binding?.cardD?.let { B_2.K(it, 400L, HomeClickListener(this, 0)) }
        this.binding?.cardC?.let { B_2.K(it, 400L, HomeClickListener(this, 1)) }
        this.binding?.cardB?.let { B_2.K(it, 400L, HomeClickListener(this, 2)) }
        this.binding?.cardA?.let { B_2.K(it, 400L, HomeClickListener(this, 3)) }
        BillingLifecycle.status.observe(activity, FunctionObserver(2, ActivityResultHandler(this, 1)))
        (this.binding?.linearA)?.setVisibility(if (!RemoteConfig.getInstance().getBoolean("is_chat_open")) 8 else 0)
    }

    override fun refreshAd(adsFree: Boolean) {
        binding?.let {
            AdManager.showInnerBanner(
                activity,
                it.frameContainer,
                AdRouter.adConfig.innerBannerAdUnitId,
                ActivityHost(8)
            )
        }
    }

    fun updateLoginViews() {
        // When billing is inactive, only vipBar is hidden and linearB keeps whatever visibility it
        // had.
        if (BillingLifecycle.isActive()) {
            binding?.vipBar?.setVisibility(View.VISIBLE)
            binding?.linearB?.setVisibility(View.GONE)
        } else {
            binding?.vipBar?.setVisibility(View.GONE)
        }
    }
}
