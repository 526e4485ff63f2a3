package album.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of a row that binds no data: a header, footer or camera tile.
 */
class FooterHolder(view: View) : RecyclerView.ViewHolder(view)
