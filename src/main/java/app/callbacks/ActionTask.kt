package app.callbacks

import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import com.brisafen.common.web.WebActivity
import app.base.BaseActivity
import app.activity.handlers.HomeActivityCallback
import app.folder3.MediaListCallback2
import app.trash.TrashManager
import app.home.nav.GalleryDataSource
import app.recommend.RecommendItem
import app.collage.CollageController
import app.collage4.CollageBackgroundHolder
import collage.BorderType
import collage.CollageBorder
import collage.MediaItem
import collage.MediaItemType
import collage.CellPoint
import collage.ui.CollagePanel
import collage.ui.CollageHolder
import app.gallery.dialog.MediaViewHolder
import app.gallery.dialog.MediaListAdapter
import app.gallery.dialog.ViewMode
import app.gallery.MediaViewHolder as GalleryMediaViewHolder
import app.gallery.MediaAdapter
import app.gallery.SecretAlbumController
import app.gallery.adapter2.MediaPagerAdapter2
import app.gallery.adapter2.VideoPlayerController
import app.media.folder2.MediaFolderManager
import home.HomeItemBean
import home.HomeItemBean as SecretItemBean
import secret.listener.SelectionState
import java.io.File
import java.util.AbstractCollection
import java.util.ArrayList
import java.util.Vector
import kotlin.jvm.internal.Ref
import analytics.AnalyticsHolder
import logging.LoggerRegistry
import events.EventLogger
import toast.ToastHelper

/**
 * 合并的回调：按 actionId 执行对应动作（返回 Unit），或返回一段日志文本。
 * 两个槽位装载该动作用到的对象。
 */
