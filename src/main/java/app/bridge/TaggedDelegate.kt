package app.bridge

import app.feedback.FeedbackUiTask
import app.measurement.MeasurementEventListener

import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.core.os.HandlerCompat

import com.brisafen.common.feedback.FeedbackActivity
import com.callevex.collage.layout.CollageViewGroup

import collage.CollageLayout
import collage.CollageMargin

import java.util.HashMap

import logging.LoggerRegistry

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Adapter whose behaviour is chosen by [kind]; [delegate] holds the wrapped object. */
class TaggedDelegate : Callback<Void> {
    /**
     * Fixed at construction. Each method casts delegate to the type that its kind implies. Calling
     * a method that doesn't fit the kind fails with a ClassCastException.
     */
    val kind: Int
    var delegate: Any? = null

    /**
     * marker is never read, so delegate stays null.
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    constructor(collageViewGroup: CollageViewGroup) {
        kind = 10
        delegate = collageViewGroup
    }

    constructor(kind: Int) {
        this.kind = kind
        // The kind decides which object gets wrapped.
        delegate = when (kind) {
            // Kind 9 wraps nothing, and casting methods will fail for it.
            9 -> null
            26 -> HandlerCompat.createAsync(Looper.getMainLooper())
            else -> HashMap<Any, Any>()
        }
    }

    val viewGroup: ViewGroup get() = delegate as CollageViewGroup

    /**
     * Registers each listener at most once. A repeat registration is logged and ignored.
     */
    fun addEventListener(listener: MeasurementEventListener) {
        @Suppress("UNCHECKED_CAST")
        val listeners = delegate as MutableList<MeasurementEventListener>
        // The duplicate check and the add share the lock on the list, so two threads can't both
        // add the same listener.
        synchronized(listeners) {
            if (listeners.contains(listener)) {
                Log.w("FA", "OnEventListener already registered.")
                return
            }
            listeners.add(listener)
        }
    }

    fun layoutChildren(width: Int, height: Int, margin: CollageMargin?, layout: CollageLayout?) {
        // A zero width or height lays out nothing and only logs the size. A null margin or
        // layout returns silently.
        if (width != 0 && height != 0) {
            if (margin != null && layout != null) {
                val group: ViewGroup = delegate as CollageViewGroup
                val childCount = group.childCount
                for (index in 0 until childCount) {
                    val cells = layout.cellList
                    // Children beyond the layout's cell count are left unmeasured.
                    if (index >= cells.size) {
                        return
                    }
                    val cell = cells[index]
                    val child = group.getChildAt(index)
                    // Borderless layouts lay cells out with zero spacing and no corner radius.
                    val spacing = if (!layout.isPath) margin.spacing else 0.0F
                    val cornerRadius = if (!layout.isPath) margin.cornerRadius else 0.0F
                    cell.refreshSize(spacing, width, cornerRadius, height)
                    val bounds = cell.bounds
                    // A cell without bounds leaves its child unmeasured. 1073741824 is
                    // MeasureSpec.EXACTLY, so the child gets exactly the cell size.
                    if (bounds != null) {
                        child.measure(
                            View.MeasureSpec.makeMeasureSpec(bounds.width().toInt(), 1073741824),
                            View.MeasureSpec.makeMeasureSpec(bounds.height().toInt(), 1073741824)
                        )
                    }
                }
            }
            return
        }
        LoggerRegistry.d("layoutChildren: width=$width, height=$height")
    }

    override fun onFailure(call: Call<Void>, t: Throwable) {
        t.toString()
        val activity = delegate as FeedbackActivity
        // Failure passes 0 and success passes 1 to FeedbackUiTask. Both are posted to the UI
        // thread because the task touches the activity.
        activity.runOnUiThread(FeedbackUiTask(activity, 0))
    }
    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        val activity = delegate as FeedbackActivity
        activity.runOnUiThread(FeedbackUiTask(activity, 1))
    }
}
