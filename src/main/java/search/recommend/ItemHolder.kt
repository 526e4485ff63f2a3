package search.recommend

import android.view.View

/**
 * Row holder of the suggestion list, kept as the row view's tag.
 */
class ItemHolder {
    lateinit var containerView: View
}