@Suppress("UNCHECKED_CAST")
class ActionTask(
    val actionId: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : () -> Any, app.function.NoArgFunction {

    /**
     * Builds the actionId 23 task, the purchase-list log line. The payload must really be an
     * AbstractCollection, such as ArrayList; any other List implementation throws
     * ClassCastException here, before any task exists.
     */
    constructor(tag: String, payload: List<*>) : this(23, tag, payload as AbstractCollection<*>)

    /**
     * Dispatches on actionId. Action branches return Unit after side effects, and log branches
     * return a String. Each branch casts both slots to its own types, so a slot of the wrong type
     * throws ClassCastException. Casts to a nullable type accept null, which is printed as "null"
     * in the text.
     */
    override fun invoke(): Any {
        val a = firstArg
        val b = secondArg
        return when (actionId) {
            0 -> {
                // Branch 0 removes the selected media from the home view model, hands the same
                // list instance to TrashManager together with two one-argument callbacks and a
                // completion callback, and then refreshes the home screen.
                val h = a as HomeMediaController
                val vm = h.getViewModel()
                val list = b as ArrayList<MediaData>
                vm.deleteMediaList(list)
                // The completion callback passed to TrashManager is this dispatcher's invoke.
                val onDone = EventDispatcher(0)
                val activity = h.homeActivity
                TrashManager.addToTrash(activity, list, (HomeActivityCallback(activity, 0) as app.function.OneArgFunction)::invoke, (MediaListCallback2(list, activity) as app.function.OneArgFunction)::invoke, onDone::invoke)
                // The bar reset is skipped when there is no dataLoader, but the reload still runs.
                h.dataLoader?.reset()
                h.reloadMedia()
                Unit
            }

            1 -> {
                // Only the holder's identity hash goes into the text, so two log lines can be
                // matched to the same holder instance without printing its contents.
                val hashCode1 = (a as app.callbacks.MediaViewHolder).hashCode()
                val allAdapter = b as app.callbacks.MediaAdapter
                val mode1 = allAdapter.mode
                val size1 = allAdapter.boundHolders.size
                "refreshChooseStatus: $hashCode1, searchEditState: $mode1,  viewHoldSetSize: $size1"
            }

            2 -> "MediaDataManagerTT:: ${(a as app.callbacks.MediaViewHolder).hashCode()} bindData: setQuickClickListener albumItemBean: ${b as HomeItemBean?}"
            3 -> "MediaDataManagerTT:: ${(a as app.callbacks.MediaViewHolder).hashCode()} bindData: setQuickClickListener mediaData: ${b as MediaData?}"
            // Branch 4 unchecks the clicked border. If the controller's border tool exists and its
            // current selection is of type SELECT, that selection is also unchecked and passed
            // back through chooseBackground. A null tool or null selection skips that step.
            4 -> {
                (a as CollageBorder).checked = false
                val controller = b as CollageController
                val borderTool = controller.borderTool as CollageBackgroundHolder?
                if (borderTool != null) {
                    val selectedBorder = borderTool.selectedBorder
                    if (selectedBorder != null && selectedBorder.type == BorderType.SELECT) {
                        selectedBorder.checked = false
                        borderTool.chooseBackground(selectedBorder)
                    }
                }
                Unit
            }

            // Branch 5 mirrors branch 4 for media items. It uses the background tool,
            // MediaItemType.SELECT and chooseItem.
            5 -> {
                (a as MediaItem).checked = false
                val controller = b as CollageController
                val backgroundTool = controller.backgroundTool as CollageHolder?
                if (backgroundTool != null) {
                    val selectedItem = backgroundTool.selectedItem
                    if (selectedItem != null && selectedItem.type == MediaItemType.SELECT) {
                        selectedItem.checked = false
                        backgroundTool.chooseItem(selectedItem)
                    }
                }
                Unit
            }

            // Branch 6 produces the same message format as branches 1 and 26, read from a
            // MediaListAdapter. The searchEditState slot shows its displayMode.
            6 -> {
                val hashCode2 = (a as app.callbacks.MediaViewHolder).hashCode()
                val bottomAdapter = b as MediaListAdapter
                val displayMode1 = bottomAdapter.displayMode as ViewMode?
                val size2 = bottomAdapter.viewHolders.size
                "refreshChooseStatus: $hashCode2, searchEditState: $displayMode1,  viewHoldSetSize: $size2"
            }

            7 -> "MediaListTT:: ${(a as app.callbacks.MediaViewHolder).hashCode()} bindData: setQuickClickListener albumItemBean: ${b as HomeItemBean?}"
            8 -> "MediaListTT:: ${(a as app.callbacks.MediaViewHolder).hashCode()} bindData: setQuickClickListener mediaData: ${b as MediaData?}"
            9 -> "logEvent: eventKey: ${a as String?}, bundle: ${b as Bundle?}"
            10 -> "ExoViewTT:: instantiateItem: mimeType: ${a as String?}, mediaData: ${b as RecommendItem?} parseData: mimeType"
            // `a` is cast once, and the second access relies on the smart cast. lastIndex is size
            // minus one, so three custom images log size 3 and lastIndex 2, and an empty list logs
            // 0 and -1.
            11 -> "resultCustomPic: customPicList.size: ${(a as CollagePanel).customImages.size}, lastIndex: ${a.customImages.lastIndex}, path: ${b as String?}"
            12 -> {
                val uri = b as Uri
                val path = uri.path
                "HomeActivityTT:: getMediaDataByUri: scheme: ${a as String?}, uri: $uri, uri.path: $path"
            }
            13 -> "getResultPoint: v1: ${a as CellPoint?}, v2: ${b as CellPoint?}"
            // The IntRef's element is read when the task runs, not when it was built. Any
            // increments made to the shared counter before this call show up in the text.
            14 -> "LockTT:: verifySecurityQuestion: correctSize: ${(a as Ref.IntRef).element}, saveList.size: ${(b as List<*>).size}"
            15 -> "startAnim: startRectF: ${a as RectF?}, endRectF: ${b as RectF?}"
            16 -> "setWallpaper: lastBitmap: ${a as Bitmap?}, curBitmap: ${b as Bitmap?}"
            // Branch 17 sets the label only for a non-empty string. A null or empty string leaves
            // the label untouched and does not read the binding, so the non-null assertion only
            // applies when there is text to show.
            17 -> {
                val str = a as String?
                if (!str.isNullOrEmpty()) {
                    val binding = (b as WebActivity).binding!!
                    val labelText = binding.labelText
                    labelText.text = str
                }
                Unit
            }

            // The callback in the first slot runs before the dialog is handled. The activity's
            // confirmDialog is set to null whether or not a dialog was present.
            18 -> {
                (a as Function0<*>).invoke()
                val it2 = b as BaseActivity
                val dialog = it2.confirmDialog
                if (dialog != null) {
                    com.bumptech.glide.d_2.F(dialog)
                }
                it2.confirmDialog = null
                Unit
            }

            // The callback is invoked with true before the folders are saved. The toast text comes
            // from a string resource of the activity in the second slot.
            19 -> {
                (a as Function1<Boolean, *>).invoke(true)
                MediaFolderManager.instance.saveFolders(false)
                ToastHelper.show((b as BaseActivity).getString(2131952407))
                Unit
            }

            20 -> "dealRename: path: ${(a as MediaData).path}, file.parent: ${(b as File).parent}"
            21 -> "SecretDataRepositoryTT:: dealFolderRename: folderData: ${a as FolderData?}, newName: ${b as String?}"
            22 -> "TransDataTask inputMediaList: curMediaList.size: ${(a as Vector<*>).size}, allMediaList.size: ${(b as Vector<*>).size}"
            23 -> "BillingTT:: checkPurchasesAsync: productType: ${a as String?}, purchaseList: ${b as AbstractCollection<*>?}"
            24 -> "dealDelete: isTrashFolder: ${(a as GalleryDataSource).isTrashFolder()}mediaData: ${b as MediaData?}"
            // Branch 25 passes the selected list to MediaFolderManager for deletion, then returns
            // the controller to the NORMAL selection state.
            25 -> {
                val l = a as SecretAlbumController
                val viewModel1 = l.viewModel
                val eventDispatcher1 = EventDispatcher(2)
                MediaFolderManager.deleteMediaList(eventDispatcher1, l.activity, b as ArrayList<MediaData>)
                l.onStateChanged(SelectionState.NORMAL)
                Unit
            }

            26 -> {
                val hashCode3 = (a as GalleryMediaViewHolder).hashCode()
                val imageAdapter = b as MediaAdapter
                val searchState = imageAdapter.searchState
                val size3 = imageAdapter.boundHolders.size
                "refreshChooseStatus: $hashCode3, searchEditState: $searchState,  viewHoldSetSize: $size3"
            }

            27 -> "AllLayoutHelperTT:: ${(a as GalleryMediaViewHolder).hashCode()} bindData: setQuickClickListener SecretItemBean: ${b as SecretItemBean?}"
            28 -> "AllLayoutHelperTT:: ${(a as GalleryMediaViewHolder).hashCode()} bindData: setQuickClickListener mediaData: ${b as MediaData?}"
            else -> {
                // The else branch handles every actionId outside 0 to 28. It toggles orientation:
                // a device not in landscape logs the landscape event and requests 0, Android's
                // landscape constant, and a landscape one logs the portrait event and requests 1,
                // the portrait constant.
                val controller1 = a as MediaPagerAdapter2
                if (!controller1.activity.isLandscape()) {
                    EventLogger.log("gallery_click_screen_landscape", null, LoggerRegistry)
                    val analytics = AnalyticsHolder.firebaseAnalytics
                    if (analytics != null) {
                        // The analytics call is skipped when the holder has no instance yet. The
                        // EventLogger entry above is still written.
                        analytics.a.f(null, null, "gallery_click_screen_landscape", false)
                    }
                    0
                } else {
                    EventLogger.log("gallery_click_screen_portrait", null, LoggerRegistry)
                    val analytics = AnalyticsHolder.firebaseAnalytics
                    if (analytics != null) {
                        analytics.a.f(null, null, "gallery_click_screen_portrait", false)
                    }
                    1
                }.also { controller1.activity.setRequestedOrientation(it) }
                val exoPlayerItem = b as VideoPlayerController
                // The player layout is updated after the orientation request rather than before
                // it.
                exoPlayerItem.updateFullscreenLayout()
                Unit
            }
        }
    }
}
