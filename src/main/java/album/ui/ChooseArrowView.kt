package album.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The arrow beside a picker title: it points down while the folder list is closed and turns half
 * round while the list is open.
 */
class ChooseArrowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    var isChoose = false
        private set

    fun setIsChoose(choose: Boolean) {
        isChoose = choose
        animate().rotation(if (choose) 180f else 0f).setDuration(300L).start()
    }
}
