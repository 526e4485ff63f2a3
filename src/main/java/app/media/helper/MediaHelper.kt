/*
 * Bundles gallery helpers into the companion of an abstract class whose open UI and ad hooks do
 * nothing by default. The date helpers work as a pair: buildDateGroupedMediaItems and
 * buildDateGroupedFolders flatten MediaData into items where each run of one calendar day starts
 * with a header item lacking mediaData, and the two sort methods regroup such lists by year, month
 * and day while keeping each header first in its day. The MediaStore writers retry at most once
 * under a sanitized default folder. Companion fields hold process-wide state, such as the cached
 * loader thread and class loader and the theme mode read by getNightThemeResource.
 */
package app.media.helper

import android.app.UiModeManager
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.URLUtil
import androidx.appcompat.widget.TooltipCompat
import app.callbacks.HomeActionHandler
import app.callbacks.MediaGroupType
import app.media.util.MediaUtils
import app.dispatch.AdCallback
import app.gallery.MediaTab
import app.log.LogDispatcher
import logging.LoggerRegistry
import app.db.runner.ScoreMediaUtils
import app.work.coroutine.LogFormat
import com.bytedance.sdk.openadsdk.api.PAGRequest
import com.brinelin.image.ImageEditActivity
import com.google.android.gms.internal.play_billing.t_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import home.HomeItemBean
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Vector
import java.util.concurrent.ExecutionException
import media.AlbumComparator
import media.LogMessageSupplier
import tree.TreeNode
import home.HomeItemBean as MediaItem
import files.FileUtils
import app.storage2.AppPrefs
import viewmodel.MediaListViewModel
import configstore.ConfigStore
import app.media2.FolderType
import app.media2.StoragePaths
import app.reward.AdSlot
import com.google.android.gms.ads.AdListener
import secret.listener.SelectionState
import dynamite.LoaderThread
import watermark.WatermarkInfo
import com.bumptech.glide.e_2

/**
 * Every open method here has an empty body and isAdReady returns false, so a subclass overrides
 * only the hooks it needs, and an ad path left alone reports itself as not ready.
 */
abstract class MediaHelper {

    constructor()

    constructor(context: ImageEditActivity)

    open fun setTitle(title: String?) {}
    open fun setProgress(progress: Int) {}
    open fun setSelectionMode(enabled: Boolean) {}

    open fun onPageSelected(position: Int) {}
    open fun onStateChanged(state: SelectionState) {}
    open fun onVisibilityChanged(visible: Boolean) {}

    open fun showAd(
        activity: Context,
        adName: String,
        slot: AdSlot,
        callback: AdCallback,
        callback2: AdListener
    ) {}

    open fun preloadAd(activity: Context, slot: AdSlot, callback: AdCallback, callback2: AdListener) {}
    open fun isAdReady(): Boolean = false

