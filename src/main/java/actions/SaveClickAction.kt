package actions

import android.graphics.RectF
import android.view.View
import com.brinelin.image.save.EditSaveActivity

/**
 * Buttons of the edit save screen: 0 goes back to the editor, 1 goes home, leaving the editor too
 * (the editor hears true through resultLiveData), 2 opens the saved picture full screen from its
 * thumbnail.
 */
class SaveClickAction(val activity: EditSaveActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> {
                activity.finish()
                EditSaveActivity.resultLiveData.postValue(true)
            }
            else -> {
                val path = EditSaveActivity.imagePath ?: return
                val source = view ?: return
                val location = IntArray(2)
                source.getLocationOnScreen(location)
                val rect = RectF(
                    location[0].toFloat(),
                    location[1].toFloat(),
                    (location[0] + source.width).toFloat(),
                    (location[1] + source.height).toFloat()
                )
                val preview = activity.binding?.scaleLayout ?: return
                preview.visibility = View.VISIBLE
                preview.startOpenAnim(path, rect, 0)
            }
        }
    }
}
