/*
 * From API 30 on, each content-URL item is probed with an empty ContentValues update, and those
 * that throw SecurityException are collected. If none do, the callback gets true at once.
 * Otherwise the callback is not called here; it is wrapped in a MediaActionFunction stored in
 * activity.controller after the write request is launched through settingsLauncher.
 */
package app.media.action

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.URLUtil
import androidx.activity.result.IntentSenderRequest
import app.base.BaseActivity
import app.home.nav.MediaActionFunction
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brisafen.common.media.data.MediaData
import logging.LoggerRegistry
import java.util.AbstractList
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Finds content URIs without write access and requests access for all of them in one system
 * prompt. Runs as a coroutine block, or directly through run.
 */
class MediaWriteAccessCoroutine(
    private val mediaList: AbstractList<MediaData>,
    private val activity: BaseActivity,
    private val callback: (Any?) -> Any?,
    private val continuation: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused, so the thread the probes run on is the one this block is launched on.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    fun run() {
        // MediaStore.createWriteRequest exists only from API 30, so older versions report true
        // without probing.
        if (Build.VERSION.SDK_INT < 30) {
            callback.invoke(true)
            return
        }

        val photoUris = ArrayList<Uri>()

        // 收集没有写权限的 content 媒体
        mediaList.forEach { mediaData ->
            if (URLUtil.isContentUrl(mediaData.path)) {
                val uri = Uri.parse(mediaData.path)
                val contentResolver = activity.contentResolver
                try {
                    // An update with empty ContentValues works as a probe. Only SecurityException
                    // marks a URI as needing access, and any other exception leaves run. With
                    // three content items where one throws, photoUris ends with one URI.
                    contentResolver.update(uri, ContentValues(), null, null)
                } catch (e: SecurityException) {
                    e.printStackTrace()
                    photoUris.add(uri)
                }
            }
        }

        // 如果没有需要写权限的媒体，直接回调
        if (photoUris.isEmpty()) {
            // Reached when there are no content items or all of them accepted the update.
            callback.invoke(true)
            return
        }

        // The helper is created only when a request is actually made, and goes into the
        // MediaActionFunction along with the callback.
        val progressDialogHelper = ProgressDialogHelper()

        // 记录需要权限的URI列表
        LoggerRegistry.logLazy { "WriteAccess: $photoUris" }

        // 请求写权限
        val intent = MediaStore.createWriteRequest(activity.contentResolver, photoUris)
        try {
            // The launch comes before controller is set. If the launch throws, controller stays
            // unchanged and the exception is only logged and recorded, so the callback is never
            // invoked from here.
            activity.settingsLauncher.launch(IntentSenderRequest.Builder(intent).build())
            activity.controller = MediaActionFunction(callback, progressDialogHelper, activity, 6)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
