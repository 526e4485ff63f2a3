package suggestions

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.brisafen.home.ui.recommend.search.RecommendSearchActivity

/**
 * The keyboard's search action returns the typed text, as the search button does.
 */
class SearchEditorActionListener(val activity: RecommendSearchActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false
        }
        activity.finishWithResult(view?.text?.toString().orEmpty())
        return true
    }
}
