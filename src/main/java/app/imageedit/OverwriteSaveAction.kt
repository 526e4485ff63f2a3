package app.imageedit

import android.graphics.Bitmap
import app.function.OneArgFunction
import app.rules.MediaCache
import com.brinelin.image.ImageEditActivity
import com.brinelin.image.R
import com.brinelin.image.save.EditSaveActivity
import com.brisafen.common.media.data.MediaData
import java.io.FileOutputStream
import toast.ToastHelper

/**
 * Replaces the original picture with the edited one once write access to it is settled: result
 * false means access was refused. The outcome reaches the save screen through stateLiveData (1
 * saved, 2 failed).
 */
class OverwriteSaveAction(
    val mediaData: MediaData,
    val isPng: Boolean,
    val activity: ImageEditActivity,
    val bitmap: Bitmap,
    val path: String
) : OneArgFunction {

    override fun invoke(result: Any?): Any {
        val written = result != false && try {
            FileOutputStream(path).use {
                bitmap.compress(if (isPng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 100, it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        activity.runOnUiThread {
            if (written) {
                mediaData.setModifyTime(System.currentTimeMillis())
                MediaCache.insertMediaList(arrayListOf(mediaData))
                ToastHelper.show(activity.resources.getString(R.string.gallery_save_success))
                EditSaveActivity.imagePath = path
                EditSaveActivity.stateLiveData.postValue(1)
            } else {
                ToastHelper.show(activity.resources.getString(R.string.gallery_save_failed))
                EditSaveActivity.stateLiveData.postValue(2)
            }
        }
        return Unit
    }
}
