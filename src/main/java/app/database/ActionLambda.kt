/*
 * Dispatches one function call to one of thirty callback bodies picked by an integer branch code.
 * Each instance fixes its branch, a target receiver and an extra argument when it is built, and
 * invoke casts the incoming value and both stored values to the types that branch expects. The
 * database branches take a QueryDatabase as the incoming value, write the stored entity or list
 * through an adapter held by the target, and return null. The UI, ad, logging and media branches
 * return Unit. Pairing a branch with values of the wrong types fails at the first cast with a
 * ClassCastException.
 */
package app.database

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ads.LogMessage
import com.google.android.gms.ads.AdView as MrecAdView
import app.ads3.AdmobMrecLoader
import app.function.NoArgFunction
import analytics.AnalyticsHolder
import app.appinfo.TaskState
import app.base.BaseActivity
import app.binding.PreviewBinding
import app.callbacks.ActivityHost
import app.click.ClickHandler
import app.collage.CollageController
import databinding.CollageBinding
import app.collage2.CollageViewModel
import app.media.util.AndroidUtils
import app.config.RemoteConfig
import app.convert.ConvertRecordDao
import app.coroutine.AppCoroutines
import app.home.nav.GalleryDataSource as CropChangeListener
import app.folder.FolderCreateTask
import app.folder.HomeMediaPanel
import app.folder2.ProgressRunnable
import app.gallery.adapter2.MediaPagerAdapter2
import app.gallery.adapter2.VideoPlayerController
import app.gallery2.GalleryCallbacks
import presenter.PreviewPresenter
import app.home2.DispatchTask
import app.home2.EmailResultAction
import app.home3.ImageEditPresenter
import app.media.action.MediaActions
import app.media.folder.MultiRoleWrapper
import app.media.action.MediaLogMessage
import app.media4.MediaCacheManager
import app.media5.SolverSystem
import app.popup.MoreAction
import app.preview.PreviewHostAction
import app.preview.PreviewResultHandler
import app.pageswitch.SecretImporter as LockHelper
import app.recommend.RecommendItem
import app.rules.RuleSettings
import app.save.SavedResultHelper
import settings.SecretSettingsFragment
import sql.QueryDatabase
import toast.ToastHelper as ToastUtils
import events.EventLogger as EventTracker
import logging.LoggerRegistry
import app.util2.MainThreadRunner
import torrivan.TorriVanHelper
import collage.CellMediaLoader
import collage.CollageBorder
import collage.MediaItem
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.R
import com.brisafen.common.advert.nativepage.NativeScreenActivity
import com.brisafen.common.firebase.app.AppInfo
import com.brisafen.common.firebase.convert.ConvertRecord
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import com.brisafen.home.ui.recommend.preview.PreviewActivity
import com.brisafen.home.ui.recommend.search.database.HistorySearch
import com.brisafen.lock.LockActivity
import com.callevex.collage.data.bean.TorriVanRM
import com.callevex.collage.layout.CollageViewGroup
import com.callevex.collage.save.CollageSaveActivity
import com.callevex.removebg.RemoveSaveActivity
import java.util.AbstractList
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/**
 * Branch picks the body inside invoke. Target is the receiver that body acts on, and argument is
 * the second value it needs, such as an entity, a list, a context or a callback.
 */
