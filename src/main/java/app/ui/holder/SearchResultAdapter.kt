package app.ui.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home2.HomeClickHandler
import app.home2.HomeEventHandler
import app.recommend.RecommendItem
import com.brisafen.home.R
import com.brisafen.home.ui.activity.HomeActivity

/**
 * The recommendation results in a staggered grid. Each row is a ResultHolder; the holders call
 * back on a click of the item, and on retry, download and wallpaper of its download state.
 */
class SearchResultAdapter(
    val activity: HomeActivity,
    val itemSpace: Int,
    val itemClick: HomeClickHandler,
    val onRetry: HomeEventHandler,
    val onDownload: HomeEventHandler,
    val onWallpaper: HomeEventHandler
) : RecyclerView.Adapter<ResultHolder>() {

    /**
     * Every holder created, so a changed item can be found among the shown rows.
     */
    val items = HashSet<ResultHolder>()

    /**
     * One flag per listed item, in list order; null until a list is submitted.
     */
    var selectedFlags: ArrayList<ItemFlag>? = null

    /**
     * Shows the list, or nothing for null. Every row is redrawn.
     */
    fun submitList(list: List<RecommendItem>?) {
        selectedFlags = list?.mapTo(ArrayList()) { ItemFlag(it, false) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_item_recommend, parent, false)
        val holder = ResultHolder(this, view)
        items.add(holder)
        return holder
    }

    override fun onBindViewHolder(holder: ResultHolder, position: Int) {
        val flag = selectedFlags?.getOrNull(position)
        val item = flag?.model
        if (flag == null || item == null) {
            holder.clear()
        } else {
            holder.bind(flag, item, position)
        }
    }

    override fun getItemCount(): Int = selectedFlags?.size ?: 0

    /**
     * Shows a loaded result list, which holds every item of its keyword so far: when it goes on
     * from the rows shown, only the further items are inserted below them; a list of another
     * keyword replaces the rows.
     */
    fun addItems(list: List<RecommendItem>?) {
        if (list.isNullOrEmpty()) return
        val flags = selectedFlags
        if (flags == null || flags.size > list.size || flags.indices.any { flags[it].model != list[it] }) {
            submitList(list)
            return
        }
        val start = flags.size
        list.subList(start, list.size).mapTo(flags) { ItemFlag(it, false) }
        notifyItemRangeInserted(start, list.size - start)
    }
}
