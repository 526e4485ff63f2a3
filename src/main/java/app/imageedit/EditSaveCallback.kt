/*
 * Handles the results of the image-edit save flow by kind. Kind 0 takes a Boolean and, when true,
 * closes the editor and posts false to EditSaveActivity.resultLiveData. Any other kind takes the
 * chosen SaveMode, opens EditSaveActivity and requests an interstitial. It then redraws the crop
 * view's crop rectangle into a new bitmap scaled up to image size. SAVE_NEW writes that bitmap as
 * a new PNG or JPEG under Pictures/AlbumHelper and reports through EditSaveActivity.stateLiveData.
 * The other mode hands it to SaveImageAction through MediaWriteAccessCoroutine on the IO scope.
 */
package app.imageedit

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Environment
import app.ads2.AdManager
import app.ads2.AdRouter
import app.gallery.scope.ThreadPool
import logging.LoggerRegistry
import app.media.action.MediaWriteAccessCoroutine
import app.media.file.MediaFileUtils
import app.media3.MediaTransfer.insertBitmapToMediaStore
import app.rules.MediaCache
import app.startup2.LazyProvider
import toast.ToastHelper
import com.brinelin.image.ImageEditActivity
import com.brinelin.image.R
import com.brinelin.image.crop.view.CropImageView
import com.brinelin.image.save.EditSaveActivity
import java.io.File
import kotlinx.coroutines.launch

