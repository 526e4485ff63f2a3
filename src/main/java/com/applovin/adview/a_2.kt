/*
 * Packs many small deferred actions into one Runnable. Each instance holds a target object and an
 * id, and run casts target to the type that id expects and performs that one action. Many ids just
 * pass the cast target to a single method call, while others act directly on views, files or
 * billing. Some cases chain: id 10 focuses an EditText and posts a new instance with id 11 to
 * raise the keyboard. A target of the wrong type for its id throws ClassCastException, and any id
 * outside 0 to 28 runs the product-details queries.
 */
package com.applovin.adview

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager

import app.billing.BillingManager as BillingHelper
import app.billing.ProductDetailsCallback
import com.android.billingclient.api.QueryProductDetailsParams
import app.callbacks.MediaActionHandler
import androidx.core.content.ContextCompat
import app.config.MultiCallback
import app.folder.FolderMenuPopup
import app.function.TwoArgFunction
import files.FileUtils
import logging.LogTree
import logging.LoggerRegistry
import app.media.action.CommonUtils
import app.storage2.AppPrefs
import app.ui.binding.DialogInputBinding
import app.ui.dialog.CountdownDialog
import app.ui.dialog.InputDialog

import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.b_2
import com.applovin.impl.sdk.f_2
import com.applovin.impl.sdk.k_2
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textfield.c_2
import com.google.android.material.textfield.i_2
import com.brisafen.album.AlbumSelectedActivity
import com.brisafen.common.BaseApplication
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.view.ScarBannerContainer

import frame.activity.PermissionActivity

import kotlin.jvm.internal.Ref

import java.io.File

/**
 * The id is fixed at construction, so an instance repeats the same action each time it runs.
 * target must be of the type its id casts to.
 */
