package adapters

import lock.adapter.SearchItem
import share.ShareTargets

/**
 * The share targets offered under a saved picture: the system share sheet, then the apps.
 */
object CountCallback {

    val shareItems: List<SearchItem>
        get() = ShareTargets.all()
}
