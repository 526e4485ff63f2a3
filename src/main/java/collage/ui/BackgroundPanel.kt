/*
 * Builds a background picker panel, inflated into root without attaching it to parentView; the
 * constructor that runs decides whether it shows a horizontal color strip or an image strip. A
 * pick stores the chosen entry in value and then runs listener, so the listener reads the current
 * choice from value. The confirm and cancel views both hand value to their callbacks, so cancel
 * also receives the last pick.
 */
package collage.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import app.base.BaseActivity
import app.choice.CollageAdapter
import com.google.android.gms.internal.play_billing.B_2
import databinding.BackgroundPanelColorBinding
import databinding.BackgroundPanelImageBinding
import app.collage2.CollageViewModel
import app.session.SessionStore
import app.home.nav.UiEventHandler

class BackgroundPanel : SessionStore {
    val root: View
    private val adapter: ListAdapter<*, *>
    private val listener: () -> Unit
    private val onConfirm: (Number?) -> Unit
    private val onCancel: (Number?) -> Unit
    /**
     * Both constructors share this field. It stays null until the first pick, so confirming
     * without a pick passes null.
     */
    var value: Number? = null

    constructor(
        activity: BaseActivity,
        parentView: ViewGroup,
        listener: () -> Unit,
        onConfirm: (Number?) -> Unit,
        onCancel: (Number?) -> Unit
    ) : super(activity) {
        this.listener = listener
        this.onConfirm = onConfirm
        this.onCancel = onCancel
        // The order matters: value is set before listener runs, so the listener already sees the
        // new color.
        val adapter = ColorAdapter(activity) { color ->
            value = color
            listener.invoke()
        }
        this.adapter = adapter
        root = LayoutInflater.from(activity)
            .inflate(R.layout.collage_panel_background_color, parentView, false)
        // bind may return null, and every later binding access is a safe call. A null binding
        // leaves the list and buttons unwired, but the adapter still receives its data.
        val binding: BackgroundPanelColorBinding? = DataBindingUtil.bind(root)
        binding?.list?.adapter = adapter
        val layout: LinearLayoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding?.list?.layoutManager = layout
        // The strip's entries come from CollageViewModel.defaultRatios, cast to a list of Long for
        // the color adapter.
        adapter.submitList(CollageViewModel.defaultRatios as List<Long>)
        binding?.confirm?.let {
            // The block given to B_2.K reads value when it runs, not when it is built, so it
            // reports the latest pick.
            B_2.K(it, 100L) {
                onConfirm.invoke(value)
            }
        }
        binding?.cancel?.let {
            B_2.K(it, 100L) {
                onCancel.invoke(value)
            }
        }
    }

    /**
     * useImage only selects this overload and is never read, so passing false still builds the
     * image variant.
     */
    constructor(
        activity: BaseActivity,
        parentView: ViewGroup,
        listener: () -> Unit,
        onConfirm: (Number?) -> Unit,
        onCancel: (Number?) -> Unit,
        useImage: Boolean
    ) : super(activity) {
        this.listener = listener
        this.onConfirm = onConfirm
        this.onCancel = onCancel
        // Image variant: the picked gradient goes through UiEventHandler 9, which stores it in
        // value before the listener runs.
        val adapter = CollageAdapter(activity) {
            UiEventHandler(this, 9).invoke(it)
        }
        this.adapter = adapter
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.collage_panel_background_image, parentView, false)
        root = view
        val binding: BackgroundPanelImageBinding? = DataBindingUtil.bind(root)
        binding?.list?.adapter = adapter
        val layout: LinearLayoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding?.list?.layoutManager = layout
        // The image strip's entries come from CollageViewModel.defaultBorders.
        adapter.submitList(CollageViewModel.defaultBorders)
        binding?.confirm?.let {
            B_2.K(it, 100L) {
                onConfirm.invoke(value)
            }
        }
        binding?.cancel?.let {
            B_2.K(it, 100L) {
                onCancel.invoke(value)
            }
        }
    }

    /**
     * This is an alias of value, so reading or writing either one touches the same field.
     */
    var selectedValue: Number?
        get() = value
        set(v) {
            value = v
        }

    /** Told each picked value; the panel's listener reads it from value. */
    val onValueChanged: BackgroundChangeListener
        get() = { _ -> listener.invoke() }
}
