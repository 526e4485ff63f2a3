/*
 * Implements one function object, (Any?) -> Any?, whose behaviour is fixed by the integer kind
 * given at construction. Each call casts target and arg to the types that kind expects and passes
 * the event on to it. The kinds cover collage editing panels, media sharing, gesture and PIN lock
 * entry, edit-menu actions, wallpaper export and filter selection, plus some one-line forwarders.
 * The handler keeps no state beyond target and kind; all mutable state lives in the target
 * objects. If kind and target type do not match, invoke throws ClassCastException. Most kinds
 * return Unit; kind 2 returns the chosen cell loader or null, kind 12 returns a Boolean and kind
 * 26 returns a String.
 */
package app.home.nav

import analytics.AnalyticsHolder
import events.EventLogger as AnalyticsManager
import app.collage3.CollageSaveRunnable
import app.collage3.CollageSaveView
import app.collage4.CollageAdjustHolder
import app.collage4.CollageBackgroundHolder
import app.collage4.CollageBorderHolder
import app.collage4.CollageGridHolder
import app.collage4.CollageTemplateHolder
import app.discount.DiscountDialog as AdHost
import app.ads2.AdManager
import app.ads2.AdRouter
import app.config.SelectActivityLauncher
import app.popup.FileActionPopup as TextInputDialog
import app.function.OneArgFunction as UiCallback
import app.dialog2.UninstallDialog
import app.dispatch.SkipRunnable
import app.gallery.MediaAdapter
import app.gallery.MediaTab
import app.gallery.scope.ThreadPool
import app.gallery.state.ColorAdjustPanel
import app.gallery.state.FilterItem
import app.gallery.state.FilterListPanel
import app.lock.LockIntCallback
import app.lock.LockNavAction
import app.lock.LockStatus
import toast.ToastHelper
import logging.LoggerRegistry as Logger
import logging.LogTree
import app.media.helper.MediaHelper
import album.ui.AlbumPickerView
import app.popup.FileActionPopup
import app.solver.ListMode
import app.storage2.AppPrefs
import databinding.EditorBinding
import app.wallpaper.WallpaperSaveTask
import collage.AspectRatio
import collage.CellMediaLoader
import collage.CollageBorder
import collage.BorderType as CollageBorderMode
import collage.CollageLayout
import collage.ImageEditParams
import collage.ui.BackgroundChangeListener
import collage.ui.BackgroundPanel
import collage.ui.CollageHolder
import lock.adapter.SearchItem
import lock.ui.LockPresenter

import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brisafen.album.AlbumSelectedActivity
import com.brisafen.common.BaseApplication
import com.brisafen.common.device.MyDeviceAdminReceiver
import com.brisafen.common.media.data.MediaData
import com.brisafen.common.share.ShareViewGroup
import com.brisafen.common.view.CommonEditTopView
import com.brisafen.common.view.CustomStaggeredGridLayoutManager
import com.brisafen.common.view.VipBarView
import com.brisafen.common.wallpaper.WallpaperActivity
import com.brisafen.secret.ui.SecretActivity
import com.callevex.collage.layout.CollageViewGroup
import com.callevex.collage.save.CollageSaveActivity

import kotlin.NoWhenBranchMatchedException

import kotlinx.coroutines.launch
import util.ShareRequest
import app.billing.BillingLifecycle
import panel.SecretSettingsFragment

/**
 * 按 [kind] 分发的单参数回调。
 */
