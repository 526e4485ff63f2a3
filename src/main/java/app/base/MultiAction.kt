/*
 * A function object whose invoke does one of many unrelated jobs, picked by the kind given at
 * construction, after casting target to the type that job needs. A target of the wrong type for
 * its kind throws ClassCastException. Some kinds return a new object built from the target, such
 * as a DAO-backed writer, a repository or a view model. Others return a log message assembled from
 * the target's fields, and the rest perform a side effect and return Unit. The caller must
 * therefore know which result type its kind produces.
 */
package app.base

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import androidx.fragment.app.FragmentActivity
import app.ads2.ConsentManager
import app.ads3.AdValueRecorder
import app.ads3.TimedAdValueRecorder
import app.callbacks.ActivityHolder
import app.crop.CropInfoSupplier
import app.folder3.FolderViewModel
import app.gallery.adapter2.HomePlayerController
import app.gallery.adapter2.MediaPagerAdapter
import app.gallery.adapter2.MediaPagerAdapter2
import app.gallery.state.FilterItem
import app.imageedit.crop.CropControlsPanel
import app.media.folder2.SecretInitTask
import app.media5.CollectRepository
import app.media5.SolverSystem
import app.pageswitch.SecretImporter
import album.ui.AlbumPickerView
import session.FolderSession
import app.gallery.SecretAlbumController as SecretModeController
import panel.SecretSettingsFragment
import databinding.ActivitySecretBinding as SecretBinding
import album.viewmodel.AlbumViewModel
import media.dao.MediaDataWriter
import media.dao.SecretFolderWriter
import permission.PermissionUtils
import secret.folder.ui.FolderListController
import secret.folder.ui.SecretFolderViewModel
import reward.RewardState
import app.filter.FilterDatabaseHelper
import com.brinelin.image.filter.database.WatchFilterRMDatabase
import com.brinelin.image.save.EditSaveActivity
import com.brisafen.albumhelper.CoreApplication
import com.brisafen.common.BaseApplication
import com.brisafen.common.advert.nativepage.NativeScreenActivity
import com.brisafen.common.collect.CollectMediaDatabase
import com.brisafen.common.media.data.FolderData
import com.brisafen.secret.data.db.SecretDataDatabase
import com.brisafen.secret.data.db.SecretFolderDatabase
import com.brisafen.secret.ui.view.SecretTouchView
import kotlin.jvm.internal.Ref

