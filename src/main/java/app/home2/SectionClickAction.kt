package app.home2

import android.view.View

/**
 * Clicks of the recommendation section's header: 0 reloads the current keyword, 1 opens the
 * search screen empty, 2 opens it on the current keyword, 3 clears the keyword into an empty
 * search screen.
 */
class SectionClickAction(private val section: RecommendSection, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> section.currentKeyword?.let { section.search(it, true) }
            2 -> section.openSearch(section.currentKeyword ?: "")
            else -> section.openSearch("")
        }
    }
}
