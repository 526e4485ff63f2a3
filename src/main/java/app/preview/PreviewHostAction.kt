package app.preview

import app.home3.ImageEditPresenter
import app.base.BaseActivity
import app.media.util.AndroidUtils
import presenter.PreviewPresenter

/**
 * An action of the recommendation preview, chosen by kind. Kinds 1 (the item went to the vault)
 * and 2 (its download was deleted) bring the pages and buttons up to date once the current item
 * has lost its media; kind 3 sets the current item's media as wallpaper.
 */
class PreviewHostAction(val host: ImageEditPresenter, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1, 2 -> {
                host.pagerAdapter?.notifyDataSetChanged()
                host.refreshLayout()
            }
            else -> {
                val media = (host.presenter as PreviewPresenter?)?.getMediaData(
                    (host.binding as app.binding.PreviewBinding).pager.currentItem
                ) ?: return
                val activity = host.activity as BaseActivity
                // A video becomes a live wallpaper; a picture opens the wallpaper screen.
                if (media.isVideo) {
                    activity.applyLiveWallpaper(media)
                } else {
                    AndroidUtils.openWallpaper(activity, media.resultAbsolutePath, 0)
                }
            }
        }
    }
}
