/*
 * Lets the user pick between minLimit and maxLimit media items from device folders. The screen has
 * a vertical folder list, a four-column media grid and a horizontal strip of picked items.
 * setupViews runs once per instance, from init and again from onStart, and only once
 * hasStorageAccess() is true; it reads the limits from the intent, builds the three adapters and
 * loads folders. loadFolders asks AlbumViewModel for folders of chooseType and keeps the open
 * folder by id, falling back to the one flagged isAllFolder. refreshMediaItems then copies that
 * folder's items into the grid. updateSelection mirrors the grid adapter's selectedItems into the
 * strip, the count label and the confirm button.
 */
package com.brisafen.album

import app.folder.MediaActionHandler as FolderMediaActionHandler
import album.adapter.FolderListAdapter
import album.adapter.MediaGridAdapter2
import album.adapter.RepeatAlbumAdapter
import albumbinding.AlbumRepeatBinding
import album.model.FolderMediaItem
import albumui.AlbumLazyProvider
import album.viewmodel.AlbumViewModel
import albumui.AnimationListenerAdapter
import albumui.CountCallbackImpl
import albumui.RepeatClickHandler
import app.base.BaseActivity
import app.rules.MediaCache
import app.callbacks.AnimatorUpdater
import app.callbacks.FunctionObserver
import com.bumptech.glide.c_2
import com.google.android.gms.internal.play_billing.B_2
import app.task3.SpacingItemDecoration
import handlers.MediaActionHandler
import listeners.ItemClickCallback
import app.config.MultiCallback
import app.media.util.MediaUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent

/**
 * 相册-重复项
 * AlbumRepeatActivity
 */
class AlbumRepeatActivity : BaseActivity() {

    /**
     * Set once setupViews gets past its storage check; it stops the adapters being rebuilt on each
     * onStart and gates the MediaCache work there.
     */
    var loaded = false

    /** 最少选中数量 */
    var minLimit = 1

    /** 最多选中数量 */
    var maxLimit = 10

    /** 结果 */
    var resultCode = DEFAULT_INT

    /** 选择的媒体类型 */
    var chooseType = 3

    /** 是否处于选择模式 */
    var selected = false

    /**
     * Null until init inflates the layout; every view access goes through ?.run, so any call made
     * before that does nothing.
     */
    var binding: AlbumRepeatBinding? = null

    /** 相册的viewModel */
    val viewModel = c_2.H(AlbumLazyProvider(this, 0))

    /**
     * Folder whose items fill the grid; loadFolders replaces it, and it may become null when no
     * folder in the new list matches.
     */
    var currentFolder: FolderMediaItem? = null

    /** 文件夹适配器 */
    var folderAdapter: FolderListAdapter? = null

    /** 媒体内容 适配器 */
    var mediaAdapter: MediaGridAdapter2? = null

    /** 选中的作品 */
    var selectedAdapter: RepeatAlbumAdapter? = null

    var animating = false

    var animationOffset = 0

    /**
     * Built on the first setChooseMode call and reused after that, so its update and end listeners
     * are added only once.
     */
    var chooseAnimator: ValueAnimator? = null

    val clickHandler = MultiCallback(this, 21)

