/*
 * Runs one deferred job chosen by the integer kind, using three untyped slots (owner, payload,
 * extra) that each branch casts to the types it needs. Kinds 1 and 2 scan the device's image or
 * video store through the content resolver into a media cache, store the collected folders and
 * then invoke a CountDownAction. Kinds 25 to 28 rename, copy into, restore and delete secret
 * folders through MediaFolderManager's shared folder map, its writer observer and its listener.
 * The other kinds set task state or an edited bitmap, or pass their slots to static helpers of the
 * player, emoji, ad, task and web view libraries. A caller must store objects whose runtime types
 * match the casts of the chosen kind, or run throws ClassCastException.
 */
package app.dispatch

import ads.AdRequestCallback
import android.app.Activity
import android.app.Application
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.widget.ImageView
import androidx.emoji2.text.EmojiCompat
import analytics.AnalyticsHolder
import analytics.reportScan
import app.base.BaseActivity
import util.CollectionUtils
import app.callbacks.ActionTask
import events.EventLogger
import app.file.FileMover
import app.function.OneArgFunction
import app.home2.ListUpdateTask
import app.log.LogDispatcher
import logging.LoggerRegistry
import app.media.file.MediaFileUtils
import app.media.folder.MultiRoleWrapper
import app.media.folder2.MediaFolderManager
import app.media.util.MediaUtils
import app.media2.FolderType
import app.media4.MediaCacheManager
import app.media5.SolverSystem
import app.function.NoArgFunction
import app.rules.CountDownAction
import databinding.EditorBinding
import app.state.Config
import app.state.FlagHolder
import toast.ToastHelper
import files.FileUtils
import app.util2.MainThreadRunner
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.source.MediaSource
import com.applovin.impl.a1_2
import com.applovin.impl.d5_2
import com.applovin.impl.g4_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.q0_2
import com.applovin.impl.q4_2
import com.applovin.impl.r4_2
import com.applovin.impl.s3
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.u0_2
import com.applovin.impl.x7_2
import com.applovin.impl.y1_2
import com.applovin.impl.z1_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinPostbackListener
import com.brinelin.image.ImageEditActivity
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.common.Utils
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.core.properties.SdkProperties
import com.unity3d.services.core.webview.WebView
import kotlin.jvm.internal.Ref

import java.io.File
import java.util.AbstractList
import java.util.HashSet
import java.util.Vector
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runnable that performs one of several deferred tasks, selected by [kind],
 * on the objects it was created with.
 */
class MediaTask : Runnable
{
    // Chooses the branch in run. Values 0 to 28 each have their own branch, and any other value
    // falls through to the bitmap branch at the end.
    @JvmField
    val kind: Int
    // The first slot. Each branch casts it: for kinds 25 and 28 it is the FolderData being
    // changed, for kind 26 the media list to copy, and for kind 27 the list of media to restore.
    @JvmField
    val owner: Any?
    @JvmField
    val extra: Any?
    @JvmField
    val payload: Any?

    constructor(owner: Any?, extra: Enum<*>?, payload: String?, kind: Int)
    {
        // This constructor types extra as an Enum; kind 0 casts it to TaskKind, and payload is the
        // label string.
        this.kind = kind
        this.owner = owner
        this.extra = extra
        this.payload = payload
    }

    // Same slots as the first constructor, but payload comes before extra in the parameter list,
    // so a caller mixing the two orders swaps those slots.
    constructor(owner: Any?, payload: Any?, extra: Any?, kind: Int)
    {
        this.kind = kind
        this.owner = owner
        this.payload = payload
        this.extra = extra
    }

    constructor(
        payload: String?,
        owner: FolderData?,
        extra: Context?
    )
    {
        // The three-argument constructor always selects kind 25, the folder rename: payload is the
        // new name, owner the old FolderData, and extra the Context handed to the file mover.
        this.kind = 25
        this.payload = payload
        this.owner = owner
        this.extra = extra
    }

