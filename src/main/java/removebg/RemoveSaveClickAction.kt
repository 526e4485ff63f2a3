package removebg

import android.graphics.RectF
import android.view.View
import com.callevex.removebg.RemoveSaveActivity

/**
 * Buttons of the remove-background save screen: 0 goes back, 1 goes home, leaving the remover too
 * (it hears true through resultLiveData), 2 opens the saved picture full screen from its thumbnail.
 */
class RemoveSaveClickAction(val activity: RemoveSaveActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> {
                activity.finish()
                RemoveSaveActivity.resultLiveData.postValue(true)
            }
            else -> {
                val path = RemoveSaveActivity.savedPath ?: return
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
