/*
 * Builds a six-column grid of CollageViewModel.defaultLayouts in a FilterAdapter and routes each
 * tap to a UiEventHandler with code 5 for this holder. The view is inflated without attaching it
 * to parentView; container and contentView expose both, so callers can add it. isShowing only
 * stores a flag and changes no view visibility.
 */
package app.collage4

import app.home.nav.UiEventHandler
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.collage.CollageEditHandler
import app.collage.CollageGridListener
import app.collage.adapter.FilterAdapter
import app.collage2.CollageViewModel
import app.databinding.GridBinding
import app.session.SessionStore

class CollageGridHolder(
    context: Context,
    private val parentView: ViewGroup,
    private val editHandler: CollageEditHandler,
    val listener: CollageGridListener,
) : SessionStore(context) {

    private val root: View = LayoutInflater.from(context).inflate(R.layout.view_collage_grid, parentView, false)

    /**
     * A new UiEventHandler is created for each tap.
     */
    val adapter = FilterAdapter(context) { UiEventHandler(this, 5).invoke(it) }

    private var visible = false
    var ready = true


    init {
        val binding = DataBindingUtil.bind<GridBinding>(root)
        binding?.apply {
            recycler.adapter = adapter
            // Six columns, scrolling vertically by default.
            recycler.layoutManager = GridLayoutManager(context, 6)
        }
        // The shared default list is cast so it can feed an adapter typed for Any items.
        adapter.submitList(CollageViewModel.defaultLayouts as List<Any>?)
        binding?.apply {
            backButton.clicks(100) {
            }
        }
    }

    /**
     * Exposes the edit handler passed in; nothing in this class calls it.
     */
    val onItemClick: CollageEditHandler
        get() = editHandler

    val container: ViewGroup
        get() = parentView

    val contentView: View
        get() = root

    var isShowing: Boolean
        get() = visible
        set(value) {
            visible = value
        }
}
