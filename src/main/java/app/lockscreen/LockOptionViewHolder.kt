/*
 * Holds one choice row with its text view and label. The block registered on the row hands label
 * to the adapter's listener, cast to UiEventHandler.
 */
package app.lockscreen

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.choice.ChoiceAdapter
import app.home.nav.UiEventHandler

import com.google.android.gms.internal.play_billing.B_2

class LockOptionViewHolder(
    val callback: ChoiceAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val textView: TextView = itemView.findViewById(R.id.text_view)

    /**
     * Read when the block runs, not when it is registered, so the latest assignment is what gets
     * sent, or null if none was made.
     */
    var label: String? = null

    init {
        B_2.K(itemView, 100L) {
            (callback.listener as UiEventHandler).invoke(label)
        }
    }
}
