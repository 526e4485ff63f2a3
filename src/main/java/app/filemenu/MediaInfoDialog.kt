/*
 * Shows a dialog of details for one media item: name, path, size, dates, location and resolution,
 * plus format and duration for non-images. setMediaInfo may run before the dialog is created,
 * while binding is still null; it then only stores the item, and onCreate calls it again after
 * binding the layout. When the stored size is -1, width and height are read from the file on an
 * I/O coroutine, written back into the MediaData and shown on the main thread.
 */
package app.filemenu

import android.app.Dialog
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil

import app.base.BaseActivity
import app.databinding.ItemInfoBinding
import files.FileUtils
import app.format.FormatUtils
import app.gallery.scope.ThreadPool
import app.log.LogDispatcher
import logging.LoggerRegistry
import app.screen.ScreenClickListener
import app.util2.MainThreadRunner

import com.bumptech.glide.c_2
import com.google.android.gms.internal.ads.kc
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.media.data.MediaData

import java.io.File
import java.io.FileInputStream

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

class MediaInfoDialog(
    val activity: BaseActivity,
    val showPath: Boolean
) : Dialog(activity, 2132018406) {
    /**
     * Null until onCreate binds the inflated layout.
     */
    var binding: ItemInfoBinding? = null

    var mediaData: MediaData? = null

    fun setMediaInfo(mediaData: MediaData?) {
        this.mediaData = mediaData
        // the message is built at most once and handed to every registered logger at debug priority
        if (LogDispatcher.isEnabled()) {
            var message: String? = null
            for (logger in LoggerRegistry.loggers) {
                if (message == null && LogDispatcher.isEnabled()) {
                    message = "setMediaInfo: mediaData: $mediaData"
                }
                logger.log(3, message, null)
            }
        }

        // A null item is stored and logged but leaves the views unchanged.
        val mediaData = mediaData ?: return
        val path = mediaData.resultAbsolutePath

        // Before onCreate binding is null, so this block is skipped and only the stored item
        // remains.
        binding?.run {

            val isImage = mediaData.isImage

            // Images hide both the format and duration rows; other media fill them.
            if (isImage) {
                tvName.text = FileUtils.getFileName(path)
                tvPath.text = path
                tvSize.text = FormatUtils.formatSize(FileUtils.getFileSize(path))
                tvCreateTime.text = FormatUtils.formatDate(mediaData.createTime)
                tvLastModified.text = FormatUtils.formatDate(mediaData.modifyTime)
                tvFormat.visibility = B_2.U(false)
                tvFormatLabel.visibility = B_2.U(false)
                tvDuration.visibility = B_2.U(false)
                tvDurationLabel.visibility = B_2.U(false)
            } else {
                tvName.text = FileUtils.getFileName(path)
                tvPath.text = path
                tvSize.text = FormatUtils.formatSize(FileUtils.getFileSize(path))
                tvCreateTime.text = FormatUtils.formatDate(mediaData.createTime)
                tvLastModified.text = FormatUtils.formatDate(mediaData.modifyTime)
                tvFormat.text = FileUtils.getFileFormat(path)

                // duration is treated as milliseconds and reduced to whole seconds; 3,725,000
                // gives hour 1, min 2, second 5, shown as "01:02:05".
                val duration = mediaData.duration / 1000
                val hour = (duration / 60 / 60).toInt()
                val min = (duration - hour * 60 * 60).toInt() / 60
                val second = (duration - hour * 60 * 60 - min * 60).toInt()

                val builder = StringBuilder()
                builder.append(
                    when {
                        // Hours are left out when zero, so 125 seconds shows as "02:05"; hours of
                        // 10 or more are printed without padding.
                        hour <= 0 -> ""
                        hour < 10 -> String.format("%02d", hour) + ":"
                        else -> String.format("%d", hour) + ":"
                    }
                )
                builder.append(
                    when {
                        min < 10 -> String.format("%02d", min)
                        else -> String.format("%d", min)
                    }
                )
                builder.append(":")
                builder.append(
                    when {
                        second < 10 -> String.format("%02d", second)
                        else -> String.format("%d", second)
                    }
                )
                tvDuration.text = builder.toString()
            }

            val geocoder = kc.g_2
            val address = geocoder?.f(mediaData, true)
            // Both location rows appear only for a non-null, non-empty address.
            tvLocationLabel.visibility =
                if (!(address == null || address.isEmpty())) View.VISIBLE else View.GONE
            tvLocation.visibility =
                if (address != null && address.isNotEmpty()) View.VISIBLE else View.GONE
            tvLocation.text = address

            // Mutable boxes let the background block store the size it reads, for the main-thread
            // block to show.
            val width = Ref.IntRef().also { it.element = mediaData.mediaWidth }
            val height = Ref.IntRef().also { it.element = mediaData.mediaHeight }

            // -1 in either dimension marks a size not yet known.
            if (width.element != -1 && height.element != -1) {
                binding?.tvResolution?.text = "${width.element} * ${height.element}"
            } else {
                // the size is not known yet, read it from the file in the background
                ThreadPool.ioScope.launch {
                    val resultPath = mediaData.resultAbsolutePath
                    val wh: IntArray
                    if (mediaData.isImage) {
                        // Stays -1, -1 when the path is empty, the file is missing or a directory,
                        // or decoding throws.
                        wh = intArrayOf(-1, -1)
                        if (!TextUtils.isEmpty(resultPath)) {
                            val file = File(resultPath)
                            if (file.exists() && !file.isDirectory) {
                                try {
                                    val options = BitmapFactory.Options()
                                    // Only the header is decoded: outWidth and outHeight are
                                    // filled and no pixel memory is allocated.
                                    options.inJustDecodeBounds = true
                                    FileInputStream(resultPath).use {
                                        BitmapFactory.decodeStream(it, null, options)
                                    }
                                    wh[0] = options.outWidth
                                    wh[1] = options.outHeight
                                } catch (e: Exception) {
                                    Log.w("BitmapUtil", "getImageWH Exception.", e)
                                }
                            }
                        }
                    } else {
                        wh = intArrayOf(-1, -1)
                        val retriever = MediaMetadataRetriever()
                        try {
                            if (resultPath != null) {
                                retriever.setDataSource(resultPath)
                            }
                            val videoWidth =
                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                            val videoHeight =
                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                            // A missing metadata key gives -1; a value that fails toInt throws, is
                            // caught below, and leaves the remaining entries at -1.
                            wh[0] = videoWidth?.toInt() ?: -1
                            wh[1] = videoHeight?.toInt() ?: -1
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            // The retriever is released on success and on failure.
                            retriever.release()
                        }
                    }

                    width.element = wh[0]
                    height.element = wh[1]
                    // Storing the size lets later calls with the same item skip the file read; a
                    // failed read stores -1, so the next call reads again.
                    mediaData.mediaWidth = width.element
                    mediaData.mediaHeight = height.element

                    // Views are updated only on the main thread, and binding is read at that
                    // moment.
                    MainThreadRunner.runOnMain {
                        binding?.tvResolution?.text =
                            "${width.element} * ${height.element}"
                    }
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent, then bound and set as the content view.
        val view = LayoutInflater.from(activity).inflate(2131558546, null)
        binding = DataBindingUtil.bind(view)
        setContentView(view)

        binding?.run {
            // The path rows are shown or hidden by the constructor's showPath.
            tvPath.visibility = B_2.U(showPath)
            tvPathLabel.visibility = B_2.U(showPath)
        }

        binding?.ivClose?.let { B_2.K(it, 100L, ScreenClickListener(this, 1)) }

        // Applies any item stored before the views existed.
        setMediaInfo(mediaData)
    }

    override fun onStart() {
        super.onStart()
        // The window width is the screen-derived value times 0.78 in landscape and 0.95 otherwise;
        // height -2 is WRAP_CONTENT.
        var width = (if (activity.isLandscape())
            c_2.x(context) * 0.78f
        else
            c_2.y(context) * 0.95f).toInt()
        window?.run {
            setLayout(width, -2)
        }
    }
}
