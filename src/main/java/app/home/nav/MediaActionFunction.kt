/*
 * Acts as a one-argument callback whose meaning depends on kind. The three untyped slots and the
 * argument p are cast to kind-specific types, and a mismatch throws ClassCastException when
 * invoked. The kinds cover several jobs: dropping a media item from a GalleryDataSource before
 * forwarding a boolean result, running a preview operation and applying a security question
 * choice. Others rename media, handle a permission activity result, queue GalleryMediaTask work,
 * post import results to the UI thread, show a banner and dispatch a DispatchTask. Every branch
 * returns Unit, so outcomes reach callers only through the callbacks and side effects each branch
 * triggers.
 */
package app.home.nav

import android.app.Activity
import android.net.Uri
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.TextView
import androidx.activity.result.ActivityResult
import background.BackgroundExecutor
import app.base.BaseActivity
import callbacks.CallbackFunction
import app.media5.CollectManager as CollectStore
import com.google.android.gms.internal.play_billing.B_2
import com.google.android.gms.internal.play_billing.a0_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.brisafen.common.media.data.MediaData
import com.brisafen.home.ui.recommend.preview.PreviewActivity
import com.brisafen.lock.LockSecurityActivity
import com.brisafen.user.bean.SecurityQuestion
import analytics.AnalyticsHolder
import app.media.helper.MediaHelper
import dialogs.ConfirmDialog
import gallerytasks.GalleryMediaTask
import importing.ImportResultTask
import app.pageswitch.SecretImporter as MediaImporter
import java.io.File
import java.util.ArrayList
import logging.LoggerRegistry as Logs
import logging.LogTree
import app.media2.MediaPair
import app.media.action.ProgressDialogHelper as PermissionHelper
import app.media.action.MediaActions as RenameHelper
import app.rules.MediaCache
import app.home2.DispatchTask
import app.mediaops.MediaOperations
import photo.ActionFunction
import app.storage2.AppPrefs as Prefs
import app.preview.PreviewHostAction as PreviewAction
import app.home3.ImageEditPresenter as PreviewHelper
import app.recommend.RecommendItem
import resultcallbacks.ResultCallback
import securityquestion.SecurityQuestionTexts
import toast.ToastHelper as Toasts
import events.EventLogger as EventTracker
import app.ads3.AdLoadState as LoadResult
import app.ads3.AdmobBannerLoader as ViewLoader
import app.function.NoArgFunction

/**
 * Which of first, second and third holds what is fixed per kind by the casts in invoke.
 */
