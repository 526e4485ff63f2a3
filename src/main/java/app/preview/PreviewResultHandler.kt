/*
 * Acts as a one-argument callback whose constructor type decides how the argument is read: an
 * activity result for the preview's delete and folder actions, or a Boolean for playback state,
 * auto-advance and deletion completion. For result code 1101, a second instance of type 3 is
 * created and holds the pager position at that moment. That instance is wrapped in an ActionLambda
 * and passed to a MediaBatchCoroutine launched on the IO scope. When it is invoked with true, it
 * removes that position from the presenter on the UI thread. Every branch returns Unit.
 */
package app.preview

import app.database.ActionLambda
import androidx.activity.result.ActivityResult
import com.brisafen.common.media.data.FolderData
import com.brisafen.home.ui.recommend.preview.PreviewActivity
import app.home3.ImageEditPresenter
import app.binding.PreviewBinding
import cache.FolderCache
import kotlinx.coroutines.launch
import logging.LoggerRegistry
import app.log.LogDispatcher
import mainthread.MessageUtils
import app.media.action.MediaBatchCoroutine
import app.config.MediaShareHelper
import presenter.PreviewPresenter
import app.recommend.RecommendItem
import app.gallery.scope.ThreadPool

/**
 * The argument is cast without a check, so type 0 must receive an ActivityResult and every other
 * type a Boolean, or the cast throws.
 */
class PreviewResultHandler(val previewActivity: ImageEditPresenter, val type: Int) : (Any?) -> Any? {
    /**
     * Stays -1 unless the 1101 path sets it on the type-3 instance it creates; only the last
     * branch reads it.
     */
    private var deletedPos: Int = -1

    override fun invoke(p: Any?): Any? {
        val unitInstance: Unit
        when (this.type) {
            0 -> {
                val activityResult = p as ActivityResult
                val resultCode = activityResult.resultCode
                // Only result codes 1101 and 1102 are handled; any other code does nothing.
                if (resultCode == 1101) {
                    val presenter = this.previewActivity.presenter as PreviewPresenter
                    val pos = (this.previewActivity.binding as PreviewBinding).pager.getCurrentItem()
                    // Called once the media has been deleted
                    val deleteCallback = PreviewResultHandler(this.previewActivity, 3)
                    deleteCallback.deletedPos = pos
                    val previewActivity = this.previewActivity.activity as PreviewActivity
                    val recommendItem = presenter.items.getOrNull(pos) as RecommendItem?
                    if (recommendItem != null) {
                        val data = recommendItem.media
                        if (data != null) {
                            // The batch coroutine takes a selection list, so the single media item
                            // is wrapped in a one-element list.
                            val emptyList = arrayListOf(data)
                            // The cached folder list is consumed once
                            val cachedFolders = FolderCache.pendingFolders
                            FolderCache.pendingFolders = null
                            // Only the first cached folder is used, e.g. [A, B] yields A; a
                            // missing or empty list yields null.
                            val data2 = if (cachedFolders == null) null else cachedFolders.getOrNull(0) as FolderData?
                            val actionLambda = ActionLambda(15, recommendItem, deleteCallback)
                            LogDispatcher.logDebugLazy({ "deleteMedia: select list: " + emptyList + ", currentFolder: " + data2 })
                            // Without a current folder no deletion is launched, so the type-3
                            // callback is never invoked from here and the item stays in the pager.
                            if (data2 != null) {
                                ThreadPool.ioScope.launch(block = MediaBatchCoroutine(previewActivity, emptyList, data2, actionLambda))
                            }
                        }
                    }
                } else if (resultCode == 1102) {
                    val presenter3 = this.previewActivity.presenter as PreviewPresenter
                    val pos = (this.previewActivity.binding as PreviewBinding).pager.getCurrentItem()
                    val previewActivity = this.previewActivity.activity as PreviewActivity
                    // This path uses mediaAt, while the 1101 path looks up the RecommendItem and
                    // reads its media.
                    val data3 = presenter3.mediaAt(pos)
                    if (data3 != null) {
                        val list = arrayListOf(data3)
                        val cachedFolders2 = FolderCache.pendingFolders
                        // The cache is cleared on this path only when media is found at the
                        // current position, as on the 1101 path.
                        FolderCache.pendingFolders = null
                        MediaShareHelper.shareFolder(
                            previewActivity, list,
                            if (cachedFolders2 == null) null else cachedFolders2.getOrNull(0) as FolderData?
                        )
                    }
                }
                unitInstance = Unit
            }
            1 -> {
                val bool = p as Boolean
                if (LogDispatcher.isLoggable()) {
                    var message: String? = null
                    for (dispatcher in LoggerRegistry.dispatchers) {
                        if (message == null) {
                            if (LogDispatcher.isLoggable()) {
                                message = "initView: playListener: $bool"
                            }
                        }
                        dispatcher.log(3, message, null)
                    }
                }
                // A true value leaves full screen and false enters it.
                if (!bool) {
                    this.previewActivity.setFullScreen(true)
                } else {
                    this.previewActivity.setFullScreen(false)
                }
                unitInstance = Unit
            }
            2 -> {
                val bool2 = p as Boolean
                if (bool2) {
                    // The current page is read inside the runnable, so the pager advances one page
                    // from wherever it stands when the runnable runs.
                    MessageUtils.runOnMainThread(Runnable {
                        val previewBinding = this.previewActivity.binding as PreviewBinding
                        previewBinding.pager.setCurrentItem(previewBinding.pager.getCurrentItem() + 1)
                    })
                }
                unitInstance = Unit
            }
            else -> {
                val bool3 = p as Boolean
                if (bool3) {
                    val previewActivity2 = this.previewActivity.activity as PreviewActivity
                    // The position is the one captured when the deletion was started.
                    // The activity finishes once the last item is gone.
                    previewActivity2.runOnUiThread(Runnable {
                        val presenter6 = this.previewActivity.presenter as PreviewPresenter
                        presenter6.removeItemAt(this.deletedPos)
                        if (presenter6.isEmpty()) {
                            previewActivity2.finish()
                        }
                    })
                }
                unitInstance = Unit
            }
        }
        return unitInstance
    }
}