    val folderClickListener = MediaActionHandler(this, 25)

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val color = B_2.r(R.attr.theme_color_bg_primary, this)
        applySystemBarColors(color, color)
        // Inflated before setupViews runs, because setupViews reaches every view through binding.
        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.album_repeat) as AlbumRepeatBinding?
        binding?.run {
            rlTitleBar
        }?.run {
            MediaUtils.postToView(this, this@AlbumRepeatActivity)
        }
        setupViews()
    }

    override fun onStart() {
        super.onStart()
        setupViews()
        // Once views exist, a ready cache starts a scan; otherwise lastSyncTime is moved 15000 ms
        // past now, e.g. an elapsedRealtime of 1000000 gives 1015000.
        if (loaded) {
            if (MediaCache.isCacheReady()) {
                MediaCache.startScan()
            } else {
                MediaCache.lastSyncTime = SystemClock.elapsedRealtime() + 15000L
            }
        }
    }

    /**
     * 选择
     * setChooseMode
     * @param is_choose Boolean
     */
    fun setChooseMode(is_choose: Boolean) {
        selected = is_choose
        binding?.run {
            rivChoose
        }?.run {
            setIsChoose(selected)
        }
        // Created lazily; each later call only restarts the same 0-to-1 animation of 300 ms.
        if (null == chooseAnimator) {
            chooseAnimator = ValueAnimator.ofFloat(0F, 1F)
            chooseAnimator?.setDuration(300)
            chooseAnimator?.addUpdateListener(AnimatorUpdater(this, 6))
            chooseAnimator?.addListener(AnimationListenerAdapter(0))
        }
        // A synthetic ACTION_CANCEL ends any touch the grid is tracking, so a press or drag that
        // began before the mode switch does not carry into the new mode.
        binding?.run {
            rvMedia
        }?.dispatchTouchEvent(MotionEvent.obtain(
            SystemClock.uptimeMillis(),
            SystemClock.uptimeMillis(),
            MotionEvent.ACTION_CANCEL,
            0F,
            0F,
            0
        ))
        chooseAnimator?.start()
    }

    fun setupViews() {
        // Returns without setting loaded, so a later onStart tries again once access has been
        // granted.
        if (!hasStorageAccess()) {
            return
        }
        if (loaded) {
            return
        }
        // Marked before the view work, so setup is not repeated even if binding is still null at
        // this point.
        loaded = true
        binding?.run {

            // 结果
            resultCode = intent.getIntExtra("result_code_tag", DEFAULT_INT)
            // 最小选中数量
            minLimit = intent.getIntExtra("choose_min_limit_tag", 1)
            // 最多选中数量
            maxLimit = intent.getIntExtra("choose_max_limit_tag", 10)
            // 选择的媒体类型
            chooseType = intent.getIntExtra("choose_type_ag", 3)

            /*-------------------标题-----------------------------*/
            tvTitle.setText(String.format(resources.getString(R.string.select_photo_limit), minLimit, maxLimit))

            /*-------------------文件夹-----------------------------*/
            val callback = com.applovin.impl.sdk.utils.b_2(10, this@AlbumRepeatActivity, this)
            // Posted to the folder list's message queue, so the runnable runs after the current
            // layout pass instead of right away.
            rvFolders.post(callback)
            // Orientation 1 is LinearLayoutManager.VERTICAL.
            rvFolders.setLayoutManager(LinearLayoutManager(this@AlbumRepeatActivity, 1, false))
            folderAdapter = FolderListAdapter(this@AlbumRepeatActivity, folderClickListener)
            rvFolders.setAdapter(folderAdapter)
            /*-------------------相册内容列表-----------------------------*/
            mediaAdapter = MediaGridAdapter2(this@AlbumRepeatActivity, maxLimit, AlbumLazyProvider(this@AlbumRepeatActivity, 1), FolderMediaActionHandler(3, this@AlbumRepeatActivity, this), ItemClickCallback(this@AlbumRepeatActivity, 25))
            rvMedia.setAdapter(mediaAdapter)
            // Four columns.
            rvMedia.setLayoutManager(GridLayoutManager(this@AlbumRepeatActivity, 4))
            /*-------------------选中的作品列表-----------------------------*/
            selectedAdapter = RepeatAlbumAdapter(this@AlbumRepeatActivity, CountCallbackImpl(this@AlbumRepeatActivity, 1))
            rvSelected.setAdapter(selectedAdapter)
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, which gives the picked items a
            // single scrolling row.
            rvSelected.setLayoutManager(LinearLayoutManager(this@AlbumRepeatActivity, 0, false))
            //分割布局
            val ds = resources.getDimension(R.dimen.repeat_album_list_space).toInt()
            // The spacing dimension is truncated to whole pixels before it goes to the decoration.
            rvSelected.addItemDecoration(SpacingItemDecoration(ds, 1))
            /*-------------------加载文件夹-----------------------------*/
            loadFolders(true)
            /*-------------------刷新选中内容数量-----------------------------*/
            updateSelection(false)
        }

        // 选择模式
        binding?.run {
            llChooseMode
        }?.run {
            B_2.K(this, 100L, RepeatClickHandler(this@AlbumRepeatActivity, 0))
        }
        // 返回按钮
        binding?.run {
            ivBack
        }?.run {
            B_2.K(this, 100L, RepeatClickHandler(this@AlbumRepeatActivity, 1))
        }
        // 确定按钮
        binding?.run {
            tvConfirm
        }?.run {
            B_2.K(this, 100L, RepeatClickHandler(this@AlbumRepeatActivity, 2))
        }
        binding?.run {
            ivAction
        }?.run {
            B_2.K(this, 100L, RepeatClickHandler(this@AlbumRepeatActivity, 3))
        }
        /*-------------------事件-----------------------------*/
        (viewModel.value as AlbumViewModel).folderUpdates.e(this, FunctionObserver(9, CountCallbackImpl(this, 0)))

    }

    /**
     * 显示选中的菜单
     * updateSelection
     * @param do_scroll Boolean
     */
    fun updateSelection(do_scroll: Boolean) {
        // Nothing to mirror until setupViews has built the grid adapter.
        val adapter = mediaAdapter ?: return
        // This list is copied below, so the strip keeps its own list instead of sharing the grid
        // adapter's.
        val list = adapter.selectedItems
        //选中数组
        val selections = ArrayList(list)
        //刷新选中列表
        selectedAdapter?.run {
            selectedAdapter
        }?.submitList(selections)
        //总数
        val size = selections.size
        // Scrolls only when asked and there is at least one pick; with 3 picks it scrolls the
        // strip to index 2, the last entry.
        if (size > DEFAULT_INT && do_scroll) {
            binding?.run {
                rvSelected
            }?.run {
                smoothScrollToPosition(size - 1)
            }
        }
        binding?.run {
            tvCount
        }?.run {
            // The label shows the count in parentheses, e.g. "(3)".
            setText(String.format("(%d)", size))
        }
        binding?.run {
            tvConfirm
        }?.run {
            // With the default minLimit of 1, confirm stays disabled until one item is picked.
            this.setEnabled(list.size >= minLimit)
        }
    }

    /**
     * 刷新内容
     */
    fun refreshMediaItems() {
        val items = currentFolder?.curMediaList

        // When currentFolder or its list is null, the grid keeps its previous items.
        items?.run {
            mediaAdapter?.run {
                // A fresh copy followed by a full notifyDataSetChanged, so every grid cell is
                // rebound.
                this.mediaItems = ArrayList(items)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * 根据媒体类型加载相应的文件夹封面、名称的内容
     * @param need_limit Boolean
     */
    fun loadFolders(need_limit: Boolean) {
        // The id is read before the reload so that the same folder stays open after a refresh;
        // with no folder open yet, the all-media folder is chosen.
        val folderId = currentFolder?.folder?.folderId
        val folders = (viewModel.value as AlbumViewModel).loadFolderItems(chooseType, need_limit)
        if (null != folderId) {
            var newFolder: FolderMediaItem? = null
            folders?.run {
                newFolder = firstOrNull { it.folder.folderId == folderId }
            }
            // Becomes null if that folder is gone from the new list; refreshMediaItems then leaves
            // the grid as it was.
            currentFolder = newFolder
        } else {
            var newFolder: FolderMediaItem? = null
            folders?.run {
                newFolder = firstOrNull { it.folder.isAllFolder }
            }
            currentFolder = newFolder
        }
        folderAdapter?.run {
            // A null result keeps the adapter's previous folders but still redraws them.
            if (null != folders) {
                this.folders = ArrayList(folders)
            }
            notifyDataSetChanged()
        }
        refreshMediaItems()
    }

    companion object {
        /**
         * Used as the default result code and as the zero threshold for the pick count.
         */
        const val DEFAULT_INT = 0
    }

}