    companion object {
        var sharedSettings: HomeActionHandler? = null

        /**
         * The JvmName renames this property's getter so it does not clash on the JVM with the
         * getDynamiteClassLoader() function below, which would otherwise have the same name and
         * empty signature.
         */
        @get:JvmName("dynamiteClassLoaderValue")
        var dynamiteClassLoader: ClassLoader? = null
        /**
         * Cached thread whose context class loader getDynamiteClassLoader reads; once set, later
         * calls skip the thread-group search.
         */
        var dynamiteLoaderThread: Thread? = null

        var sharedFlagOne = false
        var sharedCounter = 2
        var sharedFlagTwo = false
        @JvmField
        var defaultThemeMode = 1
        var sharedFlagThree = false

        // Sends a debug message to every registered logger, building the text at most once
        private inline fun debugLog(message: () -> String) {
            // Checks isLoggable() up front so a disabled dispatcher skips the loop entirely; every
            // logger in LoggerRegistry receives the same text with level 3, and an empty registry
            // means the lambda never runs.
            if (LogDispatcher.isLoggable()) {
                var text: String? = null
                for (logger in LoggerRegistry.loggers) {
                    if (text == null && LogDispatcher.isLoggable()) {
                        text = message()
                    }
                    logger.log(3, text, null)
                }
            }
        }

        /**
         * From API 26 the platform tooltip is used; below that, the library's tooltip handler
         * manages the anchor's long-press and hover listeners.
         */
        fun setTooltipText(view: View, text: CharSequence?) {
            TooltipCompat.setTooltipText(view, text)
        }

        /**
         * Copies the watermark value into the request's extra info under the fixed key
         * "admob_watermark"; watermarkKey only gates the call and is not stored. An empty or null
         * key or value leaves the request untouched, and only in that case may request be null,
         * because the !! below throws otherwise.
         */
        fun addWatermarkToRequest(request: PAGRequest?, watermarkKey: String?, watermark: WatermarkInfo) {
            if (TextUtils.isEmpty(watermarkKey)) return

            val watermarkValue = watermark.watermark
            if (TextUtils.isEmpty(watermarkValue)) return

            // Reuses an existing extraInfo map so earlier entries survive, and writes the map back
            // so that a freshly created map gets attached.
            val extra: MutableMap<String, Any?> = request!!.extraInfo ?: HashMap()
            extra["admob_watermark"] = watermarkValue
            request.extraInfo = extra
        }

        /**
         * With enableFilter, each day's items stay together behind their header item (the one
         * without mediaData), as buildDateGroupedMediaItems produces them. Without it, headers are
         * dropped and the media items are sorted as one list by ScoreMediaUtils.sortList.
         * albumList itself is not reordered, but the result holds the same item objects.
         */
        @JvmStatic
        fun sortAlbumListByDate(
            sortType: Int,
            sortOrder: Int,
            albumList: ArrayList<HomeItemBean>,
            enableFilter: Boolean
        ): ArrayList<HomeItemBean> {
            val insertAlbumList = ArrayList<HomeItemBean>()
            if (enableFilter) {
                // Year to month to day buckets; each bucket keeps its items in input order until
                // it is sorted below.
                val albumDateMap = HashMap<Int, HashMap<Int, HashMap<Int, ArrayList<HomeItemBean>>>>()
                val mapStartTime = SystemClock.elapsedRealtime()

                for (item in albumList) {
                    val year = item.year
                    val month = item.month
                    val day = item.day

                    var monthMap = albumDateMap[year]
                    if (monthMap == null) {
                        monthMap = HashMap()
                        albumDateMap[year] = monthMap
                    }

                    var dayMap = monthMap[month]
                    if (dayMap == null) {
                        dayMap = HashMap()
                        monthMap[month] = dayMap
                    }

                    var dayList = dayMap[day]
                    if (dayList == null) {
                        dayList = ArrayList()
                        dayMap[day] = dayList
                    }
                    dayList.add(item)
                }

                LogDispatcher.debug(LogMessageSupplier(albumList, mapStartTime, 0))

                // HashMap key order is unspecified, so the year, month and day keys are each
                // copied and sorted with the AlbumComparator for that level; a single key needs no
                // sort.
                val yearKeys = ArrayList(albumDateMap.keys)
                if (yearKeys.size > 1) {
                    java.util.Collections.sort(yearKeys, AlbumComparator(0))
                }

                for (year in yearKeys) {
                    val monthMap = albumDateMap[year]
                    if (monthMap != null) {
                        val monthKeys = ArrayList(monthMap.keys)
                        if (monthKeys.size > 1) {
                            java.util.Collections.sort(monthKeys, AlbumComparator(1))
                        }

                        for (month in monthKeys) {
                            val dayMap = monthMap[month]
                            if (dayMap != null) {
                                val dayKeys = ArrayList(dayMap.keys)
                                if (dayKeys.size > 1) {
                                    java.util.Collections.sort(dayKeys, AlbumComparator(2))
                                }

                                for (day in dayKeys) {
                                    val dayList = dayMap[day]
                                    if (dayList != null) {
                                        // Only the first item without mediaData in a day is
                                        // treated as the header; any further such item is sorted
                                        // along with the media.
                                        var placeholder: HomeItemBean? = null
                                        for (item in dayList) {
                                            if (item.mediaData == null) {
                                                placeholder = item
                                                break
                                            }
                                        }
                                        // A day with a header is sorted and the header is put back
                                        // at index 0; a day without one is appended in input
                                        // order, unsorted. Example: bucket [b, H, a] becomes [H,
                                        // a, b] when sortList orders a before b.
                                        if (placeholder != null) {
                                            dayList.remove(placeholder)
                                            ScoreMediaUtils.sortList(dayList, sortType, sortOrder)
                                            dayList.add(0, placeholder)
                                        }
                                        insertAlbumList.addAll(dayList)
                                    }
                                }
                            }
                        }
                    }
                }

                debugLog { "sortAlbumList insertAlbumList: sortList.size: ${insertAlbumList.size}" }
            } else {
                // Without filtering, header items are discarded, so the result can be shorter than
                // albumList.
                for (item in albumList) {
                    if (item.mediaData != null) {
                        insertAlbumList.add(item)
                    }
                }
                ScoreMediaUtils.sortList(insertAlbumList, sortType, sortOrder)
            }

            return insertAlbumList
        }

        /**
         * MediaItem is an import alias of HomeItemBean, so this takes the same type as
         * sortAlbumListByDate and runs the same steps. Only the value passed to LogMessageSupplier
         * and the AlbumComparator arguments differ, and those arguments decide the key order.
         */
        fun sortFolderListByDate(
            sortType: Int,
            sortOrder: Int,
            albumList: ArrayList<MediaItem>,
            enableFilter: Boolean
        ): ArrayList<MediaItem> {
            val insertAlbumList = ArrayList<MediaItem>()
            if (enableFilter) {
                val albumDateMap = HashMap<Int, HashMap<Int, HashMap<Int, ArrayList<MediaItem>>>>()
                val mapStartTime = SystemClock.elapsedRealtime()

                for (item in albumList) {
                    val year = item.year
                    val month = item.month
                    val day = item.day

                    var monthMap = albumDateMap[year]
                    if (monthMap == null) {
                        monthMap = HashMap()
                        albumDateMap[year] = monthMap
                    }

                    var dayMap = monthMap[month]
                    if (dayMap == null) {
                        dayMap = HashMap()
                        monthMap[month] = dayMap
                    }

                    var dayList = dayMap[day]
                    if (dayList == null) {
                        dayList = ArrayList()
                        dayMap[day] = dayList
                    }
                    dayList.add(item)
                }

                LogDispatcher.debug(LogMessageSupplier(albumList, mapStartTime, 1))

                val yearKeys = ArrayList(albumDateMap.keys)
                if (yearKeys.size > 1) {
                    java.util.Collections.sort(yearKeys, AlbumComparator(23))
                }

                for (year in yearKeys) {
                    val monthMap = albumDateMap[year]
                    if (monthMap != null) {
                        val monthKeys = ArrayList(monthMap.keys)
                        if (monthKeys.size > 1) {
                            java.util.Collections.sort(monthKeys, AlbumComparator(24))
                        }

                        for (month in monthKeys) {
                            val dayMap = monthMap[month]
                            if (dayMap != null) {
                                val dayKeys = ArrayList(dayMap.keys)
                                if (dayKeys.size > 1) {
                                    java.util.Collections.sort(dayKeys, AlbumComparator(25))
                                }

                                for (day in dayKeys) {
                                    val dayList = dayMap[day]
                                    if (dayList != null) {
                                        var placeholder: MediaItem? = null
                                        for (item in dayList) {
                                            if (item.mediaData == null) {
                                                placeholder = item
                                                break
                                            }
                                        }
                                        if (placeholder != null) {
                                            dayList.remove(placeholder)
                                            ScoreMediaUtils.sortList(dayList, sortType, sortOrder)
                                            dayList.add(0, placeholder)
                                        }
                                        insertAlbumList.addAll(dayList)
                                    }
                                }
                            }
                        }
                    }
                }

                debugLog { "sortAlbumList insertAlbumList: sortList.size: ${insertAlbumList.size}" }
            } else {
                for (item in albumList) {
                    if (item.mediaData != null) {
                        insertAlbumList.add(item)
                    }
                }
                ScoreMediaUtils.sortList(insertAlbumList, sortType, sortOrder)
            }

            return insertAlbumList
        }

        /**
         * Walks the tree depth first without recursion, calling onNodeEnter on the way down and
         * onNodeExit on the way up, each with the node's depth below root. Example: a root with
         * children A (which has child A1) and B gives enter root 0, enter A 1, enter A1 2, exit A1
         * 2, exit A 1, enter B 1, exit B 1, exit root 0.
         */
        fun traverseTree(viewModel: MediaListViewModel, root: TreeNode) {
            var current: TreeNode? = root
            var depth = 0

            while (current != null) {
                viewModel.onNodeEnter(current, depth)

                // Descends to the first child before anything else; each entry of children() is
                // cast to TreeNode.
                if (current.childCount() > 0) {
                    current = current.children()[0] as TreeNode
                    depth++
                    continue
                }

                // Climbs while the node is the last among its siblings and closes each level on
                // the way. The depth > 0 test stops the climb at root, so root's own siblings are
                // never visited.
                while (current!!.nextSibling() == null && depth > 0) {
                    viewModel.onNodeExit(current, depth)
                    current = current.parent
                    depth--
                }

                viewModel.onNodeExit(current, depth)
                // Root is exited exactly once, and the walk then ends even if root has a next
                // sibling.
                if (current === root) break
                current = current.nextSibling()
            }
        }

        /**
         * Updates the MediaStore row with whichever of folder and name is non-null, touches the
         * file's modified time, publishes the change and returns the unchanged path string. A
         * SecurityException with a folder and retryWithDefaultDir set retries once under
         * StoragePaths.buildMediaPathSimple of the sanitized folder name, or "AlbumHelper" when
         * sanitizing leaves nothing. The retry passes false, so it cannot loop. Other failures are
         * reported to Crashlytics and give null.
         */
        fun renameMediaFile(
            context: Context,
            mediaData: MediaData,
            newFolderPath: String?,
            newFileName: String?,
            retryWithDefaultDir: Boolean
        ): String? {
            try {
                val values = ContentValues()
                if (newFolderPath != null) {
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, newFolderPath)
                }
                if (newFileName != null) {
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, newFileName)
                }

                val resultAbsolutePath = mediaData.getResultAbsolutePath()
                val currentTimeMillis = System.currentTimeMillis()
                // A failure to set the file time is reported, but it does not stop the MediaStore
                // update.
                try {
                    val targetFile = File(resultAbsolutePath)
                    targetFile.setLastModified(currentTimeMillis)
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

                // getPath() is parsed as the URI of the row to update, and the same string is
                // returned on success.
                val mediaUri = Uri.parse(mediaData.getPath())
                context.getContentResolver().update(mediaUri, values, null, null)
                ScoreMediaUtils.publishMedia(context, mediaUri)

                return mediaData.getPath()
            } catch (e: SecurityException) {
                e.printStackTrace()
                if (newFolderPath != null && retryWithDefaultDir) {
                    val sanitized = FileUtils.sanitize(newFolderPath)
                    val safeFolderName = if (sanitized.isEmpty()) "AlbumHelper" else sanitized
                    return renameMediaFile(
                        context, mediaData, StoragePaths.buildMediaPathSimple(safeFolderName, false),
                        newFileName, false
                    )
                } else {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            return null
        }

        @Synchronized
        fun getDynamiteClassLoader(): ClassLoader? {
            if (dynamiteClassLoader == null) {
                if (dynamiteLoaderThread == null) {
                    // With no main thread group, both fields stay null and null is returned,
                    // leaving the next call to try again.
                    val mainThreadGroup = Looper.getMainLooper().thread.threadGroup ?: run {
                        dynamiteLoaderThread = null
                        dynamiteClassLoader = dynamiteLoaderThread?.getContextClassLoader()
                        return dynamiteClassLoader
                    }

                    // Locks the Void class object, a monitor shared by any code in the process
                    // that synchronizes on it, while searching for or creating the
                    // "dynamiteLoader" group and the "GmsDynamite" thread.
                    synchronized(Void::class.java) {
                        var foundThread: Thread? = null
                        try {
                            val groupCount = mainThreadGroup.activeGroupCount()
                            val groups = arrayOfNulls<ThreadGroup>(groupCount)
                            mainThreadGroup.enumerate(groups)

                            var loaderGroup: ThreadGroup? = null
                            for (i in 0 until groupCount) {
                                // An existing group with that name is reused before a new one is
                                // created under the main thread group, so repeated searches do not
                                // add more groups.
                                if ("dynamiteLoader" == groups[i]!!.getName()) {
                                    loaderGroup = groups[i]
                                    break
                                }
                            }

                            if (loaderGroup == null) {
                                loaderGroup = ThreadGroup(mainThreadGroup, "dynamiteLoader")
                            }

                            val threadCount = loaderGroup.activeCount()
                            val threads = arrayOfNulls<Thread>(threadCount)
                            loaderGroup.enumerate(threads)

                            for (i in 0 until threadCount) {
                                if ("GmsDynamite" == threads[i]!!.getName()) {
                                    foundThread = threads[i]
                                    break
                                }
                            }

                            // A new LoaderThread is started with a null context class loader, so
                            // the read below yields null until that thread's loader is set. A null
                            // loader is not treated as cached, and a later call reads it again.
                            if (foundThread == null) {
                                foundThread = LoaderThread(loaderGroup, "GmsDynamite")
                                foundThread!!.setContextClassLoader(null)
                                foundThread.start()
                            }
                        } catch (e: SecurityException) {
                            Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup ${e.message}")
                        }
                        // The thread is stored even when it is null after a SecurityException, so
                        // the next call searches again.
                        dynamiteLoaderThread = foundThread
                    }
                }

                val loaderThread = dynamiteLoaderThread
                if (loaderThread != null) {
                    // Reads the context class loader while holding the thread object's monitor; a
                    // SecurityException leaves the cache null.
                    synchronized(loaderThread) {
                        try {
                            dynamiteClassLoader = loaderThread.getContextClassLoader()
                        } catch (e: SecurityException) {
                            Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader ${e.message}")
                        }
                    }
                }
            }
            return dynamiteClassLoader
        }

        // Escapes the bytes like a C string literal, using octal for non-printable values
        fun escapeBytes(input: t_2): String {
            // Walks the indices 0 until input.f(), taking input.a(i) as an int. Example: 200 falls
            // outside 32..126 and becomes \310, from digits 3 (200 ushr 6), 1 (bits 3 to 5) and 0
            // (the low three bits). A negative value such as -56 masks to the same three digits.
            val output = StringBuilder(input.f())
            for (i in 0 until input.f()) {
                val b = input.a(i).toInt()
                // Named escapes cover 7 through 13 plus the quote, apostrophe and backslash. They
                // are tested before the printable range, so 34, 39 and 92 never pass through
                // unescaped.
                when (b) {
                    7 -> output.append("\\a")
                    8 -> output.append("\\b")
                    9 -> output.append("\\t")
                    10 -> output.append("\\n")
                    11 -> output.append("\\v")
                    12 -> output.append("\\f")
                    13 -> output.append("\\r")
                    34 -> output.append("\\\"")
                    39 -> output.append("\\'")
                    92 -> output.append("\\\\")
                    else -> if (b in 32..126) {
                        output.append(b.toChar())
                    } else {
                        output.append('\\')
                        output.append(((b ushr 6 and 3) + 48).toChar())
                        output.append(((b ushr 3 and 7) + 48).toChar())
                        output.append(((b and 7) + 48).toChar())
                    }
                }
            }
            return output.toString()
        }

        /**
         * Valid indices run from 0 until size. Example: index 5 with size 3 gives "index (5) must
         * be less than size (3)", and index -1 gives "index (-1) must not be negative". A negative
         * size with a non-negative index throws IllegalArgumentException instead, because no index
         * fits the empty range.
         */
        fun checkElementIndex(index: Int, size: Int) {
            if (index !in 0 until size) {
                val message = if (index >= 0) {
                    if (size < 0) {
                        throw IllegalArgumentException("negative size: $size")
                    } else {
                        "%s (%s) must be less than size (%s)".format("index", index, size)
                    }
                } else {
                    "%s (%s) must not be negative".format("index", index)
                }
                throw IndexOutOfBoundsException(message)
            }
        }

        /**
         * Accepts 0 ≤ fromIndex ≤ toIndex ≤ size, so fromIndex == toIndex == size is allowed. The
         * message blames the start index first, then the end index, and only then the order. From
         * 2, to 1, size 5 gives "end index (1) must not be less than start index (2)"; from 0, to
         * 7, size 5 gives "end index (7) must not be greater than size (5)".
         */
        fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex < fromIndex || toIndex > size) {
                val detail = if (fromIndex in 0..size) {
                    if (toIndex in 0..size) {
                        "end index ($toIndex) must not be less than start index ($fromIndex)"
                    } else {
                        badPositionIndex(toIndex, size, "end index")
                    }
                } else {
                    badPositionIndex(fromIndex, size, "start index")
                }
                throw IndexOutOfBoundsException(detail)
            }
        }

