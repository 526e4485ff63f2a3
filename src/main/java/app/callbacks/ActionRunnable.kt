/*
 * Runs one of thirteen UI, ad, billing or notification actions chosen by branch, casting target
 * and arg to the types that branch expects; a mismatched pairing throws ClassCastException.
 * Branches 0 and 9 move a tab indicator under an anchor view. When flag is true they start a
 * ValueAnimator driven by AnimatorUpdater or LayoutWidthAnimator; otherwise they set the margins
 * at once. Branches 1, 2, 7 and 8 remove or restore one system-bar padding. Branch 10 completes a
 * TaskCompletionSource, and the else branch finishes a discount purchase.
 */
package app.callbacks

import android.animation.ValueAnimator
import android.app.NotificationManager
import android.content.Context
import android.os.Binder
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.billing.BillingLifecycle
import app.discount.DiscountDialog
import app.gallery.LayoutWidthAnimator
import app.home3.HomeTabs
import app.anim.SlideAnimState
import K6.WindowInsetsHelper
import app.log.LogDispatcher
import logging.LoggerRegistry
import toast.ToastHelper
import com.applovin.impl.c0_2
import com.applovin.impl.l2_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.brisafen.common.premium.PremiumActivity
import com.brisafen.gallery.GalleryActivity
import com.brisafen.home.ui.recommend.preview.PreviewActivity
import dialog.PremiumDialog
import kotlin.math.abs

/**
 * Runnable whose action is selected by [branch]; the meaning of [target], [arg] and [flag]
 * depends on the branch.
 */
class ActionRunnable(val target: Any?, val flag: Boolean, val arg: Any?, val branch: Int) : Runnable {

    /**
     * Both secondary constructors only reorder the parameters and otherwise match the primary one.
     */
    constructor(target: Any?, arg: Any?, flag: Boolean, branch: Int) : this(target, flag, arg, branch)

