/*
 * Fills one language row from a LanguageOption; refresh shows the mark only while that option
 * equals the adapter's currentData, and can rerun alone when the choice changes.
 */
package app.language

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickHandler
import com.google.android.gms.internal.play_billing.B_2

/**
 * One language row: its own name, its name in the app's language, and a mark when chosen.
 */
class LanguageViewHolder(val adapter: LanguageAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val checkView: ImageView = view.findViewById(2131362280)
    val nameView: TextView = view.findViewById(2131363197)
    val translatedView: TextView = view.findViewById(2131363164)
    /**
     * Null before the first bind, so refresh then hides the mark.
     */
    var selectedItem: LanguageOption? = null

    init {
        B_2.K(view, 100L, ClickHandler(5, this, adapter))
    }

    fun bind(option: LanguageOption) {
        selectedItem = option
        nameView.text = option.nativeName
        translatedView.setText(option.stringResId)
        refresh()
    }

    fun refresh() {
        // INVISIBLE keeps the mark's space, so rows don't shift.
        checkView.visibility = if (selectedItem != null && selectedItem == adapter.currentData) View.VISIBLE else View.INVISIBLE
    }
}
