/*
 * Routes each LiveData emission to a handler picked by the kind fixed at construction, casting
 * both the held target and the emitted value to the types that handler expects. Kinds 0 through 16
 * have their own branches, and any other kind falls to the settings-screen branch. Most branches
 * push the change straight into views or view models: they set favorite badges on bound grid
 * holders, refresh and re-publish folder lists, notify pager adapters after a save, and close or
 * show premium screens once billing reports a purchase. A target or value of the wrong type for
 * the kind throws at the cast.
 */
package app.callbacks

import android.view.View
import androidx.lifecycle.Observer
import app.folder3.MediaViewHolder as FolderMediaViewHolder
import app.gallery.MediaViewHolder as GalleryMediaViewHolder
import app.gallery.SecretAlbumController
import app.gallery.dialog.MediaViewHolder as DialogMediaViewHolder
import app.imageedit.SaveMode
import logging.LoggerRegistry
import app.pageswitch.SecretPageController
import app.dialog2.PremiumDialog
import app.media.folder2.MediaFolderManager
import com.brinelin.image.save.EditSaveActivity
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import com.brisafen.common.premium.PremiumActivity
import com.brisafen.gallery.GalleryActivity
import com.brisafen.home.ui.activity.SettingActivity
import com.brisafen.home.ui.medialist.MediaListActivity
import com.brisafen.home.ui.recommend.preview.PreviewActivity
import dialog.PremiumDialog as DialogPremiumDialog
import app.billing.BillingLifecycle
import app.picker.FolderPicker
import app.trash.TrashManager
import app.home2.RecommendSection
import app.recommend.RecommendItem
import app.ui.holder.ItemFlag
import app.ui.holder.ResultHolder
import app.home3.ImageEditPresenter
import presenter.PreviewPresenter
import app.editresult.EditResultMessage
import preview.PreviewPagerAdapter
import preview.PictureHolder
import preview.VideoHolder
import secret.folder.ui.SecretFolderViewModel
import app.folder.FolderListViewModel
import album.viewmodel.AlbumViewModel
import app.folder2.TrashMediaViewModel

/**
 * The kind must match the target's class, because every branch casts target with as and no branch
 * checks the type first.
 */
class LiveDataObserver(private val target: Any, private val kind: Int) : Observer<Any?> {

