package app.language

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brisafen.common.R

/**
 * The languages to choose from, with the chosen one marked. It starts on the language in use.
 */
class LanguageAdapter(val context: Context) : RecyclerView.Adapter<LanguageViewHolder>() {
    val items: List<LanguageOption> = LanguageResolver.languages
    var currentData: LanguageOption? = LanguageResolver.getSelectedLanguage()

    /**
     * Every holder created, so a new choice can redraw them all.
     */
    val holders = HashSet<LanguageViewHolder>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.language_layout_item, parent, false)
        val holder = LanguageViewHolder(this, view)
        holders.add(holder)
        return holder
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
