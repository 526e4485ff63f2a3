package utils

import android.graphics.BitmapFactory
import com.callevex.removebg.RemoveBgActivity
import java.io.File

/**
 * Finishes the download of a background-removal result (kind 5): told true when the file at
 * tempPath is complete, it becomes finalPath and is shown as the processed picture. A failed
 * download leaves nothing behind.
 */
class TabLayoutUtils(
    val tempPath: String,
    val finalPath: String,
    val activity: RemoveBgActivity,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(success: Any?): Any? {
        val temp = File(tempPath)
        if (success != true) {
            temp.delete()
            activity.runOnUiThread { activity.processing = false }
            return Unit
        }
        val target = File(finalPath)
        target.delete()
        if (!temp.renameTo(target)) {
            temp.copyTo(target, overwrite = true)
            temp.delete()
        }
        val bitmap = BitmapFactory.decodeFile(finalPath)
        activity.runOnUiThread {
            activity.processing = false
            activity.processedBitmap = bitmap
            activity.binding?.ivRemoveBg?.setImageBitmap(bitmap)
        }
        return Unit
    }
}
