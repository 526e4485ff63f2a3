/*
 * Builds a horizontal list of ratio choices from config.borderList, with config.styleState marked
 * as the selected ratio. Picks go to one UiEventHandler with code 7, and onRatioSelected makes the
 * private onPick callback readable from outside.
 */
package app.collage4

import app.home.nav.UiEventHandler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.collage.CollageCallback
import app.collage.adapter.EditorItemAdapter
import app.collage2.CollageViewModel
import app.databinding.TemplateBinding
import app.session.SessionStore
import com.callevex.collage.CollageActivity

class CollageTemplateHolder(
    activity: CollageActivity,
    parentView: ViewGroup,
    config: CollageViewModel,
    private val onPick: CollageCallback,
) : SessionStore(activity) {

    val root = LayoutInflater.from(activity).inflate(R.layout.view_collage_template, parentView, false)

    /**
     * Picks go through the ratio handler, which marks the tool changed and tells onPick.
     */
    val adapter = EditorItemAdapter(activity, UiEventHandler(this, 7))

    var initialized = true

    init {
        DataBindingUtil.bind<TemplateBinding>(root)?.apply {
            recycler.adapter = adapter
            recycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        }
        // The current ratio is given to the adapter before the list is filled.
        adapter.selectRatio(config.styleState)
        adapter.submitList(config.borderList as List<Any>?)
    }

    /**
     * Read-only access to the private onPick callback.
     */
    val onRatioSelected: CollageCallback
        get() = onPick
}
