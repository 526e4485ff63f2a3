/*
 * Row holder for ChoiceAdapter in mode 0, showing one FeedbackEntry's text and restyling itself by
 * whether that entry is in the adapter's selected set.
 */
package app.choice

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.play_billing.B_2
import app.click.ClickHandler
import feedback.FeedbackEntry
import util.CollectionUtils

class TextChoiceHolder(val adapter: ChoiceAdapter, val root: View) : RecyclerView.ViewHolder(root) {

    val label: TextView = root.findViewById(R.id.tv_label)

    var item: FeedbackEntry? = null

    init {
        // Registers a ClickHandler of kind 1 on the whole row, passing 0L where ChooseItemHolder
        // passes 100L.
        B_2.K(root, 0L, ClickHandler(1, this, adapter))
    }

    fun updateSelectionStyle() {
        // In this mode the adapter's listener field holds the set of selected entries
        val isChecked = CollectionUtils.contains(adapter.listener as HashSet<*>, item)
        // Colors are opaque ARGB values converted to Int: white when checked, black otherwise.
        label.setTextColor(if (isChecked) 0xffffffff.toInt() else 0xff000000.toInt())
        root.setBackgroundResource(
            if (isChecked) R.drawable.bg_choice_checked else R.drawable.bg_choice_unchecked
        )
    }
}
