package app.imageedit.crop

import android.view.View
import app.callbacks.MediaActionHandler

/**
 * Buttons of the crop panel: 0 turns the picture a quarter left, 1 a quarter right (the ruler
 * follows), 2 confirms the crop and hides the confirm button.
 */
class CropPanelAction(val panel: CropControlsPanel, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0, 1 -> {
                val step = if (kind == 0) -90f else 90f
                val angle = panel.cropView.getCurrentAngle() + step
                MediaActionHandler(panel, 6).invoke(angle, true)
                panel.binding?.ruler?.curValue = angle
            }
            else -> {
                panel.selected = true
                panel.bottomVisible = false
                panel.refreshColors()
                panel.refreshVisibility()
            }
        }
    }
}