class ActionLambda(@JvmField val branch: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : (Any?) -> Any? {

    /**
     * Takes the list first and the branch last, then forwards them in the primary order, so the
     * list ends up as argument.
     */
    constructor(list: ArrayList<*>, target: Any?, branch: Int) : this(branch, target, list)

    /**
     * Branches 0 to 28 are matched explicitly, and every other value, negative ones included, runs
     * the else body. The return value is null after a database write and Unit everywhere else.
     */
    override fun invoke(obj: Any?): Any? {
        when (branch) {
            0 -> {
                // The whole list is inserted as one batch through the target's insert adapter,
                // using the database passed in as obj.
                with(argument as ArrayList<*>) {
                    ((target as SecurityQuestionDao).insertAdapter as EntityInsertAdapter).insertAll(obj as QueryDatabase, this)
                    return null
                }
            }
            // Every element of the list is handed to handleAll on the target's update adapter in a
            // single call.
            1 -> {
                with(argument as List<*>) {
                    ((target as SecurityQuestionDao).updateAdapter as EntityDeleteAdapter).handleAll(obj as QueryDatabase, this)
                    return null
                }
            }
            // The same border object is stored as shareState and pushed into errorLiveData.
            // Setting LiveData.value must happen on the main thread.
            2 -> {
                val value = obj as Long
                val border = target as CollageBorder
                border.value = value

                val controller = argument as CollageController
                val viewModel = controller.collageConfig as CollageViewModel
                viewModel.shareState = border
                viewModel.errorLiveData.value = border
                return Unit
            }
            // toInt keeps only the low 32 bits of the Long. For example, 0xFF00FF00L becomes the
            // ARGB Int 0xFF00FF00, which is -16711936.
            3 -> {
                val color = obj as Long
                (target as MediaItem).color = color

                val controller = argument as CollageController
                (controller.dataBinding as CollageBinding).blurView.setColor(color.toInt())
                return Unit
            }
            // Only a true value launches FolderCreateTask on the shared app scope; false does
            // nothing.
            4 -> {
                if (obj as Boolean) {
                    val scope = AppCoroutines.scope
                    val panel = target as HomeMediaPanel
                    val list = argument as ArrayList<*>
                    coroutines.CoroutineLauncher.launch(scope, null, 0, FolderCreateTask(panel, list, null), 3)
                }
                return Unit
            }
            // Progress is forwarded only when the argument list holds more than one entry, so a
            // single-item job shows none. ProgressRunnable is run through runOnUiThread.
            5 -> {
                val percent = obj as Float

                if ((argument as ArrayList<*>).size > 1) {
                    val activity = target as BaseActivity
                    activity.runOnUiThread(ProgressRunnable(activity, percent, 0))
                }
                return Unit
            }
            // Inserts the single stored entity through the target's insert adapter.
            6 -> {
                with(argument as TorriVanRM) {
                    ((target as TorriVanHelper).insertAdapter as EntityInsertAdapter).insert(obj as QueryDatabase, this)
                    return null
                }
            }
            // Same single-entity insert, for an AppInfo.
            7 -> {
                with(argument as AppInfo) {
                    ((target as TaskState).insertAdapter as EntityInsertAdapter).insert(obj as QueryDatabase, this)
                    return null
                }
            }
            // Same single-entity insert, for a ConvertRecord.
            8 -> {
                with(argument as ConvertRecord) {
                    ((target as ConvertRecordDao).insertAdapter as EntityInsertAdapter).insert(obj as QueryDatabase, this)
                    return null
                }
            }
            // A position of -1 means there is no target cell. getOrNull also yields null when the
            // index is out of range, so position 5 in a three-cell layout leaves loader null.
            9 -> {
                val position = obj as Int
                val collageView = target as CollageViewGroup

                var loader: CellMediaLoader? = null
                if (position != -1) {
                    val viewModel = collageView.collageConfig
                    if (viewModel != null) {
                        val cells = viewModel.layoutList
                        if (cells != null) {
                            loader = cells.getOrNull(position) as CellMediaLoader?
                        }
                    }
                }

                // collageConfig is read again here and may be null. In that case no swap happens
                // and no refresh either.
                val viewModel = collageView.collageConfig
                if (viewModel != null) {
                    val context = argument as Context
                    if (loader != null) {
                        val selected = viewModel.currentLayout
                        if (selected != null) {
                            // swap the media of the selected cell and the cell at the target position
                            val temp = selected.mediaData
                            selected.mediaData = loader.mediaData
                            loader.mediaData = temp
                            selected.loadImage(context)
                            loader.loadImage(context)
                        }
                    }
                }

                // The layout is refreshed whenever a config exists, even when no swap took place.
                collageView.collageConfig?.let { collageView.refreshLayout(false) }
                return Unit
            }
            // The cast only checks that obj is a Boolean; its value is ignored, and the stored
            // string goes to showResult.
            10 -> {
                obj as Boolean
                SavedResultHelper.showResult(target as CollageSaveActivity, argument as String)
                return Unit
            }
            11 -> {
                // Inserts one FolderData through the target's insert adapter.
                with(argument as FolderData) {
                    ((target as MultiRoleWrapper).insertAdapter as EntityInsertAdapter).insert(obj as QueryDatabase, this)
                    return null
                }
            }
            // The list goes to handleAll on the same target's update adapter.
            12 -> {
                with(argument as ArrayList<*>) {
                    ((target as MultiRoleWrapper).updateAdapter as EntityDeleteAdapter).handleAll(obj as QueryDatabase, this)
                    return null
                }
            }
            // The menu action's ordinal selects the handler, and any ordinal above 6 throws
            // NoWhenBranchMatchedException. Every handler records its event name both through
            // EventTracker and, when analytics is set, through logEvent.
            13 -> {
                val action = obj as MoreAction
                val ordinal = action.ordinal
                val host = target as ImageEditPresenter
                when (ordinal) {
                    // The item on the current pager page is looked up with getOrNull, so an index
                    // past the end gives no media and skips locking. The lock helper is created on
                    // first use and cached on the presenter for reuse.
                    0 -> {
                        EventTracker.track("gallery_more_lock", null, LoggerRegistry.logger)
                        AnalyticsHolder.analytics?.logEvent("gallery_more_lock", null)
                        val presenter = host.presenter as PreviewPresenter
                        val currentItem = (host.binding as PreviewBinding).viewPager.currentItem
                        val onLocked = PreviewHostAction(host, 1)
                        val activity = host.activity as PreviewActivity
                        val item = (presenter.items as ArrayList<*>).getOrNull(currentItem) as RecommendItem?
                        val data = item?.media
                        var lockHelper = presenter.lockHelper as LockHelper?
                        if (lockHelper == null) {
                            lockHelper = LockHelper(activity, true)
                        }
                        presenter.lockHelper = lockHelper
                        if (data != null) {
                            lockHelper.selectSecretFolder(arrayListOf(data), DispatchTask(item, activity, onLocked))
                        }
                    }
                    // The media on the current page is opened only when it exists and mediaActions
                    // is not null; otherwise nothing happens.
                    1 -> {
                        EventTracker.track("gallery_more_open", null, LoggerRegistry.logger)
                        AnalyticsHolder.analytics?.logEvent("gallery_more_open", null)
                        val presenter = host.presenter as PreviewPresenter
                        val data = presenter.getMediaData((host.binding as PreviewBinding).viewPager.currentItem)
                        if (data != null) {
                            (presenter.mediaActions as MediaActions?)?.open(data)
                        }
                    }
                    // Rename follows the same null checks as open and passes an ActivityHost built
                    // with code 2.
                    2 -> {
                        EventTracker.track("gallery_more_rename", null, LoggerRegistry.logger)
                        AnalyticsHolder.analytics?.logEvent("gallery_more_rename", null)
                        val presenter = host.presenter as PreviewPresenter
                        val data = presenter.getMediaData((host.binding as PreviewBinding).viewPager.currentItem)
                        if (data != null) {
                            (presenter.mediaActions as MediaActions?)?.rename(data, ActivityHost(2))
                        }
                    }
                    // Move and copy differ only in event name, request code (1101 here, 1102 for
                    // copy) and the string resources passed to launchFolderSelect.
                    3 -> {
                        EventTracker.track("gallery_more_move", null, LoggerRegistry.logger)
                        AnalyticsHolder.analytics?.logEvent("gallery_more_move", null)
                        host.presenter as PreviewPresenter
                        val activity = host.activity as PreviewActivity
                        val title = activity.getString(2131952236)
                        val confirm = activity.getString(2131952234)
                        AndroidUtils.launchFolderSelect(activity.permissionLauncher, activity, 1101, "Recommend", title, confirm)
                    }
                    4 -> {
                        EventTracker.track("gallery_more_copy", null, LoggerRegistry.logger)
                        AnalyticsHolder.analytics?.logEvent("gallery_more_copy", null)
                        host.presenter as PreviewPresenter
                        val activity = host.activity as PreviewActivity
                        val title = activity.getString(2131951807)
                        val confirm = activity.getString(2131951805)
                        AndroidUtils.launchFolderSelect(activity.permissionLauncher, activity, 1102, "Recommend", title, confirm)
                    }
                    // A video is refused with a toast unless MediaUtils.isFlagEnabled is true.
                    // Otherwise a confirm dialog is shown, with a message formatted from one of
                    // two resources depending on isVideo and with PreviewHostAction(host, 3) as
                    // its action.
                    5 -> {
                        EventTracker.track("gallery_click_set_as", null, LoggerRegistry.logger)
                        AnalyticsHolder.analytics?.logEvent("gallery_click_set_as", null)
                        val item = argument as RecommendItem
                        val activity = host.activity as PreviewActivity
                        val isVideo = item.isVideo
                        if (isVideo && !app.media.util.MediaUtils.isFlagEnabled()) {
                            ToastUtils.show(activity.getString(2131952674))
                        } else {
                            val message = activity.getString(2131952697, activity.getString(if (isVideo) 2131952514 else 2131952504))
                            activity.showConfirmDialog(PreviewHostAction(host, 3), message, "preview_wallpaper")
                        }
                    }
                    6 -> {
                        EventTracker.track("gallery_more_print", null, LoggerRegistry.logger)
                        AnalyticsHolder.analytics?.logEvent("gallery_more_print", null)
                        val presenter = host.presenter as PreviewPresenter
                        val data = presenter.getMediaData((host.binding as PreviewBinding).viewPager.currentItem)
                        if (data != null) {
                            (presenter.mediaActions as MediaActions?)?.print(data)
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            // A non-empty list counts as success and clears the item's media and download state.
            // An empty list leaves the item as it is. The handler is called in both cases, with
            // true or false.
            14 -> {
                val item = obj as List<*>
                val isOneFileSupported = item.isEmpty().not()

                if (isOneFileSupported) {
                    val recommendItem = target as RecommendItem
                    recommendItem.media = null
                    recommendItem.downloadState = null
                }

                (argument as PreviewResultHandler).invoke(isOneFileSupported)
                return Unit
            }
            // Same flow as branch 14, but the success flag arrives directly as a Boolean.
            15 -> {
                val success = obj as Boolean

                if (success) {
                    val recommendItem = target as RecommendItem
                    recommendItem.media = null
                    recommendItem.downloadState = null
                }

                (argument as PreviewResultHandler).invoke(success)
                return Unit
            }
            // HistorySearch is inserted through the target's secondary adapter.
            16 -> {
                with(argument as HistorySearch) {
                    ((target as MediaCacheManager).secondary as EntityInsertAdapter).insert(obj as QueryDatabase, this)
                    return null
                }
            }
            // Same as branch 10, for the remove-background save screen.
            17 -> {
                obj as Boolean
                SavedResultHelper.showResult(target as RemoveSaveActivity, argument as String)
                return Unit
            }
            // The result is posted to the main thread as an EmailResultAction built with code 1.
            18 -> {
                val success = obj as Boolean
                MainThreadRunner.post(EmailResultAction(target as LockActivity, success, argument as String, 1))
                return Unit
            }
            // Same batch insert as branch 0, but it accepts any List.
            19 -> {
                with(argument as List<*>) {
                    ((target as SecurityQuestionDao).insertAdapter as EntityInsertAdapter).insertAll(obj as QueryDatabase, this)
                    return null
                }
            }
            // Same as branch 1, but argument must be an AbstractList.
            20 -> {
                with(argument as AbstractList<*>) {
                    ((target as SecurityQuestionDao).updateAdapter as EntityDeleteAdapter).handleAll(obj as QueryDatabase, this)
                    return null
                }
            }
            // Batch handleAll through the fragment's update adapter.
            21 -> {
                with(argument as AbstractList<*>) {
                    ((target as SecretSettingsFragment).updateAdapter as EntityDeleteAdapter).handleAll(obj as QueryDatabase, this)
                    return null
                }
            }
            // Batch insert through the fragment's insert adapter.
            22 -> {
                with(argument as List<*>) {
                    ((target as SecretSettingsFragment).insertAdapter as EntityInsertAdapter).insertAll(obj as QueryDatabase, this)
                    return null
                }
            }
            // Batch insert through the wrapper's insert adapter.
            23 -> {
                with(argument as List<*>) {
                    ((target as MultiRoleWrapper).insertAdapter as EntityInsertAdapter).insertAll(obj as QueryDatabase, this)
                    return null
                }
            }
            // Batch insert through the solver's insert adapter.
            24 -> {
                with(argument as List<*>) {
                    ((target as SolverSystem).insertAdapter as EntityInsertAdapter).insertAll(obj as QueryDatabase, this)
                    return null
                }
            }
            // Takes the media out of its old folder's list, found in the map by parentName, and
            // appends it to the argument list. The media is still appended when parentName is null
            // or no folder matches.
            25 -> {
                val d = obj as MediaData
                val oldFolderName = d.parentName
                LoggerRegistry.logger.debug(MediaLogMessage(oldFolderName, d, 1))
                if (oldFolderName != null) {
                    val folder = (target as ConcurrentHashMap<String, FolderData>)[oldFolderName]
                    if (folder != null) {
                        val mediaList = folder.mediaList
                        mediaList?.remove(d)
                    }
                }
                (argument as ArrayList<MediaData>).add(d)

                // random pause, longer for videos
                try {
                    // Math.random gives a value in [0, 1), so a video sleeps from 0 up to under
                    // 1600 ms and any other item up to under 400 ms.
                    Thread.sleep((Math.random() * (if (d.isVideo) 1600 else 400)).toLong())
                } catch (e: Exception) {
                    // Restoring the interrupt flag lets code further up the thread still see the
                    // interruption.
                    if (e is InterruptedException) Thread.currentThread().interrupt()
                    e.printStackTrace()
                }
                return Unit
            }
            26 -> {
                val list = obj as List<*>
                val callbacks = argument as GalleryCallbacks
                val listener = target as CropChangeListener
                // The list and callbacks are posted to the main thread in a DispatchTask built
                // with code 6.
                MainThreadRunner.post(DispatchTask(listener, list, callbacks, 6))

                return Unit
            }
            27 -> {
                val playing = obj as Boolean
                if (LoggerRegistry.logger.isLoggable()) {
                    // build the message once, only for a logger that wants it
                    var message: String? = null
                    // log is called on every registered logger, at level 3.
                    for (logger in LoggerRegistry.loggers) {
                        if (message == null && logger.isLoggable()) {
                            message = "IjkVideoViewTT:: playStateListener it: $playing"
                        }
                        logger.log(3, message, null)
                    }
                }

                // The callback receives the play state when the rules are not ready, or when this
                // controller is the adapter's current video holder. Once the rules are ready, a
                // controller that is no longer current is ignored.
                val ready = RuleSettings.ready
                val adapter = target as MediaPagerAdapter2
                if (!ready || adapter.currentVideoHolder == argument as VideoPlayerController?) {
                    adapter.thumbnailCallback?.invoke(obj)
                }

                return Unit
            }
            28 -> {
                val adView = obj as MrecAdView

                val loader = AdmobMrecLoader
                val onShown = argument as NoArgFunction

                com.bumptech.glide.e_2.h0(adView)
                // When ads are disabled, the view is not added, the container keeps its visibility
                // and onShown is not called.
                if (!loader.adsDisabled) {
                    val container = target as ViewGroup
                    container.addView(adView)
                    container.visibility = View.VISIBLE
                    onShown.invoke()
                }

                return Unit
            }
            else -> {
                if (obj as Boolean) {
                    val nativeActivity = target as NativeScreenActivity
                    val view = nativeActivity.binding.secondFrame.findViewById<TextView>(R.id.navigation_bar_view)

                    if (view != null) {
                        // OR-ing the flag adds the underline and keeps the paint flags already
                        // set.
                        view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        LoggerRegistry.logger.debug(LogMessage("is_show_vip_native_page", 0))
                        val config = RemoteConfig.config
                        // The view is visible only when the remote config exists and its flag is
                        // true; a missing config hides it.
                        view.visibility = if (config == null || !config.getBoolean("is_show_vip_native_page")) View.GONE else View.VISIBLE
                        val url = argument as String
                        // The stored url is handed to a ClickHandler built with code 29 and passed
                        // on together with the view and 100L.
                        B_2.K(view, 100L, ClickHandler(29, nativeActivity, url))
                    }
                }
                return Unit
            }
        }
    }
}