class MediaActionFunction(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * Builds a kind 3 instance. mediaData goes into second and recommendItem into third, matching
     * the casts in branch 3.
     */
    constructor(helper: PreviewHelper, recommendItem: RecommendItem, mediaData: MediaData) : this(helper, mediaData, recommendItem, 3)

    override fun invoke(p: Any?): Any? {
        when(kind){
            0 ->{
                // On true the item is removed from the list before the callback runs, so the
                // callback sees the updated list. On false the list is untouched, and false is
                // still forwarded. Kinds 1, 2 and 9 do the same.
                if (p as Boolean) {
                    (first as GalleryDataSource).mediaList.remove(second as MediaData)
                }
                (third as ResultCallback).invoke(p)

            }
            1 ->{
                if (p as Boolean) {
                    (first as GalleryDataSource).mediaList.remove(second as MediaData)
                }
                (third as ResultCallback).invoke(p)
            }
            2 ->{
                if (p as Boolean) {
                    (first as GalleryDataSource).mediaList.remove(second as MediaData)
                }
                (third as ResultCallback).invoke(p)
            }
            3 ->{
                p as Boolean
                val helper = first as PreviewHelper
                val callback = PreviewAction(helper, 2)
                // The helper's activity must be a PreviewActivity, or this cast throws.
                val activity = helper.activity as PreviewActivity
                val recommendItem = third as RecommendItem
                val mediaData = second as MediaData
                // The single media item is passed as a one-element list. The recommend item and a
                // kind 2 PreviewAction bound to the same helper are bundled into the final
                // callback.
                MediaOperations.execute(
                    activity,
                    arrayListOf(mediaData),
                    ActionFunction(2),
                    ActionFunction(16),
                    CallbackFunction(14, recommendItem, callback)
                )
            }
            4 ->{
                // Here p is the chosen question type. It is stored on the SecurityQuestion before
                // tracking and display.
                p as String
                (first as SecurityQuestion).type = p
                EventTracker.track("security_question_choose_name", null, Logs.tree)
                val analytics: FirebaseAnalytics? = AnalyticsHolder.firebaseAnalytics
                // Firebase logging is skipped while the holder has no instance. The EventTracker
                // call above runs either way.
                if (analytics != null) {
                    analytics.a.f(null, null, "security_question_choose_name", false)
                }
                // The TextView shows whatever textOf produces for the chosen type, using the
                // security activity.
                val text = SecurityQuestionTexts.textOf(third as LockSecurityActivity, p)
                (second as TextView).text = text
            }
            5 ->{
                p as Boolean
                val helper = first as RenameHelper
                val activity = helper.activity
                val mediaData = second as MediaData
                val targetFileName = third as String
                // The run block yields the renamed MediaData or null. For a content URL, a
                // non-null string from MediaHelper is parsed as a Uri and handed to d_2.t.
                // Otherwise the code falls through to the file-path rename.
                val data: MediaData? = run rename@{
                    if (URLUtil.isContentUrl(mediaData.path)) {
                        val s = if (mediaData.isVideo()) {
                            MediaHelper.renameMediaFile(activity, mediaData, null, targetFileName, true)
                        } else {
                            MediaHelper.renameMediaFile(activity, mediaData, null, targetFileName, true)
                        }
                        if (s != null) {
                            return@rename com.bumptech.glide.d_2.t(activity, Uri.parse(s))
                        }
                    }
                    val resultAbsolutePath = mediaData.resultAbsolutePath
                    // Keeps the file in its current directory. A resultAbsolutePath of /a/b/x.jpg
                    // with target y.jpg gives /a/b/y.jpg.
                    val filePath = File(resultAbsolutePath).parent + File.separator + targetFileName
                    val newPath = B_2.B(activity, filePath, File(mediaData.path))
                    if (newPath != null) {
                        // On success the object from copy() gets the new path, absolutePath, file
                        // name and current time. The pair below still holds mediaData for the old
                        // values.
                        mediaData.copy().apply {
                            path = newPath
                            absolutePath = newPath
                            fileName = targetFileName
                            modifyTime = System.currentTimeMillis()
                        }
                    } else {
                        null
                    }
                }
                // Each debug block builds its message once, only while LogTree.isLoggable() is
                // true, and sends it at level 3 to every registered tree.
                if (LogTree.isLoggable()) {
                    var s: String? = null
                    for (tree in Logs.trees) {
                        if (s == null) {
                            if (LogTree.isLoggable()) {
                                s = "showRenameDialog: resultMediaData: $data"
                            }
                        }
                        tree.log(3, s, null)
                    }
                }
                if (LogTree.isLoggable()) {
                    var s: String? = null
                    for (tree in Logs.trees) {
                        if (s == null) {
                            if (LogTree.isLoggable()) {
                                s = "showRenameDialog: mediaData: $mediaData"
                            }
                        }
                        tree.log(3, s, null)
                    }
                }
                // After a failed rename nothing follows: no toast, no collection update, no cache
                // call.
                if (data != null) {
                    // Each pair holds the renamed item first and the previous item second.
                    val list = arrayListOf(MediaPair(data, mediaData))
                    // The collection store is updated only when the old item was marked as
                    // collected.
                    if (mediaData.isCollect) {
                        CollectStore.updateCollectMedia(data, mediaData)
                    }
                    Toasts.show(helper.activity.getString(2131952331))
                    MediaCache.deleteMediaList(list)
                }
            }
            6 -> {
                val result = p as ActivityResult
                if (LogTree.isLoggable()) {
                    var s: String? = null
                    for (tree in Logs.trees) {
                        if (s == null) {
                            if (LogTree.isLoggable()) {
                                s = a0_2.n("requestPermission: it.resultCode: ", result.resultCode)
                            }
                        }
                        tree.log(3, s, null)
                    }
                }
                val resultCode = result.resultCode
                val callback = first as (Boolean) -> Unit
                val permissionHelper = second as PermissionHelper
                // -1 is Activity.RESULT_OK, so the callback gets true only on an OK result.
                if (resultCode == -1) {
                    callback(true)
                } else {
                    if (LogTree.isLoggable()) {
                        var s: String? = null
                        for (tree in Logs.trees) {
                            if (s == null) {
                                if (LogTree.isLoggable()) {
                                    s = "showNoPermissionDialog: "
                                }
                            }
                            tree.log(3, s, null)
                        }
                    }
                    // Any dialog still held from an earlier denial is closed before a new one may
                    // replace it.
                    permissionHelper.dialog?.dismiss()
                    // The follow-up dialog appears only when Prefs.get(true,
                    // "media_permission_not_remind") returns true. Its buttons use ActionFunction
                    // kinds 17 and 18 with the same helper and activity.
                    if (Prefs.get(true, "media_permission_not_remind") as Boolean) {
                        val activity = third as BaseActivity
                        val dialog = ConfirmDialog(activity)
                        dialog.title = activity.getString(2131952353)
                        dialog.message = activity.getString(2131952354)
                        dialog.cancelable = true
                        dialog.closeAction = null
                        dialog.positiveAction = ActionFunction(permissionHelper, activity, 17)
                        dialog.negativeAction = ActionFunction(permissionHelper, activity, 18)
                        // Storing the dialog on the helper lets the next denial dismiss it.
                        permissionHelper.dialog = dialog
                        dialog.show()
                    }
                    // Runs whether or not the dialog was shown, so every non-OK result reports
                    // false.
                    callback(false)
                }
            }
            7 ->{
                p as Boolean
                // Kinds 7 and 8 both hand a GalleryMediaTask to BackgroundExecutor. They differ in
                // where the boolean goes in the constructor arguments.
                BackgroundExecutor.execute(
                    GalleryMediaTask(
                        p,
                        first as GalleryDataSource,
                        second as MediaData,
                        third as ResultCallback))

            }
            8 ->{
                p as Boolean
                BackgroundExecutor.execute(
                    GalleryMediaTask(
                        first as GalleryDataSource,
                        second as MediaData,
                        third as ResultCallback,
                        p
                    ))
            }
            9 ->{
                if (p as Boolean) {
                    (first as GalleryDataSource).mediaList.remove(second as MediaData)
                }
                (third as ResultCallback).invoke(p)

            }
            10 ->{
                p as ArrayList<*>
                val imported = second as ArrayList<*>
                if (LogTree.isLoggable()) {
                    var s: String? = null
                    for (tree in Logs.trees) {
                        if (s == null) {
                            if (LogTree.isLoggable()) {
                                s = a0_2.o("importResult: progressChangeListener it: ", imported)
                            }
                        }
                        tree.log(3, s, null)
                    }
                }
                // The import result list p and the third-slot callback go to ImportResultTask with
                // mode 0.
                val importer = first as MediaImporter
                val activity: Activity = importer.activity
                // runOnUiThread runs the task at once if already on the main thread, otherwise it
                // posts it to the main thread.
                activity.runOnUiThread(
                    ImportResultTask(
                    importer,
                    p,
                    third as (Any?) -> Unit,
                    0
                ))
            }
            11 ->{
                p as LoadResult
                // The load result, container, string and NoArgFunction are passed to showBanner
                // unchanged.
                ViewLoader.showBanner(
                    first as ViewGroup,
                    p,
                    second as String,
                    third as NoArgFunction
                )
            }
            else ->{
                p as Boolean
                // Any other kind builds a DispatchTask of kind 11 around the media item and passes
                // first and third through unchanged.
                DispatchTask(second as MediaData, first, third, 11).invoke()
            }
        }
        return Unit
    }

}
