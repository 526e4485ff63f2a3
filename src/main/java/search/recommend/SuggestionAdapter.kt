/*
 * Backs the suggestion list of the search screen: items holds the current rows, SuggestionFilter
 * replaces its contents and calls notifyDataSetChanged, and getView renders each SearchTextItem as
 * one text line with an icon. Each row view is inflated once and then reused through the holder
 * kept in its tag.
 */
package search.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import app.click.ClickHandler
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.home.R
import com.brisafen.home.ui.recommend.search.RecommendSearchActivity

class SuggestionAdapter(val activity: RecommendSearchActivity) : BaseAdapter(), Filterable {
    val items = ArrayList<SearchTextItem>()

    override fun getCount(): Int = items.size

    /**
     * A new filter is made on each call, always bound to this adapter.
     */
    override fun getFilter(): Filter = SuggestionFilter(adapter = this)

    override fun getItem(position: Int): SearchTextItem = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ItemHolder
        var view = convertView
        // A recycled view that carries a tag was built here before, so its holder is reused
        // instead of inflating again.
        if (view?.tag != null) {
            holder = view.tag as ItemHolder
        } else {
            view = LayoutInflater.from(parent?.context).inflate(R.layout.item_search_txt, null, false)
            holder = ItemHolder()
            holder.containerView = view
            view.tag = holder
        }
        
        val item = items[position]
        val text = holder.containerView.findViewById<TextView>(R.id.first_line)
        val title = holder.containerView.findViewById<TextView>(R.id.second_line)
        val icon = holder.containerView.findViewById<ImageView>(R.id.icon_mime)
        val btn = holder.containerView.findViewById<ImageView>(R.id.item_icon_btn)
        text?.setText(item.title)
        // The second line is cleared and hidden on every bind, so a recycled row never shows stale
        // text.
        title?.setText(null)
        title?.visibility = View.GONE
        
        // The button shows only for items whose icon is ic_search_recent, the history entries.
        btn?.visibility = if (item.iconRes != R.drawable.ic_search_recent) View.GONE else View.VISIBLE
        
        if (btn != null) {
            B_2.K(btn, 100L, ClickHandler(17, item, this))
        }
        icon?.setImageResource(item.iconRes)
        return view
    }
}