class EditSaveCallback(val activity: ImageEditActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                val finished = p as Boolean
                LoggerRegistry.dispatcher.debug { "ImageEditTT:: initListener: finishCollageListener" }
                if (finished) {
                    activity.finish()
                    EditSaveActivity.resultLiveData.postValue(false)
                }
            }

            else -> {
                val saveType = p as SaveMode
                // The mode is stored before the activity is started, so it is already in place
                // when EditSaveActivity is created.
                EditSaveActivity.saveTask = saveType
                LoggerRegistry.dispatcher.debug {
                    "CollageSaveTT:: startActivity: "
                }
                activity.startActivity(
                    Intent(
                        activity,
                        EditSaveActivity::class.java
                    )
                )
                // guideShown takes whatever showInterstitial returns, set before any bitmap is
                // built.
                EditSaveActivity.guideShown = AdManager.showInterstitial(
                    activity,
                    AdRouter.adConfig.interstitialAdUnitId,
                    100,
                    "EditSave",
                    callback = LazyProvider(25)
                )
                val binding = activity.binding
                // A missing binding or image view leaves bm null, which ends in the save-failed
                // toast at the bottom.
                val cropView = binding?.imageView as CropImageView?
                var bm: Bitmap? = null
                if (binding != null && cropView != null) {
                    val screenWidth = com.bumptech.glide.c_2.y(cropView.context)
                    // 获取裁剪区域相对图片的缩放比例
                    val width = screenWidth.toFloat()
                    val scale = cropView.computeScale(cropView.defaultScale)
                    // 应用裁剪框的 padding 计算实际缩放
                    val originalZoomScale = 1 / com.android.billingclient.api.k_2.h(
                        scale,
                        (width - cropView.padding * 2f) / width
                    )
                    LoggerRegistry.dispatcher.debug { "saveBitmap: changeScale: $originalZoomScale" }
                    // 裁剪后的 Bitmap 尺寸
                    val rect: RectF = cropView.cropRect
                    val rectWidth = (rect.width() * originalZoomScale).toInt()
                    val rectHeight = (rect.height() * originalZoomScale).toInt()

                    LoggerRegistry.dispatcher.debugLazy { "saveBitmap: rectWidth: $rectWidth, rectHeight: $rectHeight" }
                    // A size that truncates to zero, e.g. a rect under one output pixel wide,
                    // skips drawing and fails the save.
                    if (rectWidth > 0 && rectHeight > 0) {
                        try {
                            // 创建一个新的 Bitmap
                            bm = Bitmap.createBitmap(rectWidth, rectHeight, Bitmap.Config.ARGB_8888)

                            // 创建 Canvas
                            val canvas = Canvas(bm)

                            // 创建一个矩阵来缩放和平移图片
                            val matrix = Matrix()
                            // The translate comes before the scale, so the crop rect's top-left
                            // lands at the canvas origin and is then enlarged; with rect left 40,
                            // view x 40 maps to 0 and x 140 to 100 times the factor.
                            matrix.preTranslate(-rect.left, -rect.top)
                            // 将缩放比例设置到矩阵
                            matrix.postScale(originalZoomScale, originalZoomScale)

                            // 应用矩阵到画布
                            canvas.setMatrix(matrix)

                            // 绘制图片
                            val atOnce = cropView.drawingFlag
                            // The flag is switched on only around this off-screen draw, and the
                            // saved value is put back so later on-screen draws see the flag as
                            // before.
                            cropView.drawingFlag = true
                            cropView.draw(canvas)
                            cropView.drawingFlag = atOnce
                        } catch (e: Exception) {
                            e.printStackTrace()
                            bm = null
                        } catch (e: OutOfMemoryError) {
                            e.printStackTrace()
                            bm = null
                        }
                    }
                }
                if (bm != null) {
                    if (saveType == SaveMode.SAVE_NEW) {
                        var name: String
                        var fmt: Bitmap.CompressFormat
                        var mime: String
                        if (activity.isPng) {
                            // The millisecond timestamp keeps names apart for saves made at least
                            // a millisecond apart.
                            name = String.format("gallery_edit_%d.png", System.currentTimeMillis())
                            fmt = Bitmap.CompressFormat.PNG
                            mime = "image/png"
                        } else {
                            name = String.format("gallery_edit_%d.jpg", System.currentTimeMillis())
                            fmt = Bitmap.CompressFormat.JPEG
                            mime = "image/jpeg"
                        }
                        // API 30 and up go through insertBitmapToMediaStore with the relative path
                        // Pictures/AlbumHelper. Older versions build an absolute path under the
                        // public Pictures directory and get a result only when
                        // MediaFileUtils.saveBitmap returns true.
                        val file = if (Build.VERSION.SDK_INT >= 30) {
                            insertBitmapToMediaStore(
                                activity,
                                bm,
                                Environment.DIRECTORY_PICTURES + File.separator + "AlbumHelper",
                                name,
                                mime,
                                fmt
                            )
                        } else {
                            val imageDirectory =
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            val fileName =
                                imageDirectory.toString() + File.separator + "AlbumHelper" + File.separator + name
                            if (MediaFileUtils.saveBitmap(activity, bm, fileName, fmt)) {
                                com.bumptech.glide.d_2.t(activity, Uri.parse(fileName))
                            } else null
                        }
                        if (file != null) {
                            // On success the new item is added to MediaCache, the edit panels get
                            // their flags set, and EditSaveActivity receives the path and state 1;
                            // failure posts state 2 instead.
                            MediaCache.insertMediaList(arrayListOf(file))
                            ToastHelper.show(activity.resources.getString(R.string.gallery_save_success))
                            val editController = activity.editController
                            editController?.let {
                                it.cropPanel?.suppressRotate = true
                                it.filterPanel?.ready = true
                                it.adjustPanel?.ready = true
                                it.beautifyPanel?.ready = true
                            }
                            EditSaveActivity.imagePath = file.resultAbsolutePath
                            EditSaveActivity.stateLiveData.postValue(1)
                        } else {
                            ToastHelper.show(activity.resources.getString(R.string.gallery_save_failed))
                            EditSaveActivity.stateLiveData.postValue(2)
                        }
                    } else {
                        // Any mode other than SAVE_NEW goes through SaveImageAction with the
                        // original path; when ImageEditActivity.mediaData is null nothing is saved
                        // and no toast is shown.
                        val isPng = activity.isPng
                        val mediaData = ImageEditActivity.mediaData
                        if (mediaData != null) {
                            val path = mediaData.path
                            LoggerRegistry.dispatcher.debug {
                                "initListener: saveBitmap path: $path"
                            }
                            val mediaDatas = arrayListOf(mediaData)
                            val callback = SaveImageAction(mediaData, isPng, activity, bm, path)
                            // The overwrite runs on the IO scope, and the outcome is handled by
                            // SaveImageAction.
                            ThreadPool.ioScope.launch {
                                MediaWriteAccessCoroutine(mediaDatas, activity, { callback.invoke(it) }).run()
                            }
                        }
                    }
                } else {
                    // bm is null here when there was no crop view, the scaled rect was empty, or
                    // drawing threw.
                    ToastHelper.show(activity.resources.getString(R.string.gallery_save_failed))
                }
            }
        }
    }
}