    /**
     * Every branch casts o to a non-null type, so a null emission throws for any kind.
     */
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                val data = o as MediaData
                val adapter0 = (target as HomeMediaController).mediaGridAdapter
                // With no adapter there are no holders to update, and the emission is dropped.
                if (adapter0 != null) {
                    // Matching is by path, so every bound holder showing the same file gets its
                    // favorite icon set from isCollect, not just the first one found.
                    for (item in adapter0.boundHolders) {
                        val holder = item as MediaViewHolder
                        if ((data.path == holder.mediaData?.path)) {
                            holder.favoriteIcon.setVisibility(if (data.isCollect) View.VISIBLE else View.GONE)
                        }
                    }
                }
            }
            1 -> {
                val list = o as ArrayList<*>
                LoggerRegistry.logger.d { "MediaViewModelTT:: init: onFolderListListener " }
                val viewModel = target as FolderListViewModel
                // The emitted list replaces the view model's full folder list, and the rebuilt
                // allFolderList, not the raw emission, is what goes out through folderLiveData.
                viewModel.refreshAllFolderList(list as ArrayList<Any?>)
                val folders = viewModel.allFolderList
                viewModel.folderLiveData.i(folders)
            }
            // This is the same path-matching favorite refresh as kind 0, run against the media
            // list screen's view holders.
            2 -> {
                val data = o as MediaData
                val adapter0 = (target as MediaListActivity).adapter
                if (adapter0 != null) {
                    for (item in adapter0.viewHolders) {
                        val holder = item as DialogMediaViewHolder
                        if ((data.path == holder.mediaData?.path)) {
                            holder.favoriteIcon.setVisibility(if (data.isCollect) View.VISIBLE else View.GONE)
                        }
                    }
                }
            }
            3 -> {
                val data = o as FolderData
                val folder = TrashManager.currentFolder
                val viewModel = target as TrashMediaViewModel
                // The folder assigned here comes from TrashManager.currentFolder, and it is set
                // before the callback runs so that the callback sees the new folderData.
                viewModel.folderData = folder
                viewModel.callback.invoke()
            }
            4 -> {
                val item = o as RecommendItem
                val adapter0 = (target as RecommendSection).resultAdapter
                for (holder in adapter0.items as HashSet<ResultHolder>) {
                    // A null selectedFlags list, an index past its end, or a null flag all skip
                    // the holder; for example, holder.index 3 with only two flags is skipped.
                    val flag = adapter0.selectedFlags?.getOrNull(holder.index) as ItemFlag? ?: continue
                    if (flag.model?.id != item.id) continue
                    // A holder already showing this same flag is cleared, while any other holder
                    // whose flag points at this item is rebound with the flag, the item and its
                    // own index.
                    if (flag == holder.selectedFlag) holder.clear() else holder.bind(flag, item, holder.index)
                }
            }
            5 -> {
                val result = o as Int
                LoggerRegistry.logger.debug(EditResultMessage(result, 0))
                // Only a result of 1 during a replace-mode save leads to a pager refresh, and
                // other results are only logged; the 0 passed to EditResultMessage tags this
                // screen, while kind 9 passes 2.
                if (result == 1 && EditSaveActivity.saveTask == SaveMode.SAVE_REPLACE) {
                    val presenter = (target as PreviewActivity).controller4
                    if (presenter != null) {
                        LoggerRegistry.logger.d { "onResume: firstData: null" }
                        (presenter.pagerAdapter as PreviewPagerAdapter?)?.notifyDataSetChanged()
                    }
                }
            }
            6 -> {
                val item = o as RecommendItem
                val presenter = target as ImageEditPresenter
                // The emitted item is looked up among the presenter's download items by equality,
                // and the list's own element is used from here on instead of the emitted instance.
                val recommendItem = ((presenter.presenter as PreviewPresenter).downloadItems as ArrayList<*>)
                    .firstOrNull { (it as RecommendItem) == item } as RecommendItem?
                if (recommendItem != null) {
                    // presenter.invoke runs before the holders are refreshed, so updateLoadState
                    // reads the item after the presenter has handled it.
                    presenter.invoke(recommendItem)
                    val adapter0 = presenter.pagerAdapter as PreviewPagerAdapter?
                    if (adapter0 != null) {
                        // Each video and picture holder bound to the item gets its progress views
                        // updated; video holders pass their play button and picture holders their
                        // retry button as the fourth view.
                        for (holder in adapter0.videoHolders as HashSet<VideoHolder>) {
                            if (holder.item == recommendItem)
                                PreviewPagerAdapter.updateLoadState(holder.adapter, holder.item, holder.progressLayout, holder.playButton, holder.progressText)
                        }
                        for (holder in adapter0.pictureHolders as HashSet<PictureHolder>) {
                            if (holder.item == recommendItem)
                                PreviewPagerAdapter.updateLoadState(holder.adapter, holder.item, holder.progressLayout, holder.retryButton, holder.progressText)
                        }
                    }
                }
            }
            7 -> {
                o as Boolean
                val activity = target as PremiumActivity
                // The Boolean value is not read; the branch checks BillingLifecycle.isPurchased
                // itself and finishes the screen only when it is true.
                if (BillingLifecycle.isPurchased) activity.finish()
            }
            8 -> {
                val list = o as ArrayList<*>
                (target as AlbumViewModel).submitList(list as ArrayList<Any?>)
            }
            9 -> {
                val result = o as Int
                LoggerRegistry.logger.debug(EditResultMessage(result, 2))
                // This mirrors kind 5 for the gallery screen, logging with 2 and notifying
                // controller2's pager adapter.
                if (result == 1 && EditSaveActivity.saveTask == SaveMode.SAVE_REPLACE) {
                    val controller = (target as GalleryActivity).controller2
                    if (controller != null) {
                        LoggerRegistry.logger.d { "onResume: firstMediaData: null" }
                        controller.pagerAdapter?.notifyDataSetChanged()
                    }
                }
            }
            // This is the same path match for the secret album grid, setting collectIconView
            // instead.
            10 -> {
                val data = o as MediaData
                val adapter0 = (target as SecretAlbumController).adapter
                if (adapter0 != null) {
                    for (item2 in adapter0.boundHolders) {
                        val holder = item2 as GalleryMediaViewHolder
                        if ((data.path == holder.mediaData?.path)) {
                            holder.collectIconView.setVisibility(if (data.isCollect) View.VISIBLE else View.GONE)
                        }
                    }
                }
            }
            11 -> {
                // refreshEmptyState is called with false on every emission, whatever the list
                // holds.
                val itemPrivateMedia = o as ArrayList<*>
                (target as SecretPageController).refreshEmptyState(false)
            }
            12 -> {
                // Any emission, true or false, makes the dialog recompute its button visibility.
                o as Boolean
                (target as PremiumDialog).updateButtonVisibility()
            }
            13 -> {
                val list = o as ArrayList<*>
                LoggerRegistry.logger.d { "SecretFolderViewModelTT:: init: onFolderListListener " }
                // The folder list is re-read from MediaFolderManager with false rather than taken
                // from the emission, then passed through refreshAllFolderList and republished as
                // allFolders.
                val privateFolder = MediaFolderManager.instance.getFolderList(false)
                val viewModel = target as SecretFolderViewModel
                viewModel.refreshAllFolderList(privateFolder as ArrayList<FolderData>)
                val folders = viewModel.allFolders
                viewModel.folderLiveData.i(folders)
            }
            // This is the same path match for the secret folder's media list, toggling the badge
            // view.
            14 -> {
                val data = o as MediaData
                val adapter0 = (target as com.brisafen.secret.ui.folder.medialist.MediaListActivity).mediaAdapter
                if (adapter0 != null) {
                    for (item in adapter0.viewHolders) {
                        val holder = item as FolderMediaViewHolder
                        if ((data.path == holder.media?.path)) {
                            holder.badge.setVisibility(if (data.isCollect) View.VISIBLE else View.GONE)
                        }
                    }
                }
            }
            15 -> {
                val list = o as ArrayList<*>
                // As in kind 13, the picker gets MediaFolderManager's list for false, not the
                // emitted one.
                val privateFolder = MediaFolderManager.instance.getFolderList(false)
                (target as FolderPicker).refreshFolderList(privateFolder)
            }
            16 -> {
                o as Boolean
                val dialog = target as DialogPremiumDialog
                // The dialog is dismissed only when BillingLifecycle.isPurchased is true; the
                // emitted Boolean is not read.
                if (BillingLifecycle.isPurchased) dialog.dismiss()
            }
            else -> {
                // Any unknown kind lands here and expects a SettingActivity target; its container
                // shows only while isPremium() is true, and a null binding or container makes the
                // call a no-op.
                o as Boolean
                (target as SettingActivity).binding?.linearContainer?.setVisibility(if (BillingLifecycle.isPremium()) View.VISIBLE else View.GONE)
            }
        }
    }

}
