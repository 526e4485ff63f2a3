/*
 * Packs one of several deferred UI actions into one NoArgFunction: a kind code picks the branch,
 * and three untyped slots carry that branch's inputs, cast back to concrete types only when invoke
 * runs. Callers build the task with a matching constructor and invoke it later as a callback.
 * Action branches return Unit; the text branches return a string. Slot types differ per kind, so a
 * task built with mismatched slots fails with a ClassCastException at invoke time, not at
 * construction.
 */
package app.home2

import android.graphics.Bitmap
import android.view.View
import android.webkit.ValueCallback
import app.ads2.AdManager
import app.ads2.AdRouter
import app.base.BaseActivity
import util.CollectionUtils
import app.connection.DeferredAction
import app.download.DownloadManager
import app.function.NoArgFunction
import app.function.OneArgFunction
import app.gallery.SecretAlbumController
import app.gallery2.GalleryCallbacks
import app.home.nav.GalleryDataSource
import app.media.action.MediaActions
import app.media.helper.ScrollPosState
import app.media6.MediaActions as MediaMenuActions
import app.media.util.AndroidUtils
import app.pageswitch.PageType
import app.preview.PreviewHostAction as PreviewAction
import app.recommend.RecommendItem
import toast.ToastHelper
import app.trash.TrashManager
import collage.CellPoint
import com.bumptech.glide.d_2
import com.brisafen.common.recyclerview_fastscroll.views.FastScrollRecyclerView
import com.brisafen.common.media.data.MediaData
import com.brisafen.home.chat.ChatActivity
import com.brisafen.home.ui.recommend.preview.PreviewActivity
import dialog.ExitDialog
import app.filemenu.MediaInfoDialog
import kotlin.jvm.internal.Ref

class DispatchTask: NoArgFunction {
    /**
     * Kinds 0 to 11 each have their own branch. Every other value, including the 12 set by the
     * list constructor, goes to the trash-removal branch.
     */
    @JvmField
    val kind: Int
    @JvmField
    val first: Any?
    @JvmField
    val third: Any?
    @JvmField
    val second: Any?

    constructor(callback: OneArgFunction, baseActivity: BaseActivity, items: ArrayList<*>) {
        // Builds a default-branch task: the list to remove goes in first, the callback that
        // receives true in third, and the activity used for the toast in second.
        this.kind = 12
        this.first = items
        this.third = callback
        this.second = baseActivity
    }

    constructor(recommendItem: RecommendItem, baseActivity: PreviewActivity, previewAction: PreviewAction) {
        this.kind = 1
        this.first = recommendItem
        this.second = baseActivity
        this.third = previewAction
    }

    /**
     * The argument order is second, first, third, kind, so RecommendDownloader passes the activity
     * first and the item twice.
     */
    constructor(second: Any?, first: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.second = second
        this.first = first
        this.third = third
    }

