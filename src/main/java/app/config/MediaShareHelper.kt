/*
 * Combines a few interface implementations selected by type with static media helpers. The
 * instance side starts a worker thread for a string task, parses the first line of an input
 * stream, supplies Boolean flags, and lazily creates the SecretOldFolderDatabase singleton. The
 * companion copies folder media on an IO coroutine and deletes text around the cursor without
 * splitting emoji spans. It also turns media paths into shareable content URIs for a share
 * request. Shared state is limited to SecretOldFolderDatabase.instance and the loggers registered
 * in LoggerRegistry.
 */
package app.config

import action.copyFolderMedia
import android.net.Uri
import android.text.Editable
import android.text.Selection
import android.webkit.URLUtil
import androidx.core.content.FileProvider
import androidx.emoji2.text.EmojiSpan as t_2
import app.base.BaseActivity
import com.bumptech.glide.c_2
import com.bumptech.glide.manager.n_2
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.gms.internal.measurement.t3_2
import com.google.android.gms.internal.measurement.v3_2
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.albumhelper.CoreApplication
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import com.brisafen.secret.data.db.SecretOldFolderDatabase
import component.Component
import app.database.Migration
import host.FragmentHost
import android.view.inputmethod.InputConnection as BatchEditConnection
import kotlinx.coroutines.launch
import app.log.LogDispatcher
import logging.LoggerRegistry
import parsing.FormatParser
import app.gallery.scope.ThreadPool
import task.StringTask
import task.TaskConfig
import task.TaskResult
import upstream.Parser
import upstream.SourceInputStream
import util.ShareRequest
import worker.WorkerThread
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import kotlin.math.max
import kotlin.math.min

/**
 * The secondary constructors fix type to 9 or 8, while get() only tells apart 0, 1 and everything
 * else. So both of those constructors land in get()'s last branch.
 */
class MediaShareHelper(@JvmField val type: Int) : ValueSupplier, n_2, StringTask, Component, Parser {

    /**
     * The TaskConfig argument is ignored.
     */
    constructor(config: TaskConfig) : this(9)

    /**
     * The host and fragment manager are ignored.
     */
    constructor(host: FragmentHost, manager: androidx.fragment.app.FragmentManager) : this(8)

    /**
     * Returns SUCCESS as soon as the thread is started, so the result says nothing about whether
     * the work itself finished.
     */
    override fun execute(value: String?): TaskResult {
        WorkerThread(value, 2).start()
        return TaskResult.SUCCESS
    }

