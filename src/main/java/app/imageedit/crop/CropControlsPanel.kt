/*
 * Builds the crop editing panel: it inflates edit_layout, fills a horizontal ratio list and wires
 * the ruler, rotate buttons and confirm button to the given CropImageView. Ratio taps and
 * crop-view rotations come back through EditEventHandler, which changes this panel's flags and
 * calls refreshVisibility. bottomVisible and selected are read by the refresh methods, so a flag
 * must change before its refresh runs.
 */
package app.imageedit.crop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.MultiAction
import app.callbacks.MediaActionHandler
import app.choice.CollageAdapter
import app.media.helper.MediaHelper
import com.brinelin.image.ImageEditActivity
import com.brinelin.image.R
import com.brinelin.image.crop.view.CropImageView
import com.google.android.gms.internal.play_billing.B_2
import databinding.EditLayoutBinding
import compat.DrawableTint
class CropControlsPanel(
    val activity: ImageEditActivity,
    parentView: ViewGroup,
    val cropView: CropImageView
) : MediaHelper(activity) {

    /**
     * Inflated with attachToRoot false, so the caller must add this view to a parent itself.
     */
    val rootView: View

    /**
     * Null when DataBindingUtil.bind returns null; every use below checks it first and skips its
     * step.
     */
    val binding: EditLayoutBinding?

    val ratioModel: RatioCatalog

    val ratioAdapter: CollageAdapter

    /**
     * Decides whether the confirm button is VISIBLE or INVISIBLE (it still takes space); starts
     * false and becomes true once a ratio is picked.
     */
    var bottomVisible: Boolean = false
    /**
     * Switches refreshColors between the selection colour with done and ratio_title, and the
     * canvasColor attribute with arrow_back and choose_photo_title.
     */
    var selected: Boolean = false
    /**
     * Starts true and is cleared by EditEventHandler after a ratio tap.
     */
    var suppressRotate: Boolean = true

    init {
        val inflater = LayoutInflater.from(activity)
        val root = inflater.inflate(R.layout.edit_layout, parentView, false)
        rootView = root

        binding = DataBindingUtil.bind<EditLayoutBinding>(root)

        ratioModel = RatioCatalog()

        val list = RatioCatalog.ratios
        // Throws if RatioCatalog.ratios is empty; the first entry becomes the initial selection in
        // both the model and the adapter.
        val first = list[0]
        ratioModel.selectedRatio = first

        // The kind 0 handler receives each tapped CropRatio.
        ratioAdapter = CollageAdapter(activity, EditEventHandler(this, 0))

        val binding2 = binding
        if (binding2 != null) {
            val ratioRv = binding2.ratioList
            ratioRv?.setAdapter(ratioAdapter)
        }

        run {
            val lm = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

            val binding = binding
            if (binding != null) {
                val ratioRv = binding.ratioList
                ratioRv?.setLayoutManager(lm)
            }
        }

        ratioAdapter.setSelectedFilter(first)
        ratioAdapter.setItems(list)

        val binding3 = binding
        if (binding3 != null) {
            val ruler = binding3.ruler
            // Starts the ruler at the crop view's current angle so both show the same rotation.
            ruler?.curValue = cropView.getCurrentAngle()
        }

        // Run once so the initial state, with both flags false, shows arrow_back and hides the
        // confirm button.
        refreshColors()
        refreshVisibility()

        val binding4 = binding
        if (binding4 != null) {
            val left = binding4.rotateLeft
            if (left != null) {
                B_2.K(left, 100, CropPanelAction(this, 0))
            }
        }

        val binding5 = binding
        if (binding5 != null) {
            val right = binding5.rotateRight
            if (right != null) B_2.K(right, 100, CropPanelAction(this, 1))
        }

        // Kind 1 copies each crop-view rotation angle back into the ruler.
        cropView.setRotateChangeListener(EditEventHandler(this, 1))
        cropView.setTouchListener(MultiAction(this, 14))

        val binding6 = binding
        if (binding6 != null) {
            val ruler = binding6.ruler
            ruler?.valueChangedListener = { angle, animated -> MediaActionHandler(this, 6).invoke(angle, animated) }
        }

        val binding7 = binding
        if (binding7 != null) {
            val confirm = binding7.confirmButton
            if (confirm != null) {
                B_2.K(confirm, 100, CropPanelAction(this, 2))
            }
        }
    }

    fun refreshVisibility() {
        val binding = binding
        if (binding != null) {
            val confirm = binding.confirmButton
            if (confirm != null) {
                confirm.setVisibility(if (bottomVisible) View.VISIBLE else View.INVISIBLE)
            }
        }
    }

    fun refreshColors() {
        val binding = binding
        if (binding != null) {
            val color = if (!selected) {
                val context: Context = activity
                B_2.r(R.attr.canvasColor, context)
            } else if (activity.isDarkTheme()) {
                activity.getColor(R.color.selection_color_dark)
            } else {
                activity.getColor(R.color.selection_color)
            }

            val title = binding.titleText
            val icon = binding.iconView

            if (selected) {
                icon.setImageResource(R.drawable.done)
                title.setText(R.string.ratio_title)
            } else {
                icon.setImageResource(R.drawable.arrow_back)
                title.setText(R.string.choose_photo_title)
            }

            val drawable = icon.getDrawable()
            DrawableTint.applyTint(drawable, color)

            title.setTextColor(color)
        }
    }
}
