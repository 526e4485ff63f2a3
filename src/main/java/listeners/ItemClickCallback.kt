package listeners

import album.model.FolderMediaItem
import analytics.AnalyticsHolder
import app.base.BaseActivity
import com.brisafen.album.AlbumRepeatActivity
import com.brisafen.album.AlbumSelectedActivity
import events.EventLogger
import logging.LoggerRegistry

/**
 * Picker callbacks. Kind 25 serves the repeat picker's grid, whose count changes refresh the strip
 * of chosen items; kind 26 serves the album picker's folder list, where a tapped folder becomes
 * current and the list closes.
 */
class ItemClickCallback(val activity: BaseActivity, val kind: Int) {

    /**
     * inAlbum is true when an item was added, false when one was taken away; only additions scroll
     * the strip to its end.
     */
    fun onAlbumItemClick(itemList: List<*>, inAlbum: Boolean) {
        val repeat = activity as AlbumRepeatActivity
        repeat.updateSelection(inAlbum)
        EventLogger.logEvent("album_click_item", null, LoggerRegistry.shared)
        AnalyticsHolder.firebaseAnalytics?.let {
            it.a.f(null, null, "album_click_item", false)
        }
    }

    fun onAlbumClick(folder: FolderMediaItem) {
        val selected = activity as AlbumSelectedActivity
        selected.currentFolder = folder
        selected.refreshMediaItems()
        selected.setChooseMode(false)
    }
}
