/*
 * Finishes the search screen with the title of the tapped suggestion, read from the adapter's
 * items at the clicked position.
 */
package search.recommend

import android.view.View
import android.widget.AdapterView
import com.brisafen.home.ui.recommend.search.RecommendSearchActivity

class SuggestionClickListener(val activity: RecommendSearchActivity, val adapter: SuggestionAdapter) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val searchText = adapter.items[position].title
        activity.finishWithResult(searchText)
    }
}
