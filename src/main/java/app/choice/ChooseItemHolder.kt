/*
 * Holds the views of one row for CollageAdapter, looking each up by id once when the holder is
 * built. Construction passes the content area, 100L and a ClickHandler of kind 2 bound to this
 * holder and the adapter to B_2.K. setChooseState later logs the new state and updates the
 * container and the check view together.
 */
package app.choice

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.play_billing.B_2
import frame.view.check.CheckImageView
import app.click.ClickHandler
import app.log.LogDispatcher
import logging.LoggerRegistry
import feedback.HelpEntry

class ChooseItemHolder(val adapter: CollageAdapter, val root: View) : RecyclerView.ViewHolder(root) {

    val icon: ImageView = root.findViewById(R.id.img_icon)
    val container: ConstraintLayout = root.findViewById(R.id.cl_glitch_container)
    val title: TextView = root.findViewById(R.id.name)
    val check: CheckImageView = root.findViewById(R.id.iv_pro)
    val subtitle: TextView = root.findViewById(R.id.tv_title)
    val extraOne: TextView = root.findViewById(R.id.tv_one)
    val extraTwo: TextView = root.findViewById(R.id.tv_two)
    val extraThree: TextView = root.findViewById(R.id.tv_three)
    val extraFour: TextView = root.findViewById(R.id.tv_four)
    /**
     * Set by the code that binds the row; nothing in this class reads it.
     */
    var item: HelpEntry? = null

    init {
        B_2.K(root.findViewById<ConstraintLayout>(R.id.cl_content), 100L, ClickHandler(2, this, adapter))
    }

    fun setChooseState(isChoose: Boolean) {
        if (LogDispatcher.hasLoggers()) {
            // Built at most once, on the first logger, then passed unchanged to every logger at
            // level 3.
            var message: String? = null
            for (logger in LoggerRegistry.loggers) {
                if (message == null) {
                    if (LogDispatcher.hasLoggers()) {
                        message = "setChooseState: isChoose: $isChoose"
                    }
                }
                logger.logMessage(3, message, null)
            }
        }
        // The container's visibility is B_2.U of the flag, and the check view receives the same
        // flag, so both follow one value.
        container.visibility = B_2.U(isChoose)
        check.setCheck(isChoose)
    }
}
