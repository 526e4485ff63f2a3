/*
 * Turns a numeric type code and two untyped values into a lazily built log message, so callers of
 * LogDispatcher can defer string building until a logger exists. invoke casts first and second to
 * the classes each code expects and concatenates their state. Code 13 instead performs a UI
 * action, and any code outside 0 to 13 formats a shared file's extension. The two secondary
 * constructors fix the code and the argument order for their callers.
 */
package app.ads3

import android.content.Context
import android.net.Uri
import android.view.MotionEvent
import app.base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import session.FolderSession
import app.folder3.FolderViewModel
import app.folder3.ListMode
import app.folder3.MediaViewHolder
import app.function.NoArgFunction
import app.gallery.dialog.MediaListAdapter
import home.HomeItemBean as MediaItem
import app.media2.FolderType
import app.text.util.CommonUtils
import toast.ToastHelper
import app.ui.dialog.CountdownDialog
import com.brinelin.image.crop.view.CropImageView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.brisafen.common.R
import com.brisafen.common.media.data.MediaData
import com.brisafen.gallery.view.VideoTouchControlView
import com.brisafen.home.ui.activity.HomeActivity
import com.brisafen.secret.ui.selected.SecretFolderSelectActivity

/**
 * Builds the log message selected by [type]; type 13 shows the lock error instead.
 */
class LogMessageSupplier(
    @JvmField val type: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : NoArgFunction {

    /**
     * Stores folderId as first and folderType as second, matching the order case 9 reads them in.
     */
    constructor(folderType: FolderType?, folderId: String?) : this(9, folderId, folderType)

    /**
     * The scope is not stored. The folder name and the activity become first and second for case
     * 13.
     */
    constructor(scope: CoroutineScope?, activity: BaseActivity?, folderName: String?) : this(13, folderName, activity)

    override fun invoke(): Any? {
        // No cast is checked against the code. A wrong argument type, or null where a non-null
        // cast is used, as in cases 1, 4 and 5, throws from invoke.
        return when (type) {
            0 -> "Admob_Interstitial:: showInterstitial: adId: " + (first as String?) + ", appOpenAd: " + (second as InterstitialAd?)
            1 -> "Admob_Native:: getNextNativeAd: nativeList.size: " + (first as ArrayList<*>).size + ", nativeAd: " + (second as kotlin.jvm.internal.Ref.ObjectRef<*>).element
            // Only whether an app-open ad exists is logged here, while cases 0 and 3 print the ad
            // object itself.
            2 -> "Admob_Open:: showOpenAd: adId: " + (first as String?) + ", appOpenAd: " + ((second as AppOpenAd?) != null)
            3 -> "Admob_reward:: showReward: adId: " + (first as String?) + ", rewardAd: " + (second as RewardedAd?)
            4 -> "setCropRectF: rectWidth: " + (first as kotlin.jvm.internal.Ref.FloatRef).element + ", minCropSize: " + (second as CropImageView).minCropSize
            5 -> {
                val hashCode = (first as MediaViewHolder).hashCode()
                val mediaListAdapter = second as MediaListAdapter
                // The display mode may be null and then appears as null in the text.
                val displayMode = mediaListAdapter.displayMode as ListMode?
                val size = mediaListAdapter.viewHolders.size
                "refreshChooseStatus: " + hashCode + ", searchEditState: " + displayMode + ",  viewHoldSetSize: " + size
            }
            6 -> {
                val mediaViewHolder = first as MediaViewHolder
                "MediaListTT:: " + mediaViewHolder.hashCode() + " bindData: setQuickClickListener secretItemBean: " + (second as MediaItem?)
            }
            7 -> {
                val mediaViewHolder2 = first as MediaViewHolder
                "MediaListTT:: " + mediaViewHolder2.hashCode() + " bindData: setQuickClickListener mediaData: " + (second as MediaData?)
            }
            8 -> {
                val folderViewModel = first as FolderViewModel
                val mediaListDataFactory: FolderSession? = folderViewModel.folderInfo
                // When folderInfo is null, the name is null too, and both print as null in the
                // message.
                val name = mediaListDataFactory?.displayName(second as Context)
                "getFolderName: mediaListDataFactory: " + mediaListDataFactory + ", name: " + name
            }
            9 -> "init: folderType: " + (second as FolderType?) + ", folderId: " + (first as String?)
            10 -> {
                val motionEvent = first as MotionEvent?
                "onTouchEvent: action: " + motionEvent?.action + ", interceptProgress: " + (second as VideoTouchControlView).isInterceptProgress
            }
            11 -> {
                val excludeFolderId = (first as SecretFolderSelectActivity).excludeId
                // A null list logs its size as null rather than throwing.
                val folderList = second as ArrayList<*>?
                "refreshData: excludeFolderId: " + excludeFolderId + ", folderList.size: " + folderList?.size
            }
            12 -> "CollectTT:: updateRecord: beforeMediaData: " + (first as MediaData?) + ", mediaData: " + (second as MediaData?)
            // Unlike the other types, this one shows a toast or a countdown dialog and returns
            // Unit instead of a String. Any throwable is caught and handed to d_2.n.
            13 -> {
                // This branch yields Unit, so a caller that casts the result to String?, as
                // LogDispatcher.logDebugLazy does, must not pass type 13.
                val baseActivity = second as BaseActivity
                val folderName = first as String?
                try {
                    // If d_2.x returns true for the activity, only a toast with the lock error is
                    // shown. Otherwise a CountdownDialog carries that title and a message
                    // formatted with folderName, and is handed to d_2.G.
                    if (com.bumptech.glide.d_2.x(baseActivity)) {
                        ToastHelper.show(baseActivity.getString(R.string.folder_error_try_lock))
                    } else {
                        val countdownDialog = CountdownDialog(baseActivity)
                        countdownDialog.title = baseActivity.getString(R.string.folder_error_try_lock)
                        countdownDialog.message = baseActivity.getString(R.string.set_pwd_tip, folderName)
                        com.bumptech.glide.d_2.G(countdownDialog)
                    }
                } catch (e: Throwable) {
                    com.bumptech.glide.d_2.n(e)
                }
                Unit
            }
            else -> {
                val sharePaths = HomeActivity.pendingSharePaths
                // Reached for any code not listed above, negatives included. first must be the
                // HomeActivity and second the shared Uri.
                val homeActivity = first as HomeActivity
                CommonUtils.concat2("HomeActivityTT:: dealShareData: getMimeType: ", HomeActivity.getFileExtension(homeActivity, second as Uri))
            }
        }
    }
}
