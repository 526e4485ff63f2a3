package controls

import android.widget.TextView

/**
 * One playback speed choice and the text view that selects it.
 */
class SpeedItem(val view: TextView, val speed: Float)
