package com.applovin.impl.sdk.utils

import A3.ViewActionRunnable
import albumbinding.AlbumRepeatBinding
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.webkit.MimeTypeMap
import app.base.BaseActivity
import app.config.LifecycleTracker
import app.download.DownloadItem
import app.download.DownloadManager
import app.download.DownloadStatus
import app.media.helper.MediaHelper
import app.media2.StoragePaths
import app.storage2.AppPrefs
import com.brinelin.image.ImageEditActivity
import com.brinelin.image.R
import com.brisafen.album.AlbumRepeatActivity
import com.brisafen.albumhelper.CoreApplication
import com.brisafen.common.media.data.MediaData
import com.brisafen.home.trash.TrashMediaDatabase
import com.brisafen.home.trash.TrashOldMediaDatabase
import com.google.android.gms.internal.play_billing.B_2
import dialog.PremiumDialog
import frame.view.ScreenScaleFrameLayout
import okhttp3.OkHttpClient
import okhttp3.Request
import toast.ToastHelper
import video.VideoMediaStore
import java.io.File

/**
 * One Runnable for several posted jobs; kind picks the job and first and second are its two
 * values, cast to what that kind needs.
 */
class b_2(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            10 -> {
                // Posted once the folder list is laid out: its height is how far the folder panel
                // slides, and the panel starts out of sight.
                val activity = first as AlbumRepeatActivity
                val binding = second as AlbumRepeatBinding
                activity.animationOffset = binding.rvFolders.height
                binding.slideLayout.translationY = -activity.animationOffset.toFloat()
            }

            14 -> ScreenScaleFrameLayout.applyScale(first as Context, second as ScreenScaleFrameLayout)

            15 -> {
                // The edited image was written over the original file: the media store reads it
                // again, and the user is told it is saved.
                val mediaData = first as MediaData
                val activity = second as ImageEditActivity
                MediaScannerConnection.scanFile(activity, arrayOf(mediaData.resultAbsolutePath), null, null)
                ToastHelper.show(activity.resources.getString(R.string.gallery_save_success))
            }

            16 -> LifecycleTracker.handleIntentAnalytics(second as Intent)

            19 -> {
                // The dialog draws behind the status bar, so its top bar moves below it.
                val dialog = first as PremiumDialog
                ViewActionRunnable(2, dialog.activity, second as android.view.View).run()
            }

            22 -> download(first as DownloadItem, second as BaseActivity)

            23 -> moveOldTrash(first as CoreApplication, second as TrashMediaDatabase)
        }
    }

    /**
     * Runs on the download executor: the file goes to the app's download folder, and each change of
     * status or whole percent is posted on the manager's live value.
     */
    private fun download(item: DownloadItem, activity: BaseActivity) {
        synchronized(DownloadManager.items) {
            DownloadManager.items[item.url] = item
        }
        DownloadManager.discountConfig.update(item)
        val dir = AppPrefs.downloadPath ?: (activity.filesDir.absolutePath + File.separator + "Download")
        val name = Uri.parse(item.url).lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotEmpty() && it != "." && it != ".." } ?: item.url.hashCode().toString()
        val file = File(dir, name)
        try {
            client.newCall(Request.Builder().url(item.url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) {
                    throw java.io.IOException("HTTP " + response.code + " for " + item.url)
                }
                file.parentFile?.mkdirs()
                item.status = DownloadStatus.LOADING
                DownloadManager.discountConfig.update(item)
                val total = body.contentLength()
                var done = 0L
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val count = input.read(buffer)
                            if (count < 0) break
                            output.write(buffer, 0, count)
                            done += count
                            // Without a length the percent stays 0 until the end.
                            if (total > 0) {
                                val percent = (done * 100 / total).toInt()
                                if (percent != item.percent) {
                                    item.percent = percent
                                    DownloadManager.discountConfig.update(item)
                                }
                            }
                        }
                    }
                }
                val mimeType = body.contentType()?.let { it.type + "/" + it.subtype }
                    ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)
                val now = System.currentTimeMillis()
                // The finished file goes into the gallery (Pictures or Movies, AlbumHelper) as copies
                // do; it stays in the download folder only when the media store refuses it.
                val isVideo = mimeType != null && mimeType.startsWith("video")
                val relativePath = StoragePaths.buildMediaPathSimple("AlbumHelper", isVideo)
                val saved = if (isVideo) {
                    VideoMediaStore.saveVideoToMediaStore(activity, file.path, relativePath, file.name, mimeType, 0L, true)
                } else {
                    MediaHelper.saveFileToMediaStore(activity, file.path, relativePath, file.name, mimeType, true)
                }
                val galleryMedia = saved?.let { com.bumptech.glide.d_2.t(activity, Uri.parse(it)) }
                if (galleryMedia != null) file.delete()
                item.mediaData = galleryMedia ?: MediaData(
                    file.path, file.path, null, file.name,
                    if (mimeType != null && mimeType.startsWith("video")) 2 else 1,
                    now, 0L, file.lastModified(), file.length(), mimeType,
                    false, null, null, null, null
                )
                item.localPath = galleryMedia?.absolutePath ?: file.path
                item.percent = 100
                item.status = DownloadStatus.SUCCESS
            }
        } catch (e: Exception) {
            e.printStackTrace()
            file.delete()
            item.status = DownloadStatus.FAIL
        }
        DownloadManager.discountConfig.update(item)
    }

    /**
     * Runs on the trash executor before the trash list is first read: rows of the trash database
     * that older versions kept in the app's own database folder are copied into the new one, and
     * the old file goes once they are in.
     */
    private fun moveOldTrash(application: CoreApplication, database: TrashMediaDatabase) {
        if (!application.getDatabasePath(OLD_TRASH_DB).exists()) {
            return
        }
        try {
            synchronized(TrashOldMediaDatabase.LOCK) {
                if (TrashOldMediaDatabase.INSTANCE == null) {
                    TrashOldMediaDatabase.INSTANCE = B_2.l(
                        application.applicationContext,
                        TrashOldMediaDatabase::class.java,
                        OLD_TRASH_DB
                    ).b() as TrashOldMediaDatabase
                }
            }
            val old = TrashOldMediaDatabase.INSTANCE ?: return
            val oldList = old.oldMediaDao().getAll()
            if (oldList.isNotEmpty()) {
                database.mediaDao().insertAll(oldList)
            }
            old.close()
            TrashOldMediaDatabase.INSTANCE = null
            application.deleteDatabase(OLD_TRASH_DB)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val OLD_TRASH_DB = "trash_media_db"

        private val client by lazy { OkHttpClient() }
    }
}