    override fun invoke(): Any {
        var value: Any
        when (this.kind) {
            0 -> {
                // The interstitial is shown before any download work. first supplies the URL that
                // is downloaded, while third is the item stored in the downloads map and given the
                // returned state; startDownload passes the same item for both.
                val adId = AdRouter.adConfig.interstitialAdUnitId
                val baseActivity = this.second as BaseActivity
                AdManager.showInterstitial(baseActivity, adId, 40, "Download")
                val recommendItem = this.first as RecommendItem
                val hashMap = RecommendDownloader.downloads
                val recommendItem2 = this.third as RecommendItem
                hashMap.put(recommendItem2.url, recommendItem2)
                recommendItem2.downloadState = DownloadManager.start(baseActivity, recommendItem.url)
                value = Unit
                return value
            }
            1 -> {
                val recommendItem = this.first as RecommendItem
                // The item's media and download state are cleared before the dialog. The preview
                // action in third is invoked in the same call, right after the dialog is handed
                // off.
                recommendItem.media = null
                recommendItem.downloadState = null
                val activity = this.second as PreviewActivity
                d_2.G(ExitDialog(activity, DeferredAction(activity, 18)))
                (this.third as PreviewAction).invoke()
                value = Unit
                return value
            }
            2 -> {
                // Kinds 2, 3, 5 and 8 change nothing. They only build a text from their three
                // slots, such as two CellPoints and a third here.
                return "getResultPoint: pointCur: " + (this.second as CellPoint) + " pointPre: " + (this.first as CellPoint) + ", pointAfter: " + (this.third as CellPoint) + " ========> "
            }
            3 -> {
                 return "updateThumbPosition: scrollY: " + (this.second as Ref.IntRef).element + ", isLayoutManagerReversed: " + (this.first as FastScrollRecyclerView).isLayoutManagerReversed() + ", scrollPosState.rowTopOffset: " + (this.third as ScrollPosState).rowTopOffset
            }
            4 -> {
                 val mediaData = this.second as MediaData
                 val isImage = mediaData.isImage
                 val mediaActions = this.first as MediaActions
                 // Still images go to the wallpaper helper with their file path, and then the
                 // callback in third runs. Anything else uses the activity's live-wallpaper path,
                 // and the callback is skipped.
                 if (isImage) {
                     val resultAbsolutePath = mediaData.resultAbsolutePath
                     AndroidUtils.openWallpaper(mediaActions.activity, resultAbsolutePath, 0)
                     (this.third as NoArgFunction).invoke()
                } else {
                     mediaActions.activity.applyLiveWallpaper(mediaData)
                }
                 value = Unit
                return value
            }
            5 -> {
                 return "setWallpaper: lastBitmap: " + (this.second as Bitmap) + ", curBitmap: " + (this.first as Bitmap) + ", bitmap: " + (this.third as Bitmap)
            }
            6 -> {
                 val items = (this.second as GalleryDataSource).items
                 val collection = this.first as List<MediaData>
                 // The list is turned into a set before removal. The callback gets true whenever
                 // that list was non-empty, even if none of its entries were in items, because
                 // removeAll's result is ignored.
                 val set = CollectionUtils.toSet(collection)

                 items.removeAll(set)
                 (this.third as GalleryCallbacks).invoke(!collection.isEmpty())
                 value = Unit
                 return value
            }
            7 -> {
                 val removed = this.first as List<Any?>
                 val set = CollectionUtils.toSet(removed)
                 // Does the same set-based removal as kind 6, but on a plain list in second, and
                 // then reloads media instead of calling back.
                 val items = this.second as ArrayList<Any?>

                 items.removeAll(set)
                 (this.third as SecretAlbumController).loadMedia()
                 value = Unit
                 return value
            }
            8 -> {
                 return "refreshEndState: curPage: " + (this.second as View) + ", targetPage: " + (this.first as View) + ", targetPageType: " + (this.third as PageType)
            }
            9 -> {
                 val binding = (this.second as MediaInfoDialog).binding
                 // Nothing is shown if the binding or its resolution view is null. Otherwise first
                 // comes before third, so values 1920 and 1080 give "1920 * 1080".
                 if (binding != null) {
                     val view = binding.tvResolution
                     if (view != null) {
                         view.setText("${(this.first as Ref.IntRef).element} * ${(this.third as Ref.IntRef).element}")
                     }
                 }
                 value = Unit
                 return value
            }
            10 -> {
                 val webView = (this.second as ChatActivity).webView
                 // When the activity has no web view, the script is not run and the ValueCallback
                 // in third is never called.
                 if (webView != null) {
                     webView.evaluateJavascript(this.first as String, this.third as ValueCallback<String>)
                }
                 value = Unit
                 return value
            }
            11 -> {
                 val mediaData = this.second as MediaData
                 val isImage = mediaData.isImage
                 val mediaActions = this.first as MediaMenuActions
                 val navBarColor = mediaActions.activity
                 if (isImage) {
                     val rgbValue = mediaData.resultAbsolutePath
                     AndroidUtils.openWallpaper(navBarColor, rgbValue, 0)
                    (this.third as (() -> Unit)?)?.invoke()
                 } else {
                     navBarColor.applyLiveWallpaper(mediaData)
                }
                 value = Unit
                 return value
            }
            else -> {
                 // The removal happens only when a current trash folder and its media list both
                 // exist. The callback, the toast and the cache update run in every case, so the
                 // callback gets true even when nothing was removed.
                 val mediaFolder = TrashManager.currentFolder
                 if (mediaFolder != null) {
                     val list = mediaFolder.mediaList
                     if (list != null) {
                         val collection = this.first as ArrayList<MediaData>
                         val set = CollectionUtils.toSet(collection)
                         list.removeAll(set)
                    }
                }
                 (this.third as OneArgFunction).invoke(true)
                 ToastHelper.show((this.second as BaseActivity).getString(R.string.toast_message_3))
                 TrashManager.cache.update(TrashManager.currentFolder)
                 return Unit
            }
        }
    }
}
