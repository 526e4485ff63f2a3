package collage.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The option row of the collage picture list (the camera entry); item is the entry it stands for.
 */
class OptionHolder(view: View) : RecyclerView.ViewHolder(view) {
    var item: ImageBean? = null
}
