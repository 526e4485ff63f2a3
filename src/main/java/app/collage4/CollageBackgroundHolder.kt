/*
 * Builds the background panel: a horizontal list of CollageBorder choices from config.colorList
 * and a seek bar for size. Tapping an item calls chooseBackground, which records the choice, has
 * the adapter mark it and reports it to onBackgroundPicked. The size bar is handled by
 * SeekBarChangeHandler in mode 0, which sets currentSize from the bar's percentage of initialSize
 * and reports it to onSizeChanged.
 */
package app.collage4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.choice.CollageAdapter
import app.collage.CollageCallback
import app.collage2.CollageViewModel
import app.databinding.BackgroundBinding
import logging.LoggerRegistry
import app.session.SessionStore
import collage.CollageBorder
import com.callevex.collage.CollageActivity

class CollageBackgroundHolder(
    activity: CollageActivity,
    parentView: ViewGroup,
    config: CollageViewModel,
    private val onBackgroundPicked: CollageCallback,
    val onSizeChanged: CollageCallback,
) : SessionStore(activity) {

    val view: View =
        LayoutInflater.from(activity).inflate(R.layout.view_collage_expand, parentView, false)
    /**
     * The adapter's item is cast to CollageBorder; an item of any other type throws
     * ClassCastException.
     */
    val adapter = CollageAdapter(activity) { chooseBackground(it as CollageBorder) }
    val binding = DataBindingUtil.bind<BackgroundBinding>(view)

    /**
     * The size that the bar shows as 100%; progress 50 sets currentSize to half of it.
     */
    val initialSize = activity.resources.getDimension(R.dimen.collage_background_size)
    /**
     * Stays 0 until the user drags the size bar.
     */
    var currentSize = 0f
    private val maxSize = initialSize

    var selectedBorder: CollageBorder? = null
    private var pendingBorder: CollageBorder? = null

    var expanded = true

    init {
        binding?.recycler?.adapter = adapter
        binding?.recycler?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        adapter.setItems(config.colorList)
        // Mode 0 selects the background-size branch of the shared handler.
        binding?.seekBar?.setOnSeekBarChangeListener(
            SeekBarChangeHandler(
                this,
                0
            )
        )
    }

    fun chooseBackground(collageBorder: CollageBorder) {
        LoggerRegistry.debug { "chooseCollageBackground: collageBorder: $collageBorder" }
        selectedBorder = collageBorder
        adapter.chooseBorder = selectedBorder
        onBackgroundPicked.invoke(collageBorder)
    }

    /** The SELECT entry while picking a color from the collage is on. */
    var absorbItem: CollageBorder? = null

    val selectItem: CollageBorder?
        get() = selectedBorder

    /**
     * Goes through chooseBackground, so the adapter mark and the callback fire just as they do for
     * a tap.
     */
    fun applyItem(collageBorder: CollageBorder) = chooseBackground(collageBorder)
}
