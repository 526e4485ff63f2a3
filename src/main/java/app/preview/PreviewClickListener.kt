/*
 * Handles taps on the preview screen's controls, with the constructor's type choosing one of nine
 * actions: rotate, download, leave full screen, info, collect, delete, share, edit, or a
 * more-actions popup for any other value. Every branch first logs a named event to EventLogger
 * and, when the holder is set, to the Firebase analytics reporter. Most branches then read the
 * pager's current position and look up the item or media at that position in the presenter.
 * Dialogs and the popup are stored back on the ImageEditPresenter, so a later tap can dismiss the
 * previous one before showing a new one.
 */
package app.preview

import app.database.ActionLambda
import analytics.AnalyticsHolder
import android.net.Uri
import android.view.View
import callbacks.ShareResultCallback
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.brisafen.home.ui.recommend.preview.PreviewActivity
import app.home3.ImageEditPresenter
import app.binding.PreviewBinding
import app.home.nav.MediaActionFunction
import app.ui.dialog.CountdownDialog
import app.home2.RecommendDownloader
import app.db.runner.ScoreMediaUtils
import events.EventLogger
import app.filemenu.MediaInfoDialog
import logging.LoggerRegistry
import app.log.LogDispatcher
import app.layout.GalleryNav
import preview.PictureHolder
import preview.PreviewPagerAdapter
import app.popup.FileActionPopup
import presenter.PreviewPresenter
import app.recommend.RecommendItem
import util.ShareRequest
import app.work.coroutine.RotationState

/**
 * The type is fixed per instance, so each control needs its own listener; every value outside 0 to
 * 7, negative ones included, falls through to the popup branch.
 */
