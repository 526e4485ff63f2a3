/*
 * Builds the layout picker: a two-row grid that scrolls sideways, filled from config.gridList,
 * with config.exportState given to the adapter as the current layout. Each tap creates a
 * UiEventHandler with code 6 for this holder and passes it the tapped item. onLayoutSelected makes
 * the private constructor callback readable from outside.
 */
package app.collage4

import app.home.nav.UiEventHandler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.choice.CollageAdapter
import app.collage.CollageCallback
import app.collage2.CollageViewModel
import app.databinding.BorderBinding
import logging.LoggerRegistry
import app.session.SessionStore
import com.callevex.collage.CollageActivity

class CollageBorderHolder(
    activity: CollageActivity,
    parentView: ViewGroup,
    val config: CollageViewModel,
    private val onItemSelected: CollageCallback,
) : SessionStore(activity) {

    val root = LayoutInflater.from(activity).inflate(R.layout.view_collage_border, parentView, false)

    /**
     * Taps go through the layout handler, which marks the tool changed and tells onItemSelected;
     * this holder keeps no selection of its own.
     */
    val adapter = CollageAdapter(activity) { UiEventHandler(this, 6).invoke(it) }

    var initialized = true

    init {
        DataBindingUtil.bind<BorderBinding>(root)?.apply {
            recycler.adapter = adapter
            // Span count 2 with HORIZONTAL orientation gives two rows that scroll sideways.
            recycler.layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.HORIZONTAL, false)
        }

        LoggerRegistry.debug { "CollageTT:: initView: curCollageLayout: ${config.exportState}" }
        // The adapter gets the current layout before the list is filled.
        adapter.setLayout(config.exportState)
        adapter.setItems(config.gridList)
    }

    /**
     * Read-only access to the private onItemSelected callback.
     */
    val onLayoutSelected: CollageCallback
        get() = onItemSelected
}
