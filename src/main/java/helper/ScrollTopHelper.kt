package helper

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the scroll-to-top button once the list is scrolled further than offset pixels from its
 * top, and hides it again nearer the top.
 */
class ScrollTopHelper(val offset: Int, val recyclerView: RecyclerView, val button: View) : RecyclerView.OnScrollListener() {

    init {
        button.visibility = View.GONE
        recyclerView.addOnScrollListener(this)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        button.visibility = if (recyclerView.computeVerticalScrollOffset() > offset) View.VISIBLE else View.GONE
    }
}
