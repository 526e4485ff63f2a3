/*
 * Shows three seek bars that display collage margin values as percentages of fixed maximum
 * dimensions, under a header with up to two optional rows. updateProgress pushes a CollageMargin
 * into the bars and their labels and can pass it on to onChanged. updateLayoutMargins hides or
 * shows the rows from showFirstRow and showSecondRow and spaces the visible ones. Bar changes go
 * to MarginSeekBarChangeHandler instances tagged 0, 1 and 2.
 */
package app.collage4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.collage.CollageCallback
import app.collage2.CollageViewModel
import app.databinding.AdjustBinding
import logging.LoggerRegistry
import app.session.SessionStore
import collage.CollageMargin
import com.callevex.collage.CollageActivity

class CollageAdjustHolder(
    val activity: CollageActivity,
    parentView: ViewGroup,
    val config: CollageViewModel,
    val onChanged: CollageCallback,
) : SessionStore(activity) {

    val root = LayoutInflater.from(activity).inflate(R.layout.view_collage_adjust, parentView, false)

    val binding = DataBindingUtil.bind<AdjustBinding>(root)

    /**
     * sizeA, sizeB and sizeC are the values that bars A, B and C show as 100%; updateProgress
     * divides each margin value by its own maximum.
     */
    val sizeA = activity.resources.getDimension(R.dimen.collage_border_max)
    val sizeB = activity.resources.getDimension(R.dimen.collage_image_spacing_max)
    val sizeC = activity.resources.getDimension(R.dimen.collage_margin_size)

    /**
     * Read only by updateLayoutMargins, so a change shows on screen only after that method runs
     * again.
     */
    var showFirstRow = true
    var showSecondRow = true

    /**
     * The last value passed to updateProgress, stored even when it is null.
     */
    var progressValues: CollageMargin? = null

    var enabled = true

    init {

        // Both flags are still true here, so both rows start visible and get the three-view
        // spacing.
        updateLayoutMargins()

        binding?.apply {
            expandButton.clicks(100) {

            }

            // Each bar gets its own handler, with index 0, 1 or 2 matching bars A, B and C.
            seekA.setOnSeekBarChangeListener(
                MarginSeekBarChangeHandler(this@CollageAdjustHolder, 0)
            )
            seekB.setOnSeekBarChangeListener(
                MarginSeekBarChangeHandler(this@CollageAdjustHolder, 1)
            )
            seekC.setOnSeekBarChangeListener(
                MarginSeekBarChangeHandler(this@CollageAdjustHolder, 2)
            )
        }
    }

    fun updateProgress(newValues: CollageMargin?, updateChild: Boolean) {
        progressValues = newValues
        // A null value is stored, but the bars, labels and callback are left untouched.
        val data = progressValues ?: return
        // Each value becomes a truncated percentage of its maximum: instanceA 6 with sizeA 12
        // gives progress 50 and the label "50%".
        val valueA = (data.instanceA / sizeA * 100).toInt()
        binding?.seekA?.progress = valueA
        binding?.textA?.text = "%d%%".format(valueA)
        val valueB = (data.instanceB / sizeB * 100).toInt()
        binding?.seekB?.progress = valueB
        binding?.textB?.text = "%d%%".format(valueB)
        val valueC = (data.instanceC / sizeC * 100).toInt()
        binding?.seekC?.progress = valueC
        binding?.textC?.text = "%d%%".format(valueC)

        // Passing false refreshes the display without sending the value back through onChanged.
        if (updateChild) {
            onChanged.invoke(data)
        }
    }

    fun updateLayoutMargins() {
        LoggerRegistry.logDebugLazy {
            "updateRows: showFirstRow: $showFirstRow, showSecondRow: $showSecondRow"
        }

        binding?.apply {
            // The header always comes first, so the margin can depend on how many rows are shown.
            val views = mutableListOf<LinearLayout>()
            views += header

            if (showFirstRow) {
                views += firstRow
                firstRow.visibility = View.VISIBLE
            } else {
                firstRow.visibility = View.GONE
            }

            if (showSecondRow) {
                views += secondRow
                secondRow.visibility = View.VISIBLE
            } else {
                secondRow.visibility = View.GONE
            }

            // With one row shown there are 2 views and the wider margin applies; with both rows
            // there are 3 and the section spacing applies; with the header alone the margin is 0
            // and the loop changes nothing.
            val margin = when (views.size) {
                2 -> activity.resources.getDimension(R.dimen.collage_margin_wide).toInt()
                3 -> activity.resources.getDimension(R.dimen.collage_section_spacing).toInt()
                else -> 0
            }

            // Every visible row after the header gets the same top margin.
            for (i in 1 until views.size) {
                val view = views[i]
                // Params that are not MarginLayoutParams are left as they are.
                val layout = view.layoutParams
                (layout as? ViewGroup.MarginLayoutParams)?.apply {
                    topMargin = margin
                }
                // The params are assigned back so the view takes up the new top margin.
                view.layoutParams = layout
            }
        }
    }
}