class PreviewClickListener(val previewActivity: ImageEditPresenter, val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.type) {
            0 -> {
                EventLogger.logEvent("gallery_click_rotate", null, LoggerRegistry.dispatcher)
                val analyticsReporter = AnalyticsHolder.firebaseAnalytics
                if (analyticsReporter != null) {
                    analyticsReporter.a.f(null, null, "gallery_click_rotate", false)
                }
                // Rotation works on the holder the pager adapter reports as current, not on the
                // presenter's item list; without an adapter or a current holder the tap is only
                // logged.
                val pa = previewActivity.pagerAdapter as PreviewPagerAdapter?
                val currentPictureHolder: PictureHolder?
                if (pa != null) {
                    currentPictureHolder = pa.currentPictureHolder
                } else {
                    currentPictureHolder = null
                }
                if (currentPictureHolder != null) {
                    // The rotation state is created on the first rotate and kept on the holder, so
                    // later taps on the same page reuse that state object.
                    if (currentPictureHolder.scaleState == null) {
                        currentPictureHolder.scaleState = RotationState(13)
                    }
                    val scaleState: RotationState? = currentPictureHolder.scaleState
                    val integer: Int? = scaleState?.currentOrientation()
                    if (integer != null) {
                        // The same value goes to the region image's orientation and to the touch
                        // container's view rotation, which is in degrees, so the image and its
                        // touch area turn together.
                        currentPictureHolder.regionImage.setOrientation(integer)
                        currentPictureHolder.touchContainer.rotation = integer.toFloat()
                    }
                }
            }
            1 -> {
                EventLogger.logEvent("preview_download_click", null, LoggerRegistry.dispatcher)
                val analyticsReporter2 = AnalyticsHolder.firebaseAnalytics
                if (analyticsReporter2 != null) {
                    analyticsReporter2.a.f(null, null, "preview_download_click", false)
                }
                val binding = previewActivity.binding as PreviewBinding
                val presenter = previewActivity.presenter as PreviewPresenter
                // getOrNull returns null for a position outside the list, e.g. position 5 in a
                // five-item list, so the download is skipped instead of throwing.
                val recommendItem = presenter.items.getOrNull(binding.pager.getCurrentItem()) as RecommendItem?
                if (recommendItem != null) {
                    RecommendDownloader.startDownload(previewActivity.activity as PreviewActivity, recommendItem)
                }
            }
            2 -> {
                EventLogger.logEvent("preview_click_screen_full", null, LoggerRegistry.dispatcher)
                val analyticsReporter3 = AnalyticsHolder.firebaseAnalytics
                if (analyticsReporter3 != null) {
                    analyticsReporter3.a.f(null, null, "preview_click_screen_full", false)
                }
                // Passing false leaves full-screen mode; PreviewResultHandler's type-1 branch
                // calls the same method with a value that depends on playback.
                previewActivity.setFullScreen(false)
            }
            3 -> {
                EventLogger.logEvent("gallery_click_info", null, LoggerRegistry.dispatcher)
                val analyticsReporter4 = AnalyticsHolder.firebaseAnalytics
                if (analyticsReporter4 != null) {
                    analyticsReporter4.a.f(null, null, "gallery_click_info", false)
                }
                val pos = (previewActivity.binding as PreviewBinding).pager.getCurrentItem()
                val presenter2 = previewActivity.presenter as PreviewPresenter
                val recommendItem2 = presenter2.items.getOrNull(pos) as RecommendItem?
                (previewActivity.infoDialog as MediaInfoDialog?)?.dismiss()
                // The previous info dialog has already been dismissed above, even when no new one
                // follows because the item or its media is null.
                if (recommendItem2 != null) {
                    val data = recommendItem2.media
                    if (data != null) {
                        val activity = previewActivity.activity as PreviewActivity
                        val infoDialog = MediaInfoDialog(activity, true)
                        // The dialog is stored before it is shown, so the next info tap can
                        // dismiss this instance.
                        previewActivity.infoDialog = infoDialog
                        infoDialog.setMediaInfo(data)
                        d_2.G(infoDialog)
                    }
                }
            }
            4 -> {
                EventLogger.logEvent("gallery_click_collect", null, LoggerRegistry.dispatcher)
                val analyticsReporter5 = AnalyticsHolder.firebaseAnalytics
                if (analyticsReporter5 != null) {
                    analyticsReporter5.a.f(null, null, "gallery_click_collect", false)
                }
                val previewBinding = previewActivity.binding as PreviewBinding
                val collectCheck = previewBinding.collectCheck
                // The new state is the inverse of the checkbox, and the box flips before the media
                // lookup, so it changes even when mediaAt returns null and no media is updated.
                val z = !collectCheck.checked
                collectCheck.setCheck(z)
                val currentItem = previewBinding.pager.getCurrentItem()
                val presenter3 = previewActivity.presenter as PreviewPresenter
                val data2 = presenter3.mediaAt(currentItem)
                if (data2 != null) {
                    // The media gets the same value just written to the checkbox, e.g. an
                    // unchecked box becomes checked and the media is marked collected.
                    data2.setCollect(z)
                    GalleryNav.holder.i(data2)
                }
            }
            5 -> {
                EventLogger.logEvent("gallery_click_delete", null, LoggerRegistry.dispatcher)
                val analyticsReporter6 = AnalyticsHolder.firebaseAnalytics
                if (analyticsReporter6 != null) {
                    analyticsReporter6.a.f(null, null, "gallery_click_delete", false)
                }
                val pos2 = (previewActivity.binding as PreviewBinding).pager.getCurrentItem()
                val presenter4 = previewActivity.presenter as PreviewPresenter
                val recommendItem3 = presenter4.items.getOrNull(pos2) as RecommendItem?
                val data3 = recommendItem3?.media
                if (data3 != null) {
                    // A confirmation dialog that is still showing is dismissed, so only one is
                    // open; its reference is replaced below.
                    val alertDialog = previewActivity.confirmDialog as CountdownDialog?
                    if (alertDialog != null && alertDialog.isShowing) {
                        alertDialog.dismiss()
                    }
                    val activity = previewActivity.activity as PreviewActivity
                    val string = activity.getResources().getString(2131951823)
                    val string2 = activity.getResources().getString(2131951830)
                    val countdownDialog = CountdownDialog(activity)
                    countdownDialog.title = string
                    countdownDialog.message = string2
                    countdownDialog.countdownEnd = 200L
                    previewActivity.confirmDialog = countdownDialog
                    // The item and media found at tap time are handed to the callback rather than
                    // looked up again when the dialog finishes.
                    countdownDialog.callback = MediaActionFunction(previewActivity, recommendItem3, data3)
                    d_2.G(countdownDialog)
                }
            }
            6 -> {
                EventLogger.logEvent("gallery_click_share", null, LoggerRegistry.dispatcher)
                val analyticsReporter7 = AnalyticsHolder.firebaseAnalytics
                if (analyticsReporter7 != null) {
                    analyticsReporter7.a.f(null, null, "gallery_click_share", false)
                }
                val pos3 = (previewActivity.binding as PreviewBinding).pager.getCurrentItem()
                val presenter5 = previewActivity.presenter as PreviewPresenter
                val recommendItem4 = presenter5.items.getOrNull(pos3) as RecommendItem?
                val data4 = recommendItem4?.media
                if (data4 != null) {
                    val parse = Uri.parse(data4.getPath())
                    val activity2 = previewActivity.activity as PreviewActivity
                    d_2.t(activity2, parse)
                    // The message string is built at most once, and only while logging is enabled;
                    // it is then sent to every registered dispatcher at level 3.
                    if (LogDispatcher.isLoggable()) {
                        var message: String? = null
                        for (dispatcher in LoggerRegistry.dispatchers) {
                            if (message == null) {
                                if (LogDispatcher.isLoggable()) {
                                    message = "shareMedia: mediaData: $data4"
                                }
                            }
                            dispatcher.log(3, message, null)
                        }
                    }
                    // The request is still sent when no content URI is obtained; in that case its
                    // uris and MIME type stay unset.
                    val moduleData = ShareRequest(2)
                    val fileUri = c_2.B(
                        activity2,
                        activity2.getPackageName() + ".fileProvider",
                        data4.getPath()
                    )
                    if (fileUri != null) {
                        if (LogDispatcher.isLoggable()) {
                            var message: String? = null
                            for (dispatcher in LoggerRegistry.dispatchers) {
                                if (message == null) {
                                    if (LogDispatcher.isLoggable()) {
                                        message = "shareMedia: uri: $fileUri"
                                    }
                                }
                                dispatcher.log(3, message, null)
                            }
                        }
                        moduleData.uris = arrayListOf(fileUri)
                        moduleData.mimeType = data4.getMimeType()
                    }
                    // The share targets a single item and is shown through a chooser.
                    moduleData.chooser = true
                    moduleData.multiple = false
                    c_2.f0(activity2, moduleData, ShareResultCallback(10))
                }
            }
            7 -> {
                EventLogger.logEvent("gallery_click_edit", null, LoggerRegistry.dispatcher)
                val analyticsReporter8 = AnalyticsHolder.firebaseAnalytics
                if (analyticsReporter8 != null) {
                    analyticsReporter8.a.f(null, null, "gallery_click_edit", false)
                }
                val pos4 = (previewActivity.binding as PreviewBinding).pager.getCurrentItem()
                val presenter6 = previewActivity.presenter as PreviewPresenter
                val recommendItem5 = presenter6.items.getOrNull(pos4) as RecommendItem?
                val data5 = recommendItem5?.media
                if (data5 != null) {
                    // Edit acts only when the current item has media; otherwise the tap is only
                    // logged.
                    ScoreMediaUtils.openMedia(previewActivity.activity as PreviewActivity, data5)
                }
            }
            else -> {
                EventLogger.logEvent("gallery_click_more", null, LoggerRegistry.dispatcher)
                val analyticsReporter9 = AnalyticsHolder.firebaseAnalytics
                if (analyticsReporter9 != null) {
                    analyticsReporter9.a.f(null, null, "gallery_click_more", false)
                }
                val pos5 = (previewActivity.binding as PreviewBinding).pager.getCurrentItem()
                val presenter7 = previewActivity.presenter as PreviewPresenter
                val recommendItem6 = presenter7.items.getOrNull(pos5) as RecommendItem?
                if (recommendItem6 != null) {
                    // view!! throws if the click arrives with a null view, but only after an item
                    // was found and before the old popup is dismissed.
                    view!!
                    (previewActivity.popup as FileActionPopup?)?.dismiss()
                    val actionLambda = ActionLambda(13, previewActivity, recommendItem6)
                    val previewActivity4 = previewActivity.activity as PreviewActivity
                    val fileActionPopup = FileActionPopup(previewActivity4, actionLambda)
                    previewActivity.popup = fileActionPopup
                    // The popup is anchored below the tapped view and stored, so the next tap can
                    // dismiss it first.
                    fileActionPopup.showAsDropDown(view)
                }
            }
        }
    }
}