    constructor(flag: Boolean, target: Any?, arg: Any?, branch: Int) : this(target, flag, arg, branch)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (branch) {
            0 -> {
                val homeTabs = target as HomeTabs
                val anchor = arg as TextView
                val anchorWidth = anchor.width
                val root = homeTabs.rootView as View
                val rootWidth = root.width
                // Center the indicator under the anchor
                val targetX = (anchorWidth - rootWidth) / 2 + anchor.left
                val animator = homeTabs.verifier as ValueAnimator?
                if (animator != null && animator.isRunning) {
                    val running = homeTabs.verifier as ValueAnimator?
                    if (running != null) {
                        running.cancel()
                    }
                }
                // The message is built once, only when loggers exist, and then passed at level 3
                // to every registered logger.
                if (LogDispatcher.hasAnyLoggers()) {
                    var message: String? = null
                    for (logger in LoggerRegistry.loggers) {
                        if (message == null && LogDispatcher.hasAnyLoggers()) {
                            message = "doAnim: targetX: $targetX"
                        }
                        logger.logMessage(3, message, null)
                    }
                }
                if (flag) {
                    val startX = root.left
                    val slide = ValueAnimator.ofInt(startX, targetX)
                    // Storing the animator in verifier lets the next run find it and cancel it.
                    homeTabs.verifier = slide
                    // The slide lasts one millisecond per 5 pixels, so a 250-pixel move takes 50
                    // ms. The float quotient is truncated by toLong, and a zero distance gives a
                    // zero duration.
                    slide.duration = (abs(targetX - startX) / 5.0f).toLong()
                    slide.addUpdateListener(AnimatorUpdater(homeTabs, 0))
                    slide.start()
                } else {
                    (root.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                        it.leftMargin = targetX
                        root.layoutParams = it
                    }
                }
            }

            1 -> {
                val preview = target as LinearLayout
                // Top padding is zero when flag is true and otherwise equals the activity's
                // status-bar height; the other three sides keep their values.
                preview.setPadding(
                    preview.paddingLeft,
                    if (flag) 0 else WindowInsetsHelper(arg as PreviewActivity).statusBarHeight,
                    preview.paddingRight,
                    preview.paddingBottom
                )
            }

            2 -> {
                val previewLayout2 = target as ConstraintLayout
                // Same pattern as branch 1, but for bottom padding and the navigation-bar height.
                previewLayout2.setPadding(
                    previewLayout2.paddingLeft,
                    previewLayout2.paddingTop,
                    previewLayout2.paddingRight,
                    if (flag) 0 else WindowInsetsHelper(arg as PreviewActivity).navigationBarHeight
                )
            }

            3 -> {
                val premium = target as PremiumActivity
                val products = arg as List<Nothing>
                // setProducts receives the inverse of flag.
                premium.setProducts(products, !flag)
            }

            4 -> {
                c0_2.a(target as c0_2, flag, arg as Runnable)
            }

            5 -> {
                l2_2.A(flag, target as MaxAdRevenueListener, arg as MaxAd)
            }

            6 -> {
                l2_2.H(flag, target as MaxAdRequestListener, arg as String)
            }

            7 -> {
                // Same as branch 1 for the gallery screen's top padding.
                val gallery = target as ConstraintLayout
                gallery.setPadding(
                    gallery.paddingLeft,
                    if (flag) 0 else WindowInsetsHelper(arg as GalleryActivity).statusBarHeight,
                    gallery.paddingRight,
                    gallery.paddingBottom
                )
            }

            8 -> {
                // Same as branch 2 for the gallery screen's bottom padding.
                val galleryLayout2 = target as LinearLayout
                galleryLayout2.setPadding(
                    galleryLayout2.paddingLeft,
                    galleryLayout2.paddingTop,
                    galleryLayout2.paddingRight,
                    if (flag) 0 else WindowInsetsHelper(arg as GalleryActivity).navigationBarHeight
                )
            }

            9 -> {
                val state = target as SlideAnimState
                val anchor = arg as View
                val currentWidth = anchor.width
                val currentLeft = anchor.left
                val animator = state.animator as ValueAnimator?
                if (animator != null && animator.isRunning) {
                    val running = state.animator as ValueAnimator?
                    if (running != null) {
                        running.cancel()
                    }
                }
                // Unlike branch 0, this moves a separate indicator view to the anchor's left edge
                // and also gives it the anchor's width.
                val v = state.indicatorView as View
                if (flag) {
                    val indicatorWidth = v.width
                    val startLeft = v.left
                    val slide = ValueAnimator.ofInt(startLeft, currentLeft)
                    state.animator = slide
                    // Uses the same 5-pixels-per-millisecond duration as branch 0.
                    // LayoutWidthAnimator gets both start and end positions and both widths, so it
                    // can change position and width together.
                    slide.duration = (abs(currentLeft - startLeft) / 5.0f).toLong()
                    slide.addUpdateListener(LayoutWidthAnimator(startLeft, currentLeft, currentWidth, indicatorWidth, state))
                    slide.start()
                } else {
                    (v.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                        it.width = currentWidth
                        it.leftMargin = currentLeft
                        v.layoutParams = it
                    }
                }
            }

            10 -> {
                val context = target as Context
                val source = arg as TaskCompletionSource<Void?>
                // The finally block completes the task on every exit path, including the early
                // return and exceptions, so a caller waiting on it is released.
                try {
                    // Only the app's own process may configure its notification delegate
                    if (Binder.getCallingUid() != context.applicationInfo.uid) {
                        Log.e(
                            "FirebaseMessaging",
                            "error configuring notification delegate for package ${context.packageName}"
                        )
                        return
                    }
                    // The initialized flag is written to the private preferences before the
                    // delegate is changed.
                    val editor = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).edit()
                    editor.putBoolean("proxy_notification_initialized", true)
                    editor.apply()
                    val systemService = context.getSystemService(NotificationManager::class.java)
                    // With flag true, the Play services package becomes the notification delegate.
                    // Otherwise the delegate is cleared only if it currently is that package, so
                    // any other delegate stays in place.
                    if (flag) {
                        systemService.setNotificationDelegate("com.google.android.gms")
                    } else if ("com.google.android.gms" == systemService.notificationDelegate) {
                        systemService.setNotificationDelegate(null)
                    }
                } finally {
                    source.trySetResult(null)
                }
            }

            11 -> {
                // The list is copied before it is handed over, so the dialog does not hold the
                // caller's instance.
                val dialog = target as PremiumDialog
                val productList = arg as List<Nothing>
                // setProductList receives a copy of the list and the inverse of flag, as in
                // branch 3.
                dialog.setProductList(productList.toMutableList(), !flag)
            }

            else -> {
                // Every branch from 12 up lands here, and showProgressDialog is called with false
                // before either outcome.
                val discount = target as DiscountDialog
                val activity = discount.hostActivity
                activity.showProgressDialog(null, false)
                // On success the product details are stored before purchaseSku runs for the yearly
                // SKU with the current billing-ready state; the return skips the error toast shown
                // on failure.
                if (flag) {
                    discount.productDetails = arg as List<Nothing>
                    discount.purchaseSku("yearly_sub", BillingLifecycle.isReady)
                    return
                }
                ToastHelper.show(discount.hostActivity.resources.getString(R.string.string_http_error))
            }
        }
    }
}