class a_2(
    val target: Any?,
    val id: Int
) : Runnable {

    /** Selects the text of [binding]'s input field when run. */
    constructor(dialog: InputDialog, binding: DialogInputBinding) : this(binding, 26)

    override fun run() {
        when (id) {
            0 -> {
                AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity)
            }

            1 -> {
                MessagingServiceImpl.d(target as CommunicatorMessageImpl)
            }

            2 -> {
                MaxFullscreenAdImpl.i(target as MaxFullscreenAdImpl)
            }

            3 -> {
                MaxFullscreenAdImpl.b_2.d(target as MaxFullscreenAdImpl.b_2)
            }

            4 -> {
                b_2.a(target as b_2)
            }

            5 -> {
                f_2.a(target as f_2)
            }

            6 -> {
                k_2.b(target as k_2)
            }

            7 -> {
                com.applovin.impl.sdk.network.b_2.d(target as com.applovin.impl.sdk.network.b_2)
            }

            8 -> {
                MaxNativeAdView.c(target as MaxNativeAdView)
            }

            9 -> {
                MaxAdPlacer.c(target as MaxAdPlacer)
            }

            10 -> {
                val editText = target as EditText
                editText.requestFocus()
                // Posting defers the keyboard request to the view's message queue, so it runs
                // after requestFocus instead of in the same pass.
                editText.post(a_2(editText, 11))
            }

            11 -> {
                val view = target as View
                // getSystemService can return null, in which case no keyboard is requested.
                ContextCompat.getSystemService(view.context, InputMethodManager::class.java)?.showSoftInput(view, 1)
            }

            12 -> {
                val delegate = target as c_2
                delegate.t(true)
            }

            13 -> {
                val delegate = target as i_2
                val isPopupShowing = delegate.h.isPopupShowing
                // A single read of the popup state feeds both t and m, so the two receive the same
                // value.
                delegate.t(isPopupShowing)
                delegate.m = isPopupShowing
            }

            // editText is nullable, and a layout without one does nothing here.
            14 -> {
                (target as TextInputLayout).editText?.requestLayout()
            }

            15 -> {
                (target as com.google.android.material.timepicker.e_2).l()
            }

            16 -> {
                UnityAdsImplementation.b(target as IUnityAdsTokenListener)
            }

            17 -> {
                BiddingBaseManager.c(target as BiddingBaseManager)
            }

            18 -> {
                ShowOperationState.a(target as ShowOperationState)
            }

            19 -> {
                BannerView.a(target as BannerView)
            }

            20 -> {
                ScarBannerContainer.a(target as ScarBannerContainer)
            }

            21 -> {
                FolderMenuPopup.runPending(target as FolderMenuPopup)
            }

            22 -> {
                val selectedActivity = target as AlbumSelectedActivity
                // Falls back to 0 when the binding or list is absent. For example, a height of 800
                // gives translationY -800, which moves the folder panel up by the list's full
                // height, where the choose-mode animator starts it.
                selectedActivity.animationOffset =
                    selectedActivity.binding?.rvFolders?.height ?: 0
                selectedActivity.binding?.slideLayout?.translationY =
                    -selectedActivity.animationOffset.toFloat()
                // Installs a vertical, non-reversed list layout on rvFolders after the offset has
                // been taken.
                selectedActivity.binding?.rvFolders?.layoutManager = LinearLayoutManager(selectedActivity, LinearLayoutManager.VERTICAL, false)
            }

            23 -> {
                (target as PermissionActivity).checkPermissionOrDelay(true)
            }

            24 -> {
                val context = target as BaseApplication
                // Each delete has its own runCatching, so a failure on the backup directory still
                // lets the image cache be deleted, and neither failure reaches the caller.
                runCatching {
                    FileUtils.delete(AppPrefs.backupDir)
                }
                runCatching {
                    // The path is built under the app cache dir. For example, a cache dir of
                    // /cache gives /cache/image_manager_disk_cache.
                    FileUtils.delete(
                        context.getCacheDir()
                            .getAbsolutePath() + File.separator + "image_manager_disk_cache"
                    )
                }
            }

            25 -> {
                (target as CountdownDialog).updateCountdown()
            }

            26 -> {
                val binding = target as DialogInputBinding
                // Exceptions from showKeyboard or selectAll are swallowed, and a failure in
                // showKeyboard also skips selectAll.
                runCatching {
                    CommonUtils.showKeyboard(binding.etInput)
                    binding.etInput.selectAll()
                }
            }

            27 -> {
                InputDialog.runPending(target as InputDialog)
            }

            // Assigning carouselAlignment its own value runs the property setter again without
            // changing the alignment.
            28 -> {
                (target as CarouselLayoutManager).let { it.carouselAlignment = it.carouselAlignment }
            }

            else -> {
                // Loads subscription and in-app product details; both callbacks share the load state
                val subsDetails = Ref.ObjectRef<Any?>()
                val inappDetails = Ref.ObjectRef<Any?>()
                val subsLoaded = Ref.BooleanRef()
                val inappLoaded = Ref.BooleanRef()
                // target must be a TwoArgFunction here. It is wrapped once, so both callbacks
                // share the same onLoaded.
                val onLoaded = MediaActionHandler(target as TwoArgFunction, 4)
                // Gets its own loaded flag and details ref first and the inapp pair second;
                // inappCallback takes the same refs in the mirrored order.
                val subsCallback = ProductDetailsCallback(subsLoaded, subsDetails, inappLoaded, inappDetails, onLoaded, 0)
                // The message is built at most once, on the first tree, then logged to every tree
                // in LoggerRegistry.trees. With logging off, nothing is built.
                if (LogTree.isLoggable()) {
                    var message: String? = null
                    for (tree in LoggerRegistry.trees) {
                        if (message == null) {
                            if (LogTree.isLoggable()) {
                                message = "BillingTT:: getBillingSubsProduct: "
                            }
                        }
                        tree.log(3, message, null)
                    }
                }
                // Asks for monthly_sub and yearly_sub together in one request, both with the Play
                // Billing subs product type.
                val subsParams = QueryProductDetailsParams.newBuilder()
                val monthlyBuilder = QueryProductDetailsParams.Product.newBuilder()
                monthlyBuilder.setProductId("monthly_sub")
                monthlyBuilder.setProductType("subs")
                val monthlyProduct = monthlyBuilder.build()
                val yearlyBuilder = QueryProductDetailsParams.Product.newBuilder()
                yearlyBuilder.setProductId("yearly_sub")
                yearlyBuilder.setProductType("subs")
                subsParams.setProductList(listOf(monthlyProduct, yearlyBuilder.build()))
                val subsQuery = subsParams.build()
                val subsClient = BillingHelper.billingClient
                // With no billing client, the safe call skips the query and subsCallback is never
                // handed over.
                subsClient?.queryProductDetailsAsync(subsQuery, com.google.firebase.crashlytics.internal.a_2(subsCallback, 8))

                // The two queries are asynchronous and may finish in either order, which is why
                // each callback is given the other's refs.
                val inappCallback = ProductDetailsCallback(inappLoaded, inappDetails, subsLoaded, subsDetails, onLoaded, 1)
                if (LogTree.isLoggable()) {
                    var message: String? = null
                    for (tree in LoggerRegistry.trees) {
                        if (message == null) {
                            if (LogTree.isLoggable()) {
                                message = "BillingTT:: getInappProductDetails:"
                            }
                        }
                        tree.log(3, message, null)
                    }
                }
                // A second request asks for one_time_purchase and one_time_purchase_off as inapp
                // products.
                val inappParams = QueryProductDetailsParams.newBuilder()
                val purchaseBuilder = QueryProductDetailsParams.Product.newBuilder()
                purchaseBuilder.setProductId("one_time_purchase")
                purchaseBuilder.setProductType("inapp")
                val purchaseProduct = purchaseBuilder.build()
                val purchaseOffBuilder = QueryProductDetailsParams.Product.newBuilder()
                purchaseOffBuilder.setProductId("one_time_purchase_off")
                purchaseOffBuilder.setProductType("inapp")
                inappParams.setProductList(listOf(purchaseProduct, purchaseOffBuilder.build()))
                val inappQuery = inappParams.build()
                val inappClient = BillingHelper.billingClient
                // A null client skips this query as well, separately from the subs query.
                inappClient?.queryProductDetailsAsync(inappQuery, com.google.firebase.crashlytics.internal.a_2(inappCallback, 9))
            }
        }
    }
}
