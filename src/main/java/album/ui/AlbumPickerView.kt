/*
 * Shows a five-column media grid under a folder list that slides down over it, with folders loaded
 * by a view model scoped to this view's own ViewModelStore. Construction inflates the layout,
 * wires both adapters and loads once with force. Attaching reloads without force, and picking a
 * folder stores it and reloads with force after 200 ms. refreshMedia keeps the current folder by
 * its id, or falls back to the folder flagged isAllFolder. It then copies the folder list and that
 * folder's media into the adapters. setChosen opens or closes the list by animating its vertical
 * offset between -albumHeight and 0, where albumHeight comes from onSizeChanged.
 */
package album.ui

import album.adapter.FolderClickListener
import album.adapter.FolderListAdapter
import album.adapter.MediaCallbackHolder
import album.binding.AlbumPickerBinding
import album.model.FolderMediaItem
import album.viewmodel.AlbumViewModel

import android.animation.ValueAnimator
import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.animation.AnimationEndListener
import app.log.LogDispatcher
import logging.LoggerRegistry
import app.util.click

class AlbumPickerView @JvmOverloads constructor(context: Context) :
    FrameLayout(context, null, 0), ViewModelStoreOwner {
    /**
     * Backs the lazy albumViewModel lookup done through ViewModelProvider(this).
     */
    override val viewModelStore = ViewModelStore()
    val contentView: View
    val dataBinding: AlbumPickerBinding?
    private val albumViewModel: AlbumViewModel by lazy { ViewModelProvider(this)[AlbumViewModel::class.java] }
    private val mediaAdapter: MediaCallbackHolder
    private var folderAdapter: FolderListAdapter ?=null
    /**
     * Media type passed to loadAlbums on every refresh.
     */
    private val mediaType: Int = 1
    /**
     * Set only after the constructor's first refreshMedia, so folder clicks arriving earlier are
     * ignored.
     */
    private var initDone = false

    private var animator: ValueAnimator? = null
    private var chosen = false//是否已经选定
    /**
     * Distance the folder list is hidden above its place: view height minus the title height, 0
     * until the first onSizeChanged.
     */
    private var albumHeight = 0

    //回调监听
    private var listener: ItemActionListener? = null
    private var clickListener: ItemClickListener2? = null
    private var folderData: FolderMediaItem? = null

    /**
     * Creates the animator once and reuses it. Opening plays it from 0 to 1, closing plays it back.
     */
    fun setChosen(isChosen: Boolean) {//用于切换相簿
        chosen = isChosen
        dataBinding?.run {
            if (isChosen) {
                chooseImage.setIsChoose(true)
            } else {
                chooseImage.setIsChoose(false)
            }
            if (null == animator) {
                animator = ValueAnimator.ofFloat(0F, 1F)
                animator?.duration = 300
                animator?.addUpdateListener(ValueAnimator.AnimatorUpdateListener {
                    // Fraction 0 puts the list at -albumHeight (hidden), fraction 1 at 0; with
                    // albumHeight 800 and fraction 0.25 the offset is -800 * 0.75 = -600.
                    folderList.translationY = -albumHeight * (1F - it.animatedFraction)
                })
                animator?.addListener(AnimationEndListener { })
            }
            // A synthetic ACTION_CANCEL sent to the grid ends any touch gesture in progress before
            // the list moves over it.
            val down = MotionEvent.obtain(
                SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0f, 0f, 0
            )
            mediaGrid.dispatchTouchEvent(down)
            // reverse() runs from the current fraction back to 0, so closing while the list is
            // still opening turns around from where it is.
            if (isChosen) animator?.start() else animator?.reverse()
        }
    }

    fun refreshMedia(force: Boolean) {
        val last = folderData
        val lastFId = last?.folder?.folderId
        var lastItem: FolderMediaItem? = null
        // If the view model returns null, folderData becomes null and neither adapter is touched.
        val tempList = albumViewModel.loadAlbums(mediaType, force)
        // Keeps the selected folder by folderId, otherwise takes the isAllFolder one; with no
        // match the grid keeps its old items.
        folderData = if (lastFId != null) {
            tempList?.find { lastFId == it.folder.folderId }
        } else {
            tempList?.find { it.folder.isAllFolder }
        }
        folderAdapter?.run {
            // Both adapters get their own ArrayList copies of the loaded lists.
            tempList?.let { folders = ArrayList(it) }
            notifyDataSetChanged()
        }

        folderData?.let { lastItem = it }

        lastItem?.let { that ->
            that.curMediaList?.let {
                mediaAdapter.items = ArrayList(it)
                mediaAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reloads without force on every attach, keeping the current folder.
        refreshMedia(false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        dataBinding?.run {
            // Example: height 1000 and a 200 px title give albumHeight 800.
            albumHeight = h - context.resources.getDimension(R.dimen.album_title_height).toInt()
            // The message is built once and shared by all registered loggers.
            if (LogDispatcher.isLoggable()) {
                var message: String? = null
                for (logger in LoggerRegistry.loggers) {
                    if (message == null && LogDispatcher.isLoggable()) {
                        message = "onSizeChanged: albumHeight: $albumHeight"
                    }
                    logger.log(Log.DEBUG, message, null)
                }
            }
            // Places the list in its hidden position, albumHeight above its laid-out place.
            folderList.translationY = -albumHeight.toFloat() //默认向上滑动
        }
    }

    /**
     * Passes every grid event to the listener first, then closes the folder list when the event's
     * tag is closeSwitch.
     */
    private fun onItemAction(event: ValueEvent?) {
        //监听回调通知, 向上层
        this.listener?.onItemAction(event)
        //关闭列表, 选择其他相簿时, 调整背景
        event?.run {
            if (tag == "closeSwitch") {
                setChosen(false)
            }
        }
    }

    fun setListener(listener: ItemActionListener?) {
        this.listener = listener
    }

    init {
        // Stores the picked folder so the delayed forced refresh finds it again by folderId.
        val folderClickListener = FolderClickListener { folder ->
            if (initDone) {
                folderData = folder
                postDelayed(Runnable { refreshMedia(true) }, 200L)
            }
        }

        // Inflated without attaching, then added as this view's child.
        contentView = LayoutInflater.from(context).inflate(R.layout.album_picker, this, false)
        dataBinding = DataBindingUtil.bind(contentView)
        addView(contentView)
        // Grid item events are routed through onItemAction.
        mediaAdapter = MediaCallbackHolder(context) { onItemAction(it) }
        dataBinding?.apply {
            mediaGrid.adapter = mediaAdapter;
            mediaGrid.layoutManager = GridLayoutManager(context, 5)
            folderList.layoutManager = LinearLayoutManager(context)
            folderAdapter = FolderListAdapter(context, folderClickListener)
            folderList.adapter = folderAdapter//列表
            // First load is forced; initDone is only set after it.
            refreshMedia(true)
            initDone = true

            //折叠栏按钮监听
            albumTitleLayout?.click(100L){
                // Title and arrow both toggle the list, then send closeSwitch straight to the
                // listener, not through onItemAction.
                setChosen(!chosen)
                //切换相簿图标
                this@AlbumPickerView.listener?.onItemAction(ValueEvent("closeSwitch"))
            }
            //箭头切换显隐
            albumArrow?.click(100L){ //主区域
                setChosen(!chosen)
                //切换相簿图标
                this@AlbumPickerView.listener?.onItemAction(ValueEvent("closeSwitch"))
            }
        }
    }

    /**
     * Whether the folder list is open, and its height, for animators outside this view.
     */
    val isListChosen: Boolean
        get() = chosen

    val listHeight: Int
        get() = albumHeight

    /**
     * Null whenever clickListener is null.
     */
    val onMediaClick: ((com.brisafen.common.media.data.MediaData) -> Unit)?
        get() = clickListener?.let { listener -> { data -> listener.onItemClick(data) } }
}
