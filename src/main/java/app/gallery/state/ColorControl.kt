package app.gallery.state

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * One entry of the color panel: its adjustment and the row, icon and label that show it.
 */
class ColorControl(val type: ColorType, val view: View?, val icon: ImageView?, val label: TextView?)
