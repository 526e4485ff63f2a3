package app.callbacks

import app.function.TwoArgFunction
import app.home.nav.GalleryDataSource
import app.layout.GalleryNav
import com.brisafen.common.media.data.MediaData
import home.HomeItemBean

/**
 * A tap on a media cell of the photo page (kind 0) opens the gallery on it, paging through the
 * media the grid shows. While items are being selected the adapter handles taps itself.
 */
class ItemClickHandler(val presenter: HomeMediaController, val kind: Int) : TwoArgFunction {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // The adapter hands over the tapped row and its list; a date row carries no media.
        val media = (p1 as HomeItemBean).mediaData ?: return Unit
        if (presenter.viewMode == SelectMode.NORMAL) {
            val list = ArrayList<MediaData>()
            presenter.mediaGridAdapter.items?.forEach { item -> item.mediaData?.let { list.add(it) } }
            if (!list.contains(media)) list.add(0, media)
            val index = list.indexOf(media)
            GalleryNav.openGallery(presenter.homeActivity, GalleryDataSource(list, index, 2, null, 0))
        }
        return Unit
    }
}