class MultiAction(
    val target: Any?,
    val kind: Int
) : () -> Any {
    /**
     * Branches that produce a value return it directly; side-effect branches fall out of the when
     * to the final Unit return.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val context = target as FragmentActivity
                // Any exception from building or starting the intent is captured here, including
                // the case where no activity handles the action.
                val failure = runCatching {
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.flags = 268435456
                    // The package scheme with this app's name selects the details page for this
                    // app.
                    intent.data = Uri.fromParts("package", context.packageName, null)
                    context.startActivity(intent)
                }.exceptionOrNull()
                // fall back when the app details screen can't be opened
                if (failure != null) {
                    PermissionUtils.openSystemSettings(context)
                }
            }
            // Each call builds a new wrapper around the DAO of the given database; nothing is
            // cached between calls.
            1 -> return MediaDataWriter((target as SecretDataDatabase).mediaDao())
            2 -> return SecretFolderWriter((target as SecretFolderDatabase).folderDao())
            3 -> return SolverSystem(target as AlbumPickerView).get(AlbumViewModel::class.java)
            // The task runs later on the main handler after a 100 ms delay, not inside this call.
            4 -> BaseApplication.mainHandler.postDelayed(SecretInitTask(target as CoreApplication, 1), 100L)
            5 -> (target as SecretModeController).loadMedia()
            // Setting isChecked fires the checkbox's change listener if one is attached, just as a
            // user tap would.
            6 -> ((target as SecretSettingsFragment).binding as SecretBinding).layoutSetting.cbOption.isChecked = true
            7 -> {
                val bitmapRef = target as Ref.ObjectRef<Bitmap>
                return "ImageEditTT:: initView: bitmap.width: ${bitmapRef.element.width}, height: ${bitmapRef.element.height}"
            }
            // Precondition: viewCallback must be set, or the forced unwrap throws
            // NullPointerException.
            8 -> (target as MediaPagerAdapter2).viewCallback!!.invoke()
            9 -> (target as MediaPagerAdapter).controller.invoke()
            10 -> {
                val controller = target as HomePlayerController
                val position = controller.activePointerId
                val player = controller.player
                // With no player, both player and isPlaying print as null in the message.
                val isPlaying = player?.isPlaying()
                return "HomeActivityTT:: $controller play: position: $position, player: $player, isPlaying: $isPlaying"
            }
            // A null selection list prints "null" instead of a count; a list of 3 items ends the
            // message with 3.
            11 -> return "activityResult: IMPORT_AND_SELECTED_CODE, selectedMediaList.size: " + (target as SecretImporter).selectedItems?.size
            12 -> {
                val bitmap = target as Bitmap
                return "ImageEditTT:: refreshDisplay: it.width: ${bitmap.width}, it.height: ${bitmap.height}"
            }
            // After the first cast, target is smart-cast, so consentGiven is read from the same
            // ConsentManager.
            13 -> return "ConsentManager init getConsentStatus: " + (target as ConsentManager).consentInformation.getConsentStatus() + ", isRequestAd: " + target.consentGiven
            14 -> {
                val panel = target as CropControlsPanel
                // Both flags are set before refreshVisibility so the refresh sees the confirm
                // button as shown, as when a ratio is chosen.
                panel.bottomVisible = true
                panel.suppressRotate = false
                panel.refreshVisibility()
            }
            15 -> {
                val recorder = target as TimedAdValueRecorder
                // Kinds 15 and 16 build the same text from two recorder types; here the timed
                // recorder supplies recordKey.
                return "logAdValue: recordKey: ${recorder.recordKey}, valueThreshold: ${recorder.threshold}, overValue -> report"
            }
            16 -> {
                val recorder = target as AdValueRecorder
                // This recorder's eventName is printed under the same "recordKey" label.
                return "logAdValue: recordKey: ${recorder.eventName}, valueThreshold: ${recorder.threshold}, overValue -> report"
            }
            // Unlike kind 3, which passes the view itself, this passes the controller's activity
            // to SolverSystem.
            17 -> return SolverSystem((target as FolderListController).activity).get(SecretFolderViewModel::class.java)
            18 -> (target as CropInfoSupplier).invoke()
            19 -> {
                val activity = target as NativeScreenActivity
                // Without an intent or the extras, both values are null and go into the pairs as
                // null.
                val adId = activity.intent?.getStringExtra("ad_id_key")
                val from = activity.intent?.getStringExtra("from_tag")
                return com.bumptech.glide.c_2.e("type" to adId, "from" to from)
            }
            20 -> (target as FolderViewModel).OnFolderListLoadedWithData()
            21 -> (target as ActivityHolder).release()
            // Casting to a nullable FolderData lets a null folderData print as "null" rather than
            // throw.
            22 -> return "getFolderName: folderData?.folderType: " + ((target as FolderSession).folderData as FolderData?)?.folderType
            23 -> {
                val item = target as FilterItem
                return "getColorFilter: hue: " + item.hue + ", saturation: " + item.saturation + ", bright: " + item.bright
            }
            24 -> (target as RewardState).callback.invoke()
            25 -> return FilterDatabaseHelper((target as WatchFilterRMDatabase).filterDao())
            26 -> {
                val activity = target as EditSaveActivity
                // firstRun is cleared before the update, so updateSaveState runs with it already
                // false.
                activity.firstRun = false
                // A null state falls back to 0; a non-Int value throws ClassCastException.
                activity.updateSaveState(EditSaveActivity.stateLiveData.value as Int? ?: 0, EditSaveActivity.imagePath)
            }
            27 -> return CollectRepository((target as CollectMediaDatabase).collectDao())
            28 -> {
                // A null error is allowed, and both the code and the description then print as
                // "null".
                val error = target as WebResourceError?
                return "ChatTT:: onReceivedError: error: " + error?.errorCode + ", message: " + error?.description
            }
            else -> {
                // Any kind not matched above, including negatives and values over 28, ends here
                // and needs a SecretTouchView target.
                val view = target as SecretTouchView
                // Only x carries a label; x 0.25 and y 0.5 give "xPercent: 0.25, 0.5".
                return "changeXY: xPercent: " + view.xPercent + ", " + view.yPercent
            }
        }
        // Reached only by side-effect branches, whose callers receive Unit.
        return Unit
    }
}