    /**
     * Uses double-checked creation. The outer null test skips the lock once the database exists.
     * The inner test stops a second thread that passed the outer test from building another
     * instance.
     */
    fun initDatabase(coreApplication: CoreApplication) {
        if (SecretOldFolderDatabase.instance == null) {
            synchronized(this) {
                if (SecretOldFolderDatabase.instance == null) {
                    // The message string is built at most once, on the first logger, and every
                    // registered logger then gets it at level 3.
                    if (LogDispatcher.hasLoggers()) {
                        var loggerTag: String? = null
                        for (logger in LoggerRegistry.loggers) {
                            if (loggerTag == null && LogDispatcher.hasLoggers()) {
                                loggerTag = "init: storagePath: secret_folder_db"
                            }
                            logger.logMessage(3, loggerTag, null)
                        }
                    }
                    val builder = B_2.l(
                        coreApplication.applicationContext,
                        SecretOldFolderDatabase::class.java,
                        "secret_folder_db"
                    )
                    // Migration(10) is registered as a builder callback. allowMainThreadQueries
                    // lets callers query this database on the UI thread without the builder
                    // refusing.
                    builder.callbacks.add(Migration(10))
                    builder.allowMainThreadQueries = true
                    SecretOldFolderDatabase.instance = builder.build() as SecretOldFolderDatabase
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun parse(uri: Uri, input: SourceInputStream): Any? {
        // Only the first line is read. An empty stream gives readLine() a null, which is passed
        // straight to FormatParser.parseLine. The reader is not closed here.
        return FormatParser.parseLine(BufferedReader(InputStreamReader(input)).readLine())
    }

    /**
     * Types 0 and 1 share the d4_2 call but read different f4_2 flags, g and d. Every other type
     * reads the t3_2/v3_2 pair. Each result is cast to Boolean.
     */
    override fun get(): Any {
        return when (type) {
            0 -> {
                d4_2.b.get()
                f4_2.g.a() as Boolean
            }
            1 -> {
                d4_2.b.get()
                f4_2.d.a() as Boolean
            }
            else -> {
                t3_2.b.get()
                v3_2.a.a() as Boolean
            }
        }
    }

    companion object {

        /**
         * Returns immediately. The copy runs on ThreadPool.ioScope and may finish after this
         * method returns. A null list or folder only gets logged and nothing is copied.
         */
        @JvmStatic
        fun shareFolder(
            mContext: BaseActivity,
            mMediaList: ArrayList<MediaData>?,
            mOldFolder: FolderData?
        ) {
            LogDispatcher.logDebugLazy {
                "shareFolder: mMediaList: " + mMediaList?.size + " mOldFolder: $mOldFolder"
            }
            if (mMediaList != null && mOldFolder != null) {
                ThreadPool.ioScope.launch {
                    copyFolderMedia(mContext, mMediaList, mOldFolder)
                }
            }
        }

        /**
         * Deletes the text around the collapsed selection and widens the range so that no emoji
         * span is cut in half. With [inCodePoints] the lengths count code points instead of chars.
         */
        @JvmStatic
        fun deleteSurroundingText(
            connection: BatchEditConnection,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            // Deletion happens only when at least one EmojiSpan overlaps the computed range. With
            // no such span nothing is removed and false is returned.
            var deleted = false
            if (editable != null && beforeLength >= 0 && afterLength >= 0) {
                var start = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                // Works only on a collapsed cursor. A missing selection or a real range selection
                // returns false untouched.
                if (start != -1 && selectionEnd != -1 && start == selectionEnd) {
                    var end: Int
                    if (inCodePoints) {
                        // Walk backwards over beforeLength code points; -1 on a broken surrogate pair
                        start = run backward@{
                            // For example, with text "a" followed by a surrogate pair at indices 1
                            // and 2, cursor 3 and beforeLength 1, the walk sees the low surrogate
                            // at 2 and waits. It then takes the high surrogate at 1 and returns 1,
                            // so the whole pair is covered. Running past index 0 clamps to 0
                            // unless it stopped halfway through a pair.
                            var remaining = max(beforeLength, 0)
                            val textLength = editable.length
                            if (start >= 0 && textLength >= start && remaining >= 0) {
                                var index = start
                                var waitingForHigh = false
                                while (true) {
                                    if (remaining == 0) {
                                        return@backward index
                                    }
                                    index--
                                    if (index < 0) {
                                        return@backward if (waitingForHigh) -1 else 0
                                    }
                                    val ch = editable[index]
                                    if (waitingForHigh) {
                                        if (!Character.isHighSurrogate(ch)) {
                                            return@backward -1
                                        }
                                        remaining--
                                        waitingForHigh = false
                                    } else if (!Character.isSurrogate(ch)) {
                                        remaining--
                                    } else if (Character.isHighSurrogate(ch)) {
                                        // A high surrogate reached while not waiting for one has
                                        // no low half after it, so the pair is broken.
                                        return@backward -1
                                    } else {
                                        waitingForHigh = true
                                    }
                                }
                            }
                            -1
                        }
                        // Walk forwards over afterLength code points; -1 on a broken surrogate pair
                        end = run forward@{
                            // Mirror of the backward walk. A high surrogate must be followed by a
                            // low one, and running off the end clamps to the text length unless a
                            // pair was left open.
                            var remaining = max(afterLength, 0)
                            val textLength = editable.length
                            if (selectionEnd >= 0 && textLength >= selectionEnd && remaining >= 0) {
                                var index = selectionEnd
                                var waitingForLow = false
                                while (true) {
                                    if (remaining == 0) {
                                        return@forward index
                                    }
                                    if (index >= textLength) {
                                        return@forward if (waitingForLow) -1 else textLength
                                    }
                                    val ch = editable[index]
                                    if (waitingForLow) {
                                        if (!Character.isLowSurrogate(ch)) {
                                            return@forward -1
                                        }
                                        remaining--
                                        index++
                                        waitingForLow = false
                                    } else if (!Character.isSurrogate(ch)) {
                                        remaining--
                                        index++
                                    } else if (Character.isLowSurrogate(ch)) {
                                        return@forward -1
                                    } else {
                                        index++
                                        waitingForLow = true
                                    }
                                }
                            }
                            -1
                        }
                        // A broken pair on either side aborts the whole call with false, so half a
                        // surrogate is never deleted.
                        if (start == -1 || end == -1) {
                            return deleted
                        }
                    } else {
                        // In char mode the bounds are just clamped. For example, cursor 2 with
                        // beforeLength 5 gives start 0, and cursor 8 in a 10-char text with
                        // afterLength 5 gives end 10.
                        start = max(start - beforeLength, 0)
                        end = min(selectionEnd + afterLength, editable.length)
                    }
                    val spans = editable.getSpans(start, end, t_2::class.java)
                    if (spans != null && spans.isNotEmpty()) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            // Grows the range to cover every overlapping span whole. For example,
                            // range 4..5 touching a span at 3..6 becomes 3..6.
                            start = min(spanStart, start)
                            end = max(spanEnd, end)
                        }
                        // Re-clamping keeps the delete inside the text. The batch edit groups the
                        // deletion into a single edit for the input connection.
                        val from = max(start, 0)
                        val to = min(end, editable.length)
                        connection.beginBatchEdit()
                        editable.delete(from, to)
                        connection.endBatchEdit()
                        deleted = true
                    }
                }
            }
            return deleted
        }

        @JvmStatic
        fun shareMedia(activity: BaseActivity, list: ArrayList<MediaData>) {
            // An empty list returns before any share request is built.
            if (list.isEmpty()) {
                return
            }
            val request = ShareRequest(2)
            request.uris = ArrayList<Uri>()
            for (data in list) {
                val fileProvider = activity.packageName + ".fileProvider"
                var path = data.path
                // content: URLs are used as they are. file: URLs are reduced to their path. Plain
                // paths go through FileProvider with the package-specific ".fileProvider"
                // authority. Any exception there, such as a file outside the provider's roots,
                // yields null, and that item is skipped.
                val uri: Uri? = if (path != null && path.length != 0) {
                    if (URLUtil.isContentUrl(path)) {
                        Uri.parse(path)
                    } else {
                        if (URLUtil.isFileUrl(path)) {
                            path = Uri.parse(path).path
                        }
                        if (path != null && path.length != 0) {
                            try {
                                FileProvider.getUriForFile(activity, fileProvider, File(path))
                            } catch (e: Exception) {
                                null
                            }
                        } else {
                            null
                        }
                    }
                } else {
                    null
                }
                if (uri != null) {
                    if (LogDispatcher.hasLoggers()) {
                        var message: String? = null
                        for (logger in LoggerRegistry.loggers) {
                            if (message == null && LogDispatcher.hasLoggers()) {
                                message = "shareMedia: uri: $uri"
                            }
                            logger.logMessage(3, message, null)
                        }
                    }
                    @Suppress("UNCHECKED_CAST")
                    (request.uris as ArrayList<Uri>?)?.add(uri)
                }
            }
            request.mimeType = if (list.size > 1) "*/*" else list[0].mimeType
            request.grantPermission = true
            request.multiple = list.size > 1
            // The assembled request goes to c_2.f0 together with a ShareResultCallback.
            c_2.f0(activity, request, callbacks.ShareResultCallback(6))
        }
    }
}