    // Runs once per call on whatever thread the caller chose. Branches share nothing through this
    // object except the three slots, but several touch MediaFolderManager's global map, observer
    // and listener.
    override fun run()
    {
        when (kind)
        {
            0 ->
            {
                // Kind 0 sets the target's label. When the task kind yields an entry, it stores
                // that entry in the registry and marks the state changed; either way it refreshes
                // the state.
                val dispatcher = (owner as TaskHost).dispatcher
                val label = payload as String
                val target = dispatcher.target as TaskTarget
                target.label = label
                val taskKind = extra as TaskKind
                val entry = taskKind.entry()
                val state = target.state
                if (entry != null)
                {
                    val screenTask = state.screenTask
                    val index = taskKind.index()
                    val registry = screenTask.registry
                    // A put at an index that already holds an entry replaces it. The changed flag
                    // is set only on this path, so refresh sees it only when an entry was stored.
                    registry.entryMap.put(index, entry)
                    state.changed = true
                }
                state.refresh()
            }

            1 ->
            {
                val context = payload as Application
                val multiRoleWrapper = owner as MultiRoleWrapper
                val mediaCacheManager = multiRoleWrapper.primary as MediaCacheManager
                // The cache is cleared before the query so that rows from an earlier scan are not
                // mixed with this one.
                mediaCacheManager.reset()
                val data: Array<String>
                // From API level 30 the projection adds the _id and relative_path columns, so a
                // reader of the cursor must not expect them on older devices.
                if (Build.VERSION.SDK_INT >= 30)
                {
                    data = arrayOf(
                        "_data",
                        "date_added",
                        "_display_name",
                        "date_modified",
                        "mime_type",
                        "bucket_display_name",
                        "_size",
                        "_id",
                        "relative_path"
                    )
                } else
                {
                    data = arrayOf(
                        "_data",
                        "date_added",
                        "_display_name",
                        "date_modified",
                        "mime_type",
                        "bucket_display_name",
                        "_size"
                    )
                }
                // Every log block in this class builds its message lazily: the text is made once
                // for the first logger, while logging is still enabled, and then each registered
                // logger gets it at level 3.
                if (LogDispatcher.isEnabled())
                {
                    var message: String? = null
                    for (logger in LoggerRegistry.loggers)
                    {
                        if (message == null && LogDispatcher.isEnabled())
                        {
                            message = "startScan: cursor start"
                        }
                        logger.log(3, message, null)
                    }
                }
                var cursor: Cursor? = null
                try
                {
                    // Rows come back newest-modified first, so readFolders sees them in that
                    // order.
                    cursor = context.contentResolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        data,
                        null,
                        null,
                        "date_modified desc"
                    )
                    if (cursor != null)
                    {
                        // moveToFirst both checks for rows and places the cursor on the first one
                        // before readFolders gets it. An empty result only logs "no data".
                        if (cursor.moveToFirst())
                        {
                            multiRoleWrapper.readFolders(cursor)
                        } else if (LogDispatcher.isEnabled())
                        {
                            var message: String? = null
                            for (logger in LoggerRegistry.loggers)
                            {
                                if (message == null && LogDispatcher.isEnabled())
                                {
                                    message = "MediaDataManagerTT:: startScan: no data"
                                }
                                logger.log(3, message, null)
                            }
                        }
                    }
                } catch (cause: Exception)
                {
                    cause.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(cause)
                } finally
                {
                    // Closing in finally frees the cursor on success, on an empty result and on
                    // failure alike.
                    cursor?.close()
                }
                if (LogDispatcher.isEnabled())
                {
                    var message: String? = null
                    for (logger in LoggerRegistry.loggers)
                    {
                        if (message == null && LogDispatcher.isEnabled())
                        {
                            message = "startScan: cursor end"
                        }
                        logger.log(3, message, null)
                    }
                }
                try
                {
                    // A failure while reporting is only printed, so it cannot stop the steps after
                    // it.
                    AnalyticsHolder.reportScan(1, mediaCacheManager)
                } catch (e: Exception)
                {
                    e.printStackTrace()
                }
                // The folders collected from the cache go into the wrapper's tertiary slot, and
                // then extra's CountDownAction is invoked. This end is reached whether the query
                // succeeded, found nothing or failed.
                multiRoleWrapper.tertiary = mediaCacheManager.collectFolders()
                (extra as CountDownAction).invoke()
            }

            2 ->
            {
                val context = payload as Application
                val solverSystem = owner as SolverSystem
                val mediaCacheManager = solverSystem.cache as MediaCacheManager
                // Kind 2 is the video counterpart of kind 1: the same reset, query, report and
                // countdown, with a duration column and the video content URI.
                mediaCacheManager.reset()
                val data: Array<String>
                if (Build.VERSION.SDK_INT >= 30)
                {
                    data = arrayOf(
                        "_data",
                        "date_added",
                        "_display_name",
                        "date_modified",
                        "mime_type",
                        "bucket_display_name",
                        "_size",
                        "duration",
                        "_id",
                        "relative_path"
                    )
                } else
                {
                    data = arrayOf(
                        "_data",
                        "date_added",
                        "_display_name",
                        "date_modified",
                        "mime_type",
                        "bucket_display_name",
                        "_size",
                        "duration"
                    )
                }
                var cursor: Cursor? = null
                try
                {
                    cursor =
                        context.contentResolver.query(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            data,
                            null,
                            null,
                            "date_modified desc"
                        )
                    // An empty or null cursor is skipped without a log here, unlike the image
                    // scan.
                    if (cursor != null && cursor.moveToFirst()) solverSystem.readVideos(cursor)
                } catch (cause: Exception)
                {
                    cause.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(cause)
                } finally
                {
                    cursor?.close()
                }
                try
                {
                    AnalyticsHolder.reportScan(2, mediaCacheManager)
                } catch (cause_1: Exception)
                {
                    cause_1.printStackTrace()
                }
                // The collected folders are stored on the SolverSystem before extra's
                // CountDownAction is invoked, so code waiting on the countdown can read them.
                solverSystem.folders = mediaCacheManager.collectFolders()
                (extra as CountDownAction).invoke()
            }

            3 ->
            {
                // The analytics collector keeps the player's period queue: the items and the
                // reading period go to it, and it updates its tracker on the player's thread.
                (owner as DefaultAnalyticsCollector).updateMediaPeriodQueueInfo(
                    payload as List<MediaSource.MediaPeriodId>,
                    extra as MediaSource.MediaPeriodId?
                )
            }

            // The owner flag is set to true before either path runs. The payload flag then decides
            // between passing a store details address, built from the activity's package name, to
            // e0, and logging the "score_inner_success" event.
            4 ->
            {
                (owner as Ref.BooleanRef).element = true
                if ((payload as Ref.BooleanRef).element)
                {
                    val activity = extra as Activity
                    com.android.billingclient.api.k_2.e0(
                        activity,
                        "https://play.google.com/store/apps/details?id=" + activity.packageName
                    )
                } else
                {
                    EventLogger.logEvent(
                        "score_inner_success",
                        null,
                        LoggerRegistry.dispatcher
                    )
                    // The event goes to EventLogger every time, and to the analytics holder only
                    // when one exists.
                    val analytics = AnalyticsHolder.analytics
                    if (analytics != null)
                    {
                        analytics.a.f(
                            null,
                            null,
                            "score_inner_success",
                            false
                        )
                    }
                }
            }

            5 ->
            {
                // The emoji font loader makes its font config on its own thread; a missing font
                // provider or any other failure reaches the callback there.
                (owner as EmojiCompat.MetadataRepoLoader).load(payload as EmojiCompat.MetadataRepoLoaderCallback)
                (extra as ThreadPoolExecutor).shutdown()
            }

            // Kinds 6 to 20 each cast the three slots and pass them straight to one static helper;
            // the order in which owner, payload and extra appear in each call differs by kind.
            6 ->
            {
                val callback = extra as AdRequestCallback
                a1_2.c(owner as a1_2, payload as com.applovin.impl.sdk.ad.b_2, callback)
            }

            // Uses the same owner type as kind 6, but the payload is a list and goes to a
            // different helper.
            7 ->
            {
                val callback = extra as AdRequestCallback
                a1_2.a(owner as a1_2, payload as List<Nothing>, callback)
            }

            8 ->
            {
                // The string in extra is passed after the string in payload.
                val s = extra as String
                com.applovin.impl.adview.a_2.m(
                    owner as com.applovin.impl.adview.a_2,
                    payload as String,
                    s
                )
            }

            9 ->
            {
                val listener = extra as q4_2.a_2
                d5_2.e(owner as d5_2, payload as r4_2, listener)
            }

            10 ->
            {
                val listener = extra as g4_2.b_2
                g4_2.a(
                    owner as g4_2,
                    payload as Executor,
                    listener
                )
            }

            11 ->
            {
                val ad = extra as MaxAd
                l2_2.B(
                    owner as MaxAdReviewListener,
                    payload as String,
                    ad
                )
            }

            12 ->
            {
                // The listener in extra goes last in the call, after the owner view and the
                // payload object.
                val listener = extra as com.applovin.impl.mediation.d_2.b_2
                MaxAdViewImpl.m(
                    owner as MaxAdViewImpl,
                    payload as com.applovin.impl.mediation.ads.a_2.a_3,
                    listener
                )
            }

            13 ->
            {
                val error = extra as MaxError
                MaxFullscreenAdImpl.b_2.a(
                    owner as MaxFullscreenAdImpl.b_2,
                    payload as String,
                    error
                )
            }

            14 ->
            {
                // The Runnable in extra goes after the string payload, so the helper receives both
                // together.
                val runnable = extra as Runnable
                s3.d(
                    owner as s3,
                    payload as String,
                    runnable
                )
            }

            15 ->
            {
                val views = extra as List<Nothing>
                s3.g(
                    owner as s3,
                    payload as View,
                    views
                )
            }

            16 ->
            {
                val listener = extra as AppLovinPostbackListener
                com.applovin.impl.sdk.network.b_2.e(
                    owner as com.applovin.impl.sdk.network.b_2,
                    payload as com.applovin.impl.sdk.network.d_2,
                    listener
                )
            }

            17 ->
            {
                // The image view in extra goes after the bitmap, with the owner passed first.
                val imageView = extra as ImageView
                ImageViewUtils.g(
                    owner as com.applovin.impl.sdk.j_2,
                    payload as Bitmap,
                    imageView
                )
            }

            18 ->
            {
                val activity = extra as Activity
                u0_2.b(
                    owner as u0_2,
                    payload as q0_2,
                    activity
                )
            }

            19 ->
            {
                val listener = extra as AppLovinPostbackListener
                x7_2.f(
                    owner as x7_2,
                    payload as com.applovin.impl.sdk.network.e_2,
                    listener
                )
            }

            20 ->
            {
                val items = extra as List<Nothing>
                z1_2.b(
                    owner as z1_2,
                    payload as y1_2,
                    items
                )
            }

            21 ->
            {
                // The generic casts of the Callable and TaskCompletionSource are unchecked, so a
                // mismatched type argument surfaces only where the values are later used.
                val source = extra as TaskCompletionSource<Any?>
                Utils.e(
                    owner as Callable<Any?>,
                    payload as Executor,
                    source
                )
            }

            22 ->
            {
                // For kinds 22 and 23 the error comes from extra and the message from payload,
                // while the helper takes the error before the message.
                val message = payload as String
                LoadOperationState.b(
                    owner as LoadOperationState,
                    extra as UnityAds.UnityAdsLoadError,
                    message
                )
            }

            23 ->
            {
                val message = payload as String
                SdkProperties.a(
                    owner as IUnityAdsInitializationListener,
                    extra as UnityAds.UnityAdsInitializationError,
                    message
                )
            }

            24 ->
            {
                // Passes the owner web view, the payload string and the ValueCallback from extra
                // to WebView.a in that order.
                val res = extra as ValueCallback<String>
                WebView.a(
                    owner as WebView,
                    payload as String,
                    res
                )
            }

            25 ->
            {
                // Kind 25 renames a folder. It builds a new FolderData under the new name, moves
                // each media file, re-saves the records and swaps the folder in the shared map.
                val folderName = payload as String
                val separator = File.separator
                // Starts under Config.name, but the absolutePath copied from the old folder below
                // replaces it before use.
                val resolvePath =
                    Config.name + separator + folderName
                val copy = FolderData(
                    folderName,
                    resolvePath
                )
                copy.folderType = FolderType.SECRET
                val folderData =
                    owner as FolderData
                // Every setting of the old folder is carried over, including its type, path and
                // media list, so only the name and the final path differ.
                copy.isOwnerRule = folderData.isOwnerRule
                copy.sortRule = folderData.sortRule
                copy.sortDirect = folderData.sortDirect
                copy.isBaseDate = folderData.isBaseDate
                copy.coverImage = folderData.coverImage
                copy.isSetTop = folderData.isSetTop
                copy.isCreateByOwner =
                    folderData.isCreateByOwner
                copy.folderType = folderData.folderType
                copy.absolutePath = folderData.absolutePath
                copy.mediaList = folderData.mediaList
                val mediaList = copy.mediaList
                // Records are deleted under their old paths before moving. Both the delete and the
                // later save happen only when the folder has an absolute path.
                if (mediaList != null && copy.absolutePath != null)
                {
                    val writer = MediaFolderManager.observer
                    writer?.deleteList(mediaList)
                }
                val absolutePath = copy.absolutePath
                if (absolutePath != null)
                {
                    // The new directory is a sibling of the old one, for example "/s/Secret/Old"
                    // renamed to "New" gives "/s/Secret/New".
                    val parentResolvePath =
                        File(absolutePath).parent + separator + folderName
                    // The cover media is looked up before any file moves. Afterwards its path,
                    // which the loop may have changed, becomes the folder's coverImage.
                    val coverMediaData = if (copy.coverImage != null) copy.coverMediaData else null
                    val fileMover = FileMover(extra as Context, parentResolvePath)
                    val mediaList2 = copy.mediaList
                    if (mediaList2 != null)
                    {
                        val iterator = mediaList2.iterator()
                        while (iterator.hasNext())
                        {
                            val media = iterator.next()
                            // move returns the new path, or null when the file was not moved. A
                            // null result leaves that item's fields untouched, so it keeps its old
                            // path.
                            val targetPath = fileMover.move(media.path)
                            if (LogDispatcher.isEnabled())
                            {
                                var message: String? = null
                                for (logger in LoggerRegistry.loggers)
                                {
                                    if (message == null && LogDispatcher.isEnabled())
                                    {
                                        message = "showFolderRenameDialog: targetPath: $targetPath"
                                    }
                                    logger.log(3, message, null)
                                }
                            }
                            if (targetPath != null)
                            {
                                // On success the parent name, path, file name, absolute path and
                                // modify time are updated together so that the record matches the
                                // moved file.
                                media.parentName = folderName
                                media.path = targetPath
                                media.fileName = FileUtils.getFileName(targetPath)
                                media.absolutePath = targetPath
                                media.modifyTime = System.currentTimeMillis()
                            }
                        }
                    }
                    // The folder's path changes only after every move has been tried, whether or
                    // not each one succeeded.
                    copy.absolutePath = parentResolvePath
                    val mediaList3 = copy.mediaList
                    if (mediaList3 != null)
                    {
                        val writer = MediaFolderManager.observer
                        writer?.saveList(mediaList3)
                    }
                    if (coverMediaData != null)
                    {
                        copy.coverImage = coverMediaData.path
                    }
                    // The copy is stored under the new name before the old entry is removed by its
                    // folderId. The listener then removes the old folder and saves the new one,
                    // and saveFolders(false) persists the map.
                    val folderMap = MediaFolderManager.folders
                    folderMap[folderName] = copy
                    folderMap.remove(folderData.folderId)
                    val folderListener = MediaFolderManager.listener
                    folderListener?.removeFolder(folderData)
                    val listener = MediaFolderManager.listener
                    listener?.saveFolder(copy)
                    MediaFolderManager.instance.saveFolders(false)
                }
            }

            26 ->
            {
                // Kind 26 copies media into a folder. A null list or a null folder does nothing,
                // with no toast.
                val mediaList = owner as ArrayList<MediaData>?
                if (mediaList != null)
                {
                    val receiptBar = payload as FolderData?
                    if (receiptBar != null)
                    {
                        var targetDirPath = receiptBar.absolutePath
                        val context = extra as Context
                        // A folder without an absolute path gets a fallback directory under
                        // external storage, and only while that storage reports "mounted".
                        if (targetDirPath == null)
                        {
                            val state = Environment.getExternalStorageState()
                            if (LogDispatcher.isEnabled())
                            {
                                var message: String? = null
                                for (logger in LoggerRegistry.loggers)
                                {
                                    if (message == null && LogDispatcher.isEnabled())
                                    {
                                        message = "init : getExternalStorageState: $state"
                                    }
                                    logger.log(3, message, null)
                                }
                            }
                            if (Environment.getExternalStorageState() == "mounted")
                            {
                                // No sub folder name is given here, so "null" ends the path
                                targetDirPath =
                                    Environment.getExternalStorageDirectory().toString() + File.separator + null
                            }
                        }
                        if (LogDispatcher.isEnabled())
                        {
                            var message: String? = null
                            for (logger in LoggerRegistry.loggers)
                            {
                                if (message == null && LogDispatcher.isEnabled())
                                {
                                    message = "init: targetDirPath: $targetDirPath"
                                }
                                logger.log(3, message, null)
                            }
                        }
                        // The target directory is created if it is missing; a failure of mkdirs is
                        // not checked here and only shows up as failed copies.
                        if (!targetDirPath.isNullOrEmpty())
                        {
                            val targetDir = File(targetDirPath)
                            if (!targetDir.exists()) targetDir.mkdirs()
                        }
                        val list = ArrayList<MediaData>()
                        for (media in mediaList)
                        {
                            // A file URL is turned into a plain path through Uri.parse; any other
                            // value is used directly as a file path. A source that is missing, or
                            // that cannot be resolved, is skipped.
                            val sourcePath = media.path
                            val sourceFile: File?
                            if (URLUtil.isFileUrl(sourcePath))
                            {
                                val parsedUri = Uri.parse(sourcePath)
                                if (parsedUri != null)
                                {
                                    val strPath = parsedUri.path
                                    sourceFile = if (strPath != null) File(strPath) else null
                                } else
                                {
                                    sourceFile = null
                                }
                            } else
                            {
                                sourceFile = File(sourcePath)
                            }
                            var dPath: String?
                            if (sourceFile != null && sourceFile.exists())
                            {
                                val name = sourceFile.name
                                if (targetDirPath != null)
                                {
                                    // The destination is whatever findAvailablePath returns for
                                    // the joined directory and the source name, and the copy is
                                    // written there.
                                    dPath = MediaFileUtils.findAvailablePath(
                                        1,
                                        targetDirPath + File.separator + name,
                                        null
                                    )
                                    val destFile = File(dPath)
                                    try
                                    {
                                        // A copy that returns false or throws sets the destination
                                        // to null, which drops the item from the result list.
                                        if (FileUtils.copyFile(sourceFile.absolutePath, destFile.absolutePath))
                                        {
                                            // After a successful copy the file's modified time is
                                            // set to now and its URI is passed to
                                            // MediaUtils.scanFile.
                                            destFile.setLastModified(System.currentTimeMillis())
                                            val uri = Uri.fromFile(destFile)
                                            MediaUtils.scanFile(
                                                context,
                                                uri
                                            )
                                        } else dPath = null
                                    } catch (e: Exception)
                                    {
                                        e.printStackTrace()
                                        dPath = null
                                    }
                                } else
                                {
                                    dPath = null
                                }
                            } else
                            {
                                dPath = null
                            }
                            if (dPath != null)
                            {
                                // Only a copy of the media record changes, so the caller's
                                // original items keep their source paths.
                                val copyMedia = media.copy()
                                copyMedia.path = dPath
                                copyMedia.fileName = FileUtils.getFileName(dPath)
                                copyMedia.absolutePath = dPath
                                copyMedia.modifyTime = System.currentTimeMillis()
                                list.add(copyMedia)
                            }
                        }
                        // addMediaToFolder is called even when nothing was copied. The success
                        // toast appears only when at least one copy worked; for example, three
                        // items with one missing file add two copies and show the toast.
                        MediaFolderManager.instance.addMediaToFolder(
                            receiptBar,
                            list
                        )
                        if (!list.isEmpty())
                        {
                            ToastHelper.show(context.resources.getString(R.string.text_copied_success))
                        }
                    }
                }
            }

            27 ->
            {
                // Kind 27 puts each given media item back into the folder named by its parentName,
                // adds them all to the "all" folder and removes them from the trash folder. It
                // then re-sorts the touched folders, saves the items and posts a follow-up action.
                val mediaWriter = MediaFolderManager.observer
                val map = MediaFolderManager.folders
                val removeList = owner as AbstractList<MediaData>
                if (LogDispatcher.isEnabled())
                {
                    var message: String? = null
                    for (logger in LoggerRegistry.loggers)
                    {
                        if (message == null && LogDispatcher.isEnabled())
                        {
                            message = "deleteMediaList: removeList.size: ${removeList.size}"
                        }
                        logger.log(3, message, null)
                    }
                }
                val dirMd =
                    Config.name
                // When Config.name is null all folder work is skipped, yet the follow-up below
                // still runs.
                if (dirMd != null)
                {
                    // The set collects each touched folder once, so each is sorted only once
                    // however many items it gets.
                    val folderUniq = HashSet<FolderData>()
                    for (media in removeList)
                    {
                        // Each item is marked not collected and stamped with the current time
                        // before it is placed.
                        media.isCollect = false
                        media.modifyTime = System.currentTimeMillis()
                        val parent = media.parentName
                        if (parent != null)
                        {
                            var folderData = map[parent]
                            // A parent with no entry in the map gets a new folder under
                            // Config.name, which is saved through the listener right away.
                            if (folderData == null)
                            {
                                val resolvePath =
                                    dirMd + File.separator + parent
                                folderData =
                                    FolderData(parent, resolvePath)
                                // The type follows the name: a parent equal to the default value
                                // becomes SECRET_DEFAULT, one equal to the trash value becomes
                                // SECRET_TRASH, and any other name becomes SECRET.
                                var type = FolderType.SECRET_DEFAULT
                                if (parent != type.value)
                                {
                                    type = FolderType.SECRET_TRASH
                                    if (parent != type.value)
                                    {
                                        type = FolderType.SECRET
                                    }
                                }
                                folderData.folderType = type
                                map[parent] = folderData
                                MediaFolderManager.listener?.saveFolder(folderData)
                            }
                            var list = folderData.mediaList
                            if (list == null)
                            {
                                // A folder with no list gets a new Vector before the item is added
                                // to it.
                                list = Vector()
                                folderData.mediaList = list
                            }
                            list.add(media)
                            folderUniq.add(folderData)
                        }
                    }
                    val folderData_1 = map[FolderType.SECRET_ALL.value]
                    if (folderData_1 != null)
                    {
                        var collectList = folderData_1.mediaList
                        if (collectList == null)
                        {
                            collectList = Vector()
                            folderData_1.mediaList = collectList
                        }
                        // The "all" folder receives every item, including those with no parent
                        // name. It is skipped when the map has no such folder.
                        collectList.addAll(CollectionUtils.toList(removeList))
                        folderUniq.add(folderData_1)
                    }
                    val folderData_3 = map[FolderType.SECRET_TRASH.value]
                    if (folderData_3 != null)
                    {
                        var trashList = folderData_3.mediaList
                        if (trashList == null)
                        {
                            trashList = Vector()
                            folderData_3.mediaList = trashList
                        }
                        // removeAll compares items with equals, so the trash loses the entries
                        // that equal the given items.
                        trashList.removeAll(CollectionUtils.toList(removeList))
                        folderUniq.add(folderData_3)
                    }
                    // Sorting only the touched folders keeps their lists ordered after the
                    // additions and removals.
                    for (uFile in folderUniq)
                    {
                        val ml = uFile.mediaList
                        if (ml != null)
                        {
                            FileUtils.sortMediaList(ml)
                        }
                    }
                    // The changed items are saved only when Config.name was present.
                    mediaWriter?.saveList(removeList)
                }
                // The follow-up is ActionTask kind 19, built from the function in payload and the
                // activity in extra, and it runs on the main thread once the folder work is done.
                val followUp = ActionTask(
                    19,
                    payload as OneArgFunction,
                    extra as BaseActivity
                )
                MainThreadRunner.runOnMain { followUp.invoke() }
            }

            28 ->
            {
                // Kind 28 deletes a folder. Its media go to trash only when the list is non-empty,
                // and the folder entry is removed in either case.
                val folderData = owner as FolderData
                val media = folderData.mediaList
                val folderMap = MediaFolderManager.folders
                if (media != null && !media.isEmpty())
                {
                    // Moving items to trash also sets the global flag and shows a toast using the
                    // activity in payload, so an empty folder is removed silently.
                    MediaUtils.moveMediaListToTrash(media, MediaFolderManager.observer, folderMap)
                    FlagHolder.setFlag(true)
                    ToastHelper.show((payload as BaseActivity).getString(R.string.selected_deleted_folder))
                }
                // The entry is removed from the shared map by folderId, and the listener is told
                // before the map is saved.
                folderMap.remove(folderData.folderId)
                val selection = MediaFolderManager.listener
                selection?.removeFolder(folderData)
                MediaFolderManager.instance.saveFolders(false)
                // The callback in extra runs last, after the save has been requested.
                val callback = extra as NoArgFunction
                callback.invoke()
            }

            else ->
            {
                // Reached for any kind without its own branch, such as 29. It stores the bitmap on
                // the edit activity, logs a ListUpdateTask of kind 7, and shows the bitmap in the
                // editor's image view; a null bitmap clears the view.
                val bitmapRef = payload as Ref.ObjectRef<*>
                val bmp = bitmapRef.element as Bitmap?
                (owner as ImageEditActivity).bitmap = bmp
                LogDispatcher.debug(ListUpdateTask(bitmapRef, 7))
                (extra as EditorBinding).imageView.setImageBitmap(bitmapRef.element as Bitmap?)
            }
        }
    }

}
