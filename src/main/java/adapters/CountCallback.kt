package adapters

import com.brisafen.common.BaseApplication
import com.brisafen.common.R
import lock.adapter.SearchItem

/**
 * The share targets offered under a saved picture. There is one: the system share sheet, under
 * the title "Share".
 */
object CountCallback {

    val shareItems: List<SearchItem>
        get() = listOf(
            SearchItem(0, android.R.drawable.ic_menu_share, BaseApplication.instance?.getString(R.string.share_item))
        )
}