class UiEventHandler(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * The when is exhaustive through its else branch: any kind not listed, such as 28 or -1, is
     * treated as an EditorBinding assignment, so a wrong kind fails only when the casts there
     * fail.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Passes on whether the list has elements: an empty list sends false and a non-empty one
        // sends true; a null arg throws on the cast.
        0 -> { val list = arg as List<*>; (target as UiCallback).invoke(list.isNotEmpty()); Unit }
        // The flag is inverted: arg true turns scrolling off, false turns it back on.
        1 -> { val b = arg as Boolean; (target as CustomStaggeredGridLayoutManager).scrollEnabled = !b; Unit }
        2 -> {
            val pos = arg as Int; val group = target as CollageViewGroup
            // A position of -1 selects no cell. Any other index is read with getOrNull, so an
            // index outside the list also gives null: with 4 layouts, pos 5 gives null. If
            // collageConfig is null, media is null and nothing is set.
            val media = if (pos == -1) null else group.collageConfig?.layoutList?.let {
                it.getOrNull(pos) as CellMediaLoader?
            }
            // setLayout also runs with null, which clears the selection; the same value is the
            // branch's result.
            group.collageConfig?.setLayout(media)
            media
        }
        3 -> {
            // The snapshot path is logged and then stored in the static
            // CollageSaveActivity.imagePath before the capture sequence starts.
            val snapshotPath = arg as String
            // Logging pattern used throughout: the message is built at most once, and only when
            // logging is on, then handed to every registered tree at level 3.
            if (LogTree.isLoggable()) {
                var message: String? = null
                for (tree in Logger.trees) {
                    if (message == null && LogTree.isLoggable()) {
                        message = "CollageSaveTT:: capturePic: it: $snapshotPath"
                    }
                    tree.log(3, message, null)
                }
            }
            CollageSaveActivity.imagePath = snapshotPath
            val holder = (target as CollageSaveView)
            // Set before the layout changes below, so the holder is already marked as capturing
            // when the delayed runnable runs.
            holder.isCapturing = true
            val activity = holder.collageActivity
            // Sets isSaved on all five tool holders of the flow controller, and on the popup
            // menu's grid holder just below. Kinds 4 to 7 set the same flag back to false on each
            // later edit, so the flag means no change since the last capture.
            activity.flowController?.let { panels ->
                (panels.layoutTool as CollageBorderHolder?)?.isSaved = true
                (panels.ratioTool as CollageTemplateHolder?)?.isSaved = true
                (panels.backgroundTool as CollageHolder?)?.isSaved = true
                (panels.marginTool as CollageAdjustHolder?)?.isSaved = true
                (panels.borderTool as CollageBackgroundHolder?)?.isSaved = true
            }
            activity.popupMenu?.let { (it.e as CollageGridHolder?)?.isSaved = true }
            CollageSaveActivity.progressLiveData.i(1)
            // The scale is reset to 1.0 before the size is restored, so the capture layout is
            // measured at full size.
            holder.setCaptureScale(1.0f)
            // Copies pendingWidth and pendingHeight into the layout params, only while the view's
            // parent is a ViewGroup; reassigning layoutParams is what makes Android lay the view
            // out again.
            holder.binding.captureLayout.let { v ->
                if (v.parent is ViewGroup) {
                    val layoutParams = v.layoutParams
                    layoutParams.width = v.pendingWidth
                    layoutParams.height = v.pendingHeight
                    v.layoutParams = layoutParams
                }
            }
            // CollageSaveRunnable(holder, 2) runs 200 ms later on the container's queue, after the
            // new size has been requested from the layout system.
            holder.container.postDelayed(CollageSaveRunnable(holder, 2), 200L)
            Unit
        }
        4 -> {
            val border = arg as CollageBorder
            val holder = target as CollageBackgroundHolder
            // Any border pick marks this panel unsaved, undoing the flag set by kind 3.
            holder.isSaved = false
            val mode = CollageBorderMode.SELECT
            val borderMode = border.mode
            // Picking any mode other than SELECT while the absorb item is selected deselects it.
            // The current select item is also deselected and re-applied, but only when its mode is
            // SELECT.
            if (borderMode != mode) {
                val absorb = holder.absorbItem
                if (absorb != null && absorb.selected) {
                    absorb.selected = false
                    holder.selectItem?.let {
                        if (it.mode == mode) { it.selected = false; holder.applyItem(it) }
                    }
                }
            }
            // Ordinals 0, 1 and 2 log the limit, absorb and choose-color events to both analytics
            // sinks and then apply the border. Only ordinal 1 also records it as absorbItem and
            // toggles its selection. An enum with more constants reaches the throw.
            when (borderMode.ordinal) {
                0 -> {
                    AnalyticsManager.logEvent("collage_border_limit", null, Logger.instance)
                    AnalyticsHolder.firebaseAnalytics?.let { it.a.f(null, null, "collage_border_limit", false) }
                    holder.applyItem(border)
                }
                1 -> {
                    AnalyticsManager.logEvent("collage_border_absorb", null, Logger.instance)
                    AnalyticsHolder.firebaseAnalytics?.let { it.a.f(null, null, "collage_border_absorb", false) }
                    holder.absorbItem = border
                    border.selected = !border.selected
                    holder.applyItem(border)
                }
                2 -> {
                    AnalyticsManager.logEvent("collage_border_choose_color", null, Logger.instance)
                    AnalyticsHolder.firebaseAnalytics?.let { it.a.f(null, null, "collage_border_choose_color", false) }
                    holder.applyItem(border)
                }
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
        5 -> {
            val params = arg as ImageEditParams
            val holder = target as CollageGridHolder
            // A new image edit means the grid panel no longer matches the last capture.
            holder.isSaved = false
            if (LogTree.isLoggable()) {
                var message: String? = null
                for (tree in Logger.trees) {
                    if (message == null && LogTree.isLoggable()) {
                        message = "itemClick: imageEdit: $params"
                    }
                    tree.log(3, message, null)
                }
            }
            holder.onItemClick.invoke(params)
            Unit
        }
        6 -> {
            val layout = arg as CollageLayout
            val holder = target as CollageBorderHolder
            // custom_param joins the cell count and the layout id: 4 cells and id 12 give
            // "size_4_12". With no exportState or cellList it gives "size_0_12".
            val bundle = Bundle().apply {
                putString("custom_param", "size_${holder.config.exportState?.cellList?.size ?: 0}_${layout.id}")
            }
            AnalyticsManager.logEvent("collage_layout_choose", bundle, Logger.instance)
            AnalyticsHolder.firebaseAnalytics?.let { it.a.f(bundle, null, "collage_layout_choose", false) }
            // The event is logged before the state changes, so it is recorded even if
            // onLayoutSelected throws.
            holder.isSaved = false
            holder.onLayoutSelected.invoke(layout)
            Unit
        }
        7 -> {
            // Ratio picks log an event, clear isSaved and forward the ratio to the template
            // holder's callback.
            val ratio = arg as AspectRatio
            AnalyticsManager.logEvent("collage_ratio_choose", null, Logger.instance)
            AnalyticsHolder.firebaseAnalytics?.let { it.a.f(null, null, "collage_ratio_choose", false) }
            val holder = target as CollageTemplateHolder
            holder.isSaved = false
            holder.onRatioSelected.invoke(ratio)
            Unit
        }
        8 -> {
            // Colors arrive as Long and gradients (kind 9) as Int. Both are written to the same
            // selectedValue, so picking one replaces the other before the listener is told.
            val color = arg as Long
            AnalyticsManager.logEvent("collage_background_color_choose", null, Logger.instance)
            AnalyticsHolder.firebaseAnalytics?.let { it.a.f(null, null, "collage_background_color_choose", false) }
            (target as BackgroundPanel).apply { selectedValue = color; (onValueChanged as BackgroundChangeListener).invoke(color) }
            Unit
        }
        9 -> {
            val gradient = arg as Int
            AnalyticsManager.logEvent("collage_background_gradient_choose", null, Logger.instance)
            AnalyticsHolder.firebaseAnalytics?.let { it.a.f(null, null, "collage_background_gradient_choose", false) }
            (target as BackgroundPanel).apply { selectedValue = gradient; (onValueChanged as BackgroundChangeListener).invoke(gradient) }
            Unit
        }

        // --- FileActionPopup ---
        10 -> {
            // Result string delivered to the file action popup from its scanning listener.
            val result = arg as String
            if (LogTree.isLoggable()) {
                var message: String? = null
                for (tree in Logger.trees) {
                    if (message == null && LogTree.isLoggable()) {
                        message = "WebScan: resultListener: it: $result"
                    }
                    tree.log(3, message, null)
                }
            }
            val popup = target as FileActionPopup
            // The pending timeout is cancelled first, so timeoutRunnable cannot fire after a
            // result has arrived.
            popup.timeoutHandler.removeCallbacks(popup.timeoutRunnable)
            // The result is handed on with runOnUiThread, which runs at once when already on the
            // main thread and otherwise posts to it.
            popup.hostActivity.runOnUiThread(SkipRunnable(14, popup, result))
            Unit
        }

        // --- ShareViewGroup ---
        11 -> {
            val item = arg as SearchItem
            val group = target as ShareViewGroup
            // A disabled group ignores share taps. shareIntercept turns the item into a file path,
            // and a null path ends the branch with nothing shared.
            if (group.isEnabled) {
                group.shareIntercept?.let { listener ->
                    val path = listener.invoke(item) as String? ?: return@let
                    if (LogTree.isLoggable()) {
                        var message: String? = null
                        for (tree in Logger.trees) {
                            if (message == null && LogTree.isLoggable()) {
                                message = "ShareViewTT:: shareMedia: path: $path"
                            }
                            tree.log(3, message, null)
                        }
                    }
                    val params = ShareRequest(2)
                    val context = group.context
                    // The authority is built as the app's package name plus ".fileProvider".
                    val uri: Uri? = com.bumptech.glide.c_2.B(context, "${group.context.packageName}.fileProvider", path)
                    // When no Uri is produced, the request is still sent with title, target
                    // package and chooser set, but without uris, mime type or content.
                    if (uri != null) {
                        if (LogTree.isLoggable()) {
                            var message: String? = null
                            for (tree in Logger.trees) {
                                if (message == null && LogTree.isLoggable()) {
                                    message = "ShareViewTT:: shareMedia: uri: $uri"
                                }
                                tree.log(3, message, null)
                            }
                        }
                        params.uris = arrayListOf(uri)
                        params.mimeType = "image/*"
                        params.content = item.content
                    }
                    params.title = item.title
                    params.target = item.packageName
                    params.chooser = true
                    com.bumptech.glide.c_2.f0(group.context as Activity, params, SelectActivityLauncher(3))
                }
            }
            Unit
        }

        // --- LockPresenter (gesture) ---
        12 -> {
            // Gesture entry; the Boolean result reports whether the input was accepted. Empty
            // input returns true without touching any state.
            val input = arg as String
            val presenter = target as LockPresenter
            var handled = false
            if (input.isNotEmpty()) {
                val context = presenter.activity
                // Ordinal 0 is the first entry, ordinal 1 is the PASSWORD_SET_AGAIN confirmation
                // set just below, ordinal 2 checks against the stored gesture, and ordinal 3
                // accepts anything.
                when (presenter.lockStatus.ordinal) {
                    0 -> {
                        // Fewer than 3 characters shows a toast and returns false. "12" is
                        // rejected; "123" becomes pendingPassword and moves the status to the
                        // confirmation step.
                        if (input.length < 3) ToastHelper.show(context.getString(2131952017))
                        else {
                            presenter.pendingPassword = input
                            presenter.lockStatus = LockStatus.PASSWORD_SET_AGAIN
                            presenter.updateTitle()
                            handled = true
                        }
                    }
                    1 -> {
                        val onSuccess = presenter.onSuccess as LockNavAction
                        // On a mismatch the status stays PASSWORD_SET_AGAIN, so the next attempt
                        // is compared with the same pending value again.
                        if (presenter.pendingPassword != input) {
                            ToastHelper.show(context.getString(2131952336))
                            presenter.updateTitle()
                        } else {
                            if (LogTree.isLoggable()) {
                                var message: String? = null
                                for (tree in Logger.trees) {
                                    if (message == null && LogTree.isLoggable()) {
                                        message = "SecretUser:: setGesturePassword"
                                    }
                                    tree.log(3, message, null)
                                }
                            }
                            // On a match the gesture is written to gesturePassword on the object
                            // from c_2.i and saved, written through AppPrefs with "PAS", and then
                            // onSuccess runs.
                            val user = com.bumptech.glide.c_2.i
                            user.gesturePassword = input
                            user.save()
                            AppPrefs.putPref(input, "PAS")
                            onSuccess.invoke()
                            handled = true
                        }
                    }
                    2 -> {
                        val onSuccess = presenter.onSuccess as LockNavAction
                        val user = com.bumptech.glide.c_2.i
                        if (user.gesturePassword != input) {
                            // The failure count is raised before it is passed on: stepIndex 2
                            // becomes 3, and onFailure receives 3.
                            val count = ++presenter.stepIndex
                            (presenter.onFailure as LockIntCallback).invoke(count)
                            ToastHelper.show(context.getString(2131952336))
                            presenter.updateTitle()
                        } else {
                            onSuccess.invoke()
                            handled = true
                        }
                    }
                    // Ordinal 3 accepts any input without checking it.
                    3 -> handled = true
                    else -> throw NoWhenBranchMatchedException()
                }
            } else handled = true
            handled
        }

        // --- LockPresenter (pin) ---
        13 -> {
            // PIN entry runs the same state machine as kind 12, with these differences: no minimum
            // length, updateTitleWithTip in place of updateTitle, and a Unit result. Empty input
            // does nothing.
            val input = arg as String
            val presenter = target as LockPresenter
            if (input.isNotEmpty()) when (presenter.lockStatus.ordinal) {
                0 -> {
                    // Any non-empty PIN, even a single digit, is accepted as the first entry.
                    presenter.pendingPassword = input
                    presenter.lockStatus = LockStatus.PASSWORD_SET_AGAIN
                    presenter.updateTitleWithTip()
                }
                1 -> {
                    val context = presenter.activity
                    val onSuccess = presenter.onSuccess as LockNavAction
                    if (presenter.pendingPassword == input) {
                        if (LogTree.isLoggable()) {
                            var message: String? = null
                            for (tree in Logger.trees) {
                                if (message == null && LogTree.isLoggable()) {
                                    message = "SecretUser:: setPinPassword"
                                }
                                tree.log(3, message, null)
                            }
                        }
                        // A confirmed PIN goes to pinPassword and is stored with "PAS_PIN", apart
                        // from the gesture fields, so each lock type checks only its own value.
                        val user = com.bumptech.glide.c_2.i
                        user.pinPassword = input
                        user.save()
                        AppPrefs.putPref(input, "PAS_PIN")
                        onSuccess.invoke()
                    } else {
                        ToastHelper.show(context.getString(2131952336))
                        presenter.updateTitleWithTip()
                    }
                }
                2 -> {
                    val context = presenter.activity
                    val onSuccess = presenter.onSuccess as LockNavAction
                    val user = com.bumptech.glide.c_2.i
                    if (user.pinPassword == input) {
                        onSuccess.invoke()
                    } else {
                        // The failure count is raised first, as in the gesture check, and the new
                        // count goes to onFailure.
                        val count = ++presenter.stepIndex
                        (presenter.onFailure as LockIntCallback).invoke(count)
                        ToastHelper.show(context.getString(2131952336))
                        presenter.updateTitleWithTip()
                    }
                }
                3 -> {}
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }

        // --- TextInputDialog ---
        14 -> {
            val text = arg as String
            val dialog = target as TextInputDialog
            // The dialog is dismissed before the callback runs, so it is gone even if the callback
            // throws.
            dialog.dismiss()
            (dialog.callback as UiCallback).invoke(text)
            Unit
        }

        // --- CommonEditTopView ---
        15 -> {
            // Each ListMode ordinal logs its own edit_more event with the view's analyticsParams
            // to both sinks, then sends a click code. The codes do not follow ordinal order (lock
            // 8, rename 9, open 10, move 4, copy 5, share 6, cover 11, set_as 12, print 13), so
            // reordering the enum changes which action runs. With no clickListener, only the
            // events are logged.
            val mode = arg as ListMode; val top = target as CommonEditTopView
            when (mode.ordinal) {
                0 -> {
                    val bundle = top.analyticsParams
                    AnalyticsManager.logEvent("edit_more_lock", bundle, Logger.instance)
                    AnalyticsHolder.firebaseAnalytics?.let { it.a.f(bundle, null, "edit_more_lock", false) }
                    top.clickListener?.invoke(8)
                }
                1 -> {
                    val bundle = top.analyticsParams
                    AnalyticsManager.logEvent("edit_more_rename", bundle, Logger.instance)
                    AnalyticsHolder.firebaseAnalytics?.let { it.a.f(bundle, null, "edit_more_rename", false) }
                    top.clickListener?.invoke(9)
                }
                2 -> {
                    val bundle = top.analyticsParams
                    AnalyticsManager.logEvent("edit_more_open", bundle, Logger.instance)
                    AnalyticsHolder.firebaseAnalytics?.let { it.a.f(bundle, null, "edit_more_open", false) }
                    top.clickListener?.invoke(10)
                }
                3 -> {
                    val bundle = top.analyticsParams
                    AnalyticsManager.logEvent("edit_more_move", bundle, Logger.instance)
                    AnalyticsHolder.firebaseAnalytics?.let { it.a.f(bundle, null, "edit_more_move", false) }
                    top.clickListener?.invoke(4)
                }
                4 -> {
                    val bundle = top.analyticsParams
                    AnalyticsManager.logEvent("edit_more_copy", bundle, Logger.instance)
                    AnalyticsHolder.firebaseAnalytics?.let { it.a.f(bundle, null, "edit_more_copy", false) }
                    top.clickListener?.invoke(5)
                }
                5 -> {
                    val bundle = top.analyticsParams
                    AnalyticsManager.logEvent("edit_more_share", bundle, Logger.instance)
                    AnalyticsHolder.firebaseAnalytics?.let { it.a.f(bundle, null, "edit_more_share", false) }
                    top.clickListener?.invoke(6)
                }
                6 -> {
                    val bundle = top.analyticsParams
                    AnalyticsManager.logEvent("edit_more_cover", bundle, Logger.instance)
                    AnalyticsHolder.firebaseAnalytics?.let { it.a.f(bundle, null, "edit_more_cover", false) }
                    top.clickListener?.invoke(11)
                }
                7 -> {
                    val bundle = top.analyticsParams
                    AnalyticsManager.logEvent("edit_more_set_as", bundle, Logger.instance)
                    AnalyticsHolder.firebaseAnalytics?.let { it.a.f(bundle, null, "edit_more_set_as", false) }
                    top.clickListener?.invoke(12)
                }
                8 -> {
                    val bundle = top.analyticsParams
                    AnalyticsManager.logEvent("edit_more_print", bundle, Logger.instance)
                    AnalyticsHolder.firebaseAnalytics?.let { it.a.f(bundle, null, "edit_more_print", false) }
                    top.clickListener?.invoke(13)
                }
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }

        // --- VipBarView ---
        16 -> { (target as VipBarView).updateVisibility(); Unit }

        // --- WallpaperActivity ---
        17 -> {
            // Wallpaper type from the set-as dialog; nothing happens when the activity has no
            // binding.
            val type = arg as Int
            if (LogTree.isLoggable()) {
                var message: String? = null
                for (tree in Logger.trees) {
                    if (message == null && LogTree.isLoggable()) {
                        message = "showSetAsDialog: wallpaperType: $type"
                    }
                    tree.log(3, message, null)
                }
            }
            val activity = target as WallpaperActivity
            activity.binding?.let { holder ->
                AdManager.showInterstitial(activity, AdRouter.adConfig.interstitialAdUnitId, 30, "WallpaperSet")
                val bitmap = holder.scaleCropLayout.let { view ->
                    if (view.width > 0 && view.height > 0) {
                        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also {
                            // The canvas is filled with white before the view is drawn, so
                            // transparent areas come out white in the saved image.
                            Canvas(it).apply { drawColor(Color.WHITE); view.draw(this) }
                        }
                    } else null
                }
                bitmap?.let { bm ->
                    activity.showProgressDialog(activity.getString(2131952455), true)
                    // The bitmap is handed to WallpaperSaveTask, which runs as a coroutine on
                    // ioScope while the progress dialog is showing.
                    ThreadPool.ioScope.launch(block = WallpaperSaveTask(activity, type, bm, null))
                }
            }
            Unit
        }

        // --- AlbumSelectedActivity ---
        18 -> {
            if (LogTree.isLoggable()) {
                var message: String? = null
                for (tree in Logger.trees) {
                    if (message == null && LogTree.isLoggable()) {
                        message = "AlbumSelectedTT:: initListener: dataChangeListener.observe"
                    }
                    tree.log(3, message, null)
                }
            }
            (target as AlbumSelectedActivity).refreshMediaItems()
            Unit
        }

        // --- AlbumPickerView ---
        19 -> { val data = arg as MediaData; (target as AlbumPickerView).onMediaClick?.invoke(data); Unit }

        // --- SecretSettingsFragment ---
        20 -> {
            // onSecretResult receives 1 before the host, which must be a SecretActivity, is
            // finished.
            MediaHelper.onSecretResult?.invoke(1)
            ((target as SecretSettingsFragment).host as SecretActivity).finish()
            Unit
        }

        // --- BaseApplication ---
        21 -> { arg as Activity; target as BaseApplication; Unit }

        // --- MediaAdapter ---
        22 -> { val type = arg as MediaTab; (target as MediaAdapter).onTypeClick?.invoke(type); Unit }

        // --- UninstallDialog ---
        23 -> {
            val dialog = target as UninstallDialog
            val context = dialog.secretActivity
            try {
                // "device_policy" is the Android name of the device policy service.
                // removeActiveAdmin is asked to drop the admin component declared by
                // MyDeviceAdminReceiver.
                val systemService = context.getSystemService("device_policy") as DevicePolicyManager?
                val name = ComponentName(context, MyDeviceAdminReceiver::class.java)
                systemService?.removeActiveAdmin(name)
            } catch (ex: Exception) {
                ex.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
            // checkTimes is reset and the state refreshed whether or not the admin removal
            // succeeded.
            dialog.checkTimes = 0
            dialog.refreshActivityState()
            Unit
        }

        // --- ColorAdjustPanel ---
        24 -> { val item = arg as FilterItem; (target as ColorAdjustPanel).updateItem(item); Unit }

        // --- FilterListPanel ---
        25 -> {
            val item = arg as FilterItem
            AnalyticsManager.logEvent("image_edit_filter_choose", null, Logger.instance)
            AnalyticsHolder.firebaseAnalytics?.let { it.a.f(null, null, "image_edit_filter_choose", false) }
            val panel = target as FilterListPanel
            val config = panel.filterConfig
            // Brightness, contrast and saturation are reset to 1.0 on every pick, so a chosen
            // filter starts without earlier manual adjustments.
            item.brightness = 1.0f
            item.contrast = 1.0f
            item.saturation = 1.0f
            config.selectedFilter = item
            // Intensity starts at the filter's defaultIntensity, and the color filter below is
            // built from that value.
            config.intensity = item.defaultIntensity
            config.filterData.i(item)
            val current = panel.filterConfig
            val modified = current.isModified()
            val activity = panel.editActivity
            // The preview label is shown only while the config reports itself as modified.
            activity.binding?.tvPreview?.visibility = if (modified) View.VISIBLE else View.GONE
            // changed is cleared before updateState, so the panel shows the new selection as its
            // unchanged starting point.
            panel.changed = false; panel.updateState()
            activity.binding?.imageView?.setColorFilter(item.createColorFilter(current.intensity))
            Unit
        }

        // Formats one element of a collection for display: the collection itself is shown as
        // "(this Collection)", which stops toString recursing into itself. A null element gives
        // "null".
        26 -> if (arg === (target as AbstractCollection<*>)) "(this Collection)" else arg.toString()
        27 -> {
            val host = target as AdHost
            // For users who are not premium, the host is passed to d_2.F; premium users get no
            // action.
            if (!BillingLifecycle.isPremium()) com.bumptech.glide.d_2.F(host)
            Unit
        }
        else -> { val db = arg as EditorBinding; (target as EditorBindingHolder).database = db; Unit }
    }
}
