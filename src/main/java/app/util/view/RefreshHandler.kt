package app.util.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.HomeMediaController
import app.folder.HomeMediaPanel
import app.home2.RecommendSection
import app.rules.MediaCache

/**
 * Pull-to-refresh of the home pages. Kind 1 is the photo page and kind 3 the folder panel: both
 * start a new media scan and redraw from what is known now, which also stops the spinner. Kind 6
 * is the recommend page, which searches its current keyword again past the cache.
 */
class RefreshHandler(val owner: Any, val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            1 -> {
                MediaCache.startScan()
                (owner as HomeMediaController).reloadMedia()
            }
            3 -> {
                MediaCache.startScan()
                (owner as HomeMediaPanel).refreshData()
            }
            else -> {
                val section = owner as RecommendSection
                val keyword = section.currentKeyword
                if (keyword != null) {
                    section.search(keyword, true)
                } else {
                    section.binding.refreshLayout.isRefreshing = false
                }
            }
        }
    }
}
