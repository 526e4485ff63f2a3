/*
 * Startup work for the search screen chosen by action: 0 fills the input from the search_key
 * extra, and any other value opens the keyboard on it.
 */
package search.recommend

import app.media.action.CommonUtils
import com.brisafen.home.ui.recommend.search.RecommendSearchActivity

class SearchInitRunnable(val activity: RecommendSearchActivity, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val text = activity.intent.getStringExtra("search_key")
                activity.binding.input.setText(text)
                val length = text?.length ?: 0
                // Selecting all only when text exists lets typing replace the prefilled query; a
                // missing extra counts as length 0.
                if (length > 0) {
                    activity.binding.input.selectAll()
                }
                activity.updateClearButton()
            }
            
            else -> {
                CommonUtils.showKeyboard(activity.binding.input)
            }
        }
    }
}