        /**
         * Called for positions already outside 0..size, it picks the wording: a negative index
         * must not be negative, and any other index must not exceed size. A negative size with a
         * non-negative index throws IllegalArgumentException instead of returning a message.
         */
        fun badPositionIndex(index: Int, size: Int, description: String): String {
            return if (index < 0) {
                "%s (%s) must not be negative".format(description, index)
            } else if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            } else {
                "%s (%s) must not be greater than size (%s)".format(description, index, size)
            }
        }

        /**
         * Reads an int flag first. A value of 0 means null was written and nothing more is
         * consumed; any other value lets the creator read the object. The writer must put the flag
         * at the same position, or later reads get out of step.
         */
        fun readParcelableOrNull(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
        }

        /**
         * A null argument does nothing. Only an IOException from close is swallowed; any other
         * exception propagates.
         */
        fun closeQuietly(closeable: java.io.Closeable?) {
            closeable?.let {
                try {
                    it.close()
                } catch (ignored: IOException) {
                }
            }
        }

        /**
         * Groups items by the day of each one's modify time in the default time zone. A header
         * item (no mediaData, only year, month and day) is added whenever the day differs from the
         * previous included item. Headers follow runs, so the input should already be in date
         * order: days A, A, B give [header A, item, item, header B, item], and a day that returns
         * after another day gets a second header. The month comes from Calendar.MONTH, which
         * counts from 0.
         */
        @JvmStatic
        fun buildDateGroupedMediaItems(mediaList: Vector<MediaData>?, type: MediaGroupType): ArrayList<HomeItemBean> {
            var prevYear = -1
            var prevMonth = -1
            var prevDay = -1

            val calendar = Calendar.getInstance()
            val result = ArrayList<HomeItemBean>()

            // A null list gives an empty result, and so does a type other than ALBUMS, PHOTOS or
            // VIDEOS, because then nothing is included.
            if (mediaList == null) return result

            val size = mediaList.size
            for (i in 0 until size) {
                val mediaData = mediaList[i]
                var include = false

                // ALBUMS keeps every item, PHOTOS keeps only items where isImage() is true, and
                // VIDEOS keeps only items where isVideo() is true.
                if (type == MediaGroupType.ALBUMS) include = true
                if (type == MediaGroupType.PHOTOS && mediaData.isImage()) include = true
                if (type == MediaGroupType.VIDEOS && mediaData.isVideo()) include = true

                if (include) {
                    // One Calendar instance is reused for every item; setTimeInMillis recomputes
                    // all of its fields, so no value carries over between items.
                    calendar.setTimeInMillis(mediaData.getModifyTime())
                    val year = calendar.get(Calendar.YEAR)
                    val month = calendar.get(Calendar.MONTH)
                    val day = calendar.get(Calendar.DAY_OF_MONTH)

                    if (prevYear != year || prevMonth != month || prevDay != day) {
                        prevYear = year
                        prevMonth = month
                        prevDay = day

                        val placeholder = HomeItemBean()
                        placeholder.year = year
                        placeholder.month = month
                        placeholder.day = day
                        result.add(placeholder)
                    }

                    val item = HomeItemBean()
                    item.mediaData = mediaData
                    item.year = year
                    item.month = month
                    item.day = day
                    result.add(item)
                }
            }
            return result
        }

        /**
         * Uses the same grouping as buildDateGroupedMediaItems, selected by MediaTab instead of
         * MediaGroupType. MediaItem is an alias of HomeItemBean, so the result suits either sort
         * method.
         */
        fun buildDateGroupedFolders(mediaList: Vector<MediaData>?, type: MediaTab): ArrayList<MediaItem> {
            var prevYear = -1
            var prevMonth = -1
            var prevDay = -1

            val calendar = Calendar.getInstance()
            val result = ArrayList<MediaItem>()

            if (mediaList == null) return result

            val size = mediaList.size
            for (i in 0 until size) {
                val mediaData = mediaList[i]
                var include = false

                if (type == MediaTab.ALBUMS) include = true
                if (type == MediaTab.PHOTOS && mediaData.isImage()) include = true
                if (type == MediaTab.VIDEOS && mediaData.isVideo()) include = true

                if (include) {
                    calendar.setTimeInMillis(mediaData.getModifyTime())
                    val year = calendar.get(Calendar.YEAR)
                    val month = calendar.get(Calendar.MONTH)
                    val day = calendar.get(Calendar.DAY_OF_MONTH)

                    if (prevYear != year || prevMonth != month || prevDay != day) {
                        prevYear = year
                        prevMonth = month
                        prevDay = day

                        val placeholder = MediaItem()
                        placeholder.year = year
                        placeholder.month = month
                        placeholder.day = day
                        result.add(placeholder)
                    }

                    val item = MediaItem()
                    item.mediaData = mediaData
                    item.year = year
                    item.month = month
                    item.day = day
                    result.add(item)
                }
            }
            return result
        }

        /**
         * Tries the exact name, then the backtick-quoted name, and then, only up to API 25, a
         * table-prefixed name; when all fail it throws IllegalArgumentException listing the
         * cursor's columns.
         */
        fun getColumnIndexOrThrow(cursor: Cursor, columnName: String): Int {
            var index = cursor.getColumnIndex(columnName)
            if (index >= 0) return index

            val backtickIndex = cursor.getColumnIndex("`$columnName`")
            if (backtickIndex >= 0) return backtickIndex

            // Older platforms may report columns qualified with a table prefix
            if (Build.VERSION.SDK_INT <= 25) {
                val dottedName = ".$columnName"
                val dottedBacktick = ".$columnName`"
                index = -1

                if (columnName.isNotEmpty()) {
                    val columns = cursor.getColumnNames()
                    for (i in columns.indices) {
                        val fullName = columns[i]
                        // The length check requires at least one character before the dot.
                        // Example: column "id" matches "t.id" or "`t.id`" but not ".id"; the first
                        // match in cursor order wins.
                        if (fullName.length >= columnName.length + 2 &&
                            (fullName.endsWith(dottedName) || fullName[0] == '`' && fullName.endsWith(dottedBacktick))
                        ) {
                            index = i
                            break
                        }
                    }
                }
            } else {
                index = -1
            }

            if (index >= 0) return index

            // Collecting the names is best effort: if that itself fails, the message says
            // "unknown" and the same IllegalArgumentException is still thrown.
            val availableColumns: String = try {
                val columns = cursor.getColumnNames()
                val sb = StringBuilder()

                for ((i, column) in columns.withIndex()) {
                    if (i > 0) sb.append(", ")
                    sb.append(column)
                }

                sb.toString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                "unknown"
            }

            throw IllegalArgumentException(
                "column '$columnName' does not exist. Available columns: $availableColumns"
            )
        }

        /**
         * Only get() can block, and the check makes it immediate for a finished future; a future
         * that is not done throws IllegalStateException first.
         */
        @Throws(ExecutionException::class)
        fun awaitDone(future: java.util.concurrent.Future<*>) {
            var wasInterrupted = false

            check(future.isDone()) { "Future was expected to be done: $future" }

            while (true) {
                try {
                    future.get()
                    break
                } catch (e: InterruptedException) {
                    wasInterrupted = true
                } catch (e: Throwable) {
                    // ExecutionException, CancellationException or any other failure is rethrown
                    // after the interrupt flag is restored, so callers still see the interrupt.
                    if (wasInterrupted) {
                        Thread.currentThread().interrupt()
                    }
                    throw e
                }
            }

            if (wasInterrupted) {
                Thread.currentThread().interrupt()
            }
        }

        /**
         * Maps a stored folder name to its FolderType. Branches are checked in order and the first
         * equal string wins; unknown names give the caller's default. isSystemAlbumName accepts
         * these same names.
         */
        fun parseMediaTypeOrDefault(default: FolderType, value: String): FolderType {
            return when (value) {
                ".All" -> FolderType.ALL
                ".Collect" -> FolderType.COLLECT
                "Share" -> FolderType.SHARE
                FolderType.TRASH.value -> FolderType.TRASH
                FolderType.SECRET.value -> FolderType.SECRET
                FolderType.SECRET_ALL.value -> FolderType.SECRET_ALL
                FolderType.SECRET_DEFAULT.value -> FolderType.SECRET_DEFAULT
                FolderType.SECRET_TRASH.value -> FolderType.SECRET_TRASH
                else -> default
            }
        }

        /**
         * Looks for an image row whose _data equals path and returns its content URI, built from
         * the first matching row's ID. With no row, an existing file is inserted as a new row
         * holding only its path, and the URI from that insert is returned. A missing file gives
         * null.
         */
        fun findImageUriByPath(context: Context, path: String): Uri? {
            val resolver = context.getContentResolver()
            val collection: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val projection = arrayOf(MediaStore.Images.Media._ID)
            val selection = "_data=? "
            val selectionArgs = arrayOf(path)

            val cursor = resolver.query(collection, projection, selection, selectionArgs, null)
            // The cursor is closed on both branches before the method returns.
            return if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val imageId = cursor.getLong(columnIndex)
                cursor.close()
                ContentUris.withAppendedId(collection, imageId)
            } else {
                cursor?.close()

                val file = File(path)
                if (file.exists()) {
                    val values = ContentValues().apply {
                        put(MediaStore.Images.Media.DATA, path)
                    }
                    context.getContentResolver().insert(collection, values)
                } else {
                    null
                }
            }
        }

        /**
         * A key missing from both the activated values and the defaults reads as empty, which then
         * takes the fallback, as does a config not yet fetched. For example, a value of "x" gives "pinx", and buildAppDomain then gives "jp.pinx.com".
         */
        fun buildPinHost(): String {
            val config = MediaUtils.adConfig
            val value: String? = config?.getString("recommend_host")
            // Falls back to the built-in host when no value is configured
            return "pin" + (if (value == null || value.isEmpty()) "terest" else value)
        }

        fun buildAppDomain(): String {
            return "jp.${buildPinHost()}.com"
        }

        /**
         * Reads the stored count with a default of 0; the value is cast to Int, so the stored
         * value must be an Int.
         */
        fun getPremiumTipTimes(): Int {
            return AppPrefs.getPref(0, "premium_tip_times") as Int
        }

        /**
         * Chooses between two theme resources. defaultThemeMode 2 gives the first and 3 gives the
         * second; any other mode follows the system, where MODE_NIGHT_YES gives the first and
         * every other night mode, including automatic, gives the second.
         */
        fun getNightThemeResource(context: Context): Int {
            var resId = 2132017164

            if (defaultThemeMode != 2) {
                if (defaultThemeMode != 3) {
                    val uiModeManager = context.getSystemService("uimode") as UiModeManager
                    val currentMode = uiModeManager.getNightMode()

                    debugLog { "isSystemDark: currentMode: $currentMode" }

                    if (currentMode == UiModeManager.MODE_NIGHT_YES) {
                        return resId
                    }
                }
                resId = 2132017166
            }

            return resId
        }

        /**
         * Builds the key through LogFormat.formatKey from today's month (Calendar field 2) and day
         * of month (field 5), with the "premium_auto_" prefix and "_" separator, so the key
         * changes with the day. The count defaults to 0.
         */
        fun getPremiumAutoTimes(): Int {
            val calendar = Calendar.getInstance()
            val key = LogFormat.formatKey(
                calendar.get(2), calendar.get(5), "premium_auto_", "_"
            )
            return AppPrefs.getPref(0, key) as Int
        }

        /**
         * 保存文件到mediastore
         * @param relativePath 相对路径
         */
        fun saveFileToMediaStore(
            context: Context,
            filePath: String,
            relativePath: String,
            fileName: String,
            mimeType: String?,
            retryWithDefaultDir: Boolean
        ): String? {
            // Needs API 30 or later and returns null below it. Inserts a pending image row, copies
            // the source (a content URI or a file path) into it and returns the new row's URI as a
            // string. A failure outside the copy retries once under
            // StoragePaths.buildMediaPathSimple of the sanitized relative path, or "AlbumHelper"
            // if sanitizing leaves nothing. The retry passes false, and a second failure is
            // reported to Crashlytics and gives null.
            if (Build.VERSION.SDK_INT < 30) return null

            var inputStream: InputStream? = null
            try {
                val resolver = context.getContentResolver()
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    // MediaStore dates are in seconds, so the milliseconds are divided down:
                    // 12,345,678 ms becomes 12,345.
                    val timestamp = System.currentTimeMillis() / 1000
                    put(MediaStore.MediaColumns.DATE_ADDED, timestamp)
                    put(MediaStore.MediaColumns.DATE_MODIFIED, timestamp)

                    // The stored display name comes from ScoreMediaUtils.uniqueDisplayName for
                    // this relative path, not from fileName directly.
                    val displayName = ScoreMediaUtils.uniqueDisplayName(context, relativePath, fileName, 1, null)
                    put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
                    // IS_PENDING is set to 1 so the row is flagged as pending while the bytes are
                    // written.
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }

                // Rows always go into the images collection of the primary external volume,
                // whatever mimeType says.
                val collectionUri = MediaStore.Images.Media.getContentUri("external_primary")
                val insertedUri = resolver.insert(collectionUri, contentValues) ?: return null
                var outputStream = resolver.openOutputStream(insertedUri)

                if (outputStream != null) {
                    // A failed copy deletes the inserted row and returns null, so a move keeps its
                    // source.
                    try {
                        // URLUtil.isContentUrl decides the source: a content URL is opened through
                        // the resolver, and anything else is read as a file path. Both paths copy
                        // with an 8192-byte buffer.
                        if (URLUtil.isContentUrl(filePath)) {
                            inputStream = resolver.openInputStream(Uri.parse(filePath))
                            inputStream?.let { ScoreMediaUtils.copyStream(it, outputStream, 8192) }
                        } else {
                            val fileInputStream = FileInputStream(File(filePath))
                            inputStream = fileInputStream
                            ScoreMediaUtils.copyStream(fileInputStream, outputStream, 8192)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        resolver.delete(insertedUri, null, null)
                        return null
                    } finally {
                        // The output stream is closed on every exit from the copy, including the
                        // early return.
                        outputStream.close()
                    }

                    ScoreMediaUtils.publishMedia(context, insertedUri)
                }
                return insertedUri.toString()
            } catch (e: Exception) {
                // Only exceptions that escape the inner block reach here, such as those from
                // insert, openOutputStream or publishMedia; copy failures have already returned
                // null and are not retried.
                e.printStackTrace()
                if (retryWithDefaultDir) {
                    val sanitized = FileUtils.sanitize(relativePath)
                    val safeFolderName = if (sanitized.isEmpty()) "AlbumHelper" else sanitized
                    return saveFileToMediaStore(
                        context,
                        filePath,
                        StoragePaths.buildMediaPathSimple(safeFolderName, false),
                        fileName,
                        mimeType,
                        false
                    )
                } else {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            } finally {
                // Closes this call's source stream on every exit, including after a retry has
                // returned.
                inputStream?.close()
            }
            return null
        }

        /**
         * True for the names that parseMediaTypeOrDefault maps to a FolderType, and also for an
         * empty name.
         */
        fun isSystemAlbumName(name: String): Boolean {
            return name == "" ||
                    name == ".All" ||
                    name == ".Collect" ||
                    name == "Share" ||
                    name == FolderType.TRASH.value ||
                    name == FolderType.SECRET.value ||
                    name == FolderType.SECRET_ALL.value ||
                    name == FolderType.SECRET_DEFAULT.value ||
                    name == FolderType.SECRET_TRASH.value
        }

        /**
         * Throws IllegalArgumentException with a fixed message. The four checks below do the same
         * for empty strings and nulls; the WithMessage forms use the caller's text, which may
         * itself be null.
         */
        @JvmStatic
        fun requireTrue(value: Boolean) {
            if (!value) {
                throw IllegalArgumentException("Must be true")
            }
        }

        fun checkNotEmpty(string: String?) {
            if (string == null || string.isEmpty()) {
                throw IllegalArgumentException("String must not be empty")
            }
        }

        fun checkNotEmptyWithMessage(string: String?, errorMessage: String?) {
            if (string == null || string.isEmpty()) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        fun checkNotNull(obj: Any?) {
            if (obj == null) {
                throw IllegalArgumentException("Object must not be null")
            }
        }

        fun checkNotNullWithMessage(obj: Any?, errorMessage: String?) {
            if (obj == null) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        /** Told the result of the vault settings (1 when they close the vault). */
        var onSecretResult: ((Int) -> Unit)? = null
    }


}
