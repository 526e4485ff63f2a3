/*
 * Picker screen that shows a folder list and a three-column media grid, then hands the chosen
 * items back to the caller. setupViews runs once, after storage access exists. It reads the result
 * code, media type and the single-choice, exit-animation, camera and delete flags from the intent,
 * then builds the adapters and loads folders. Picks live in the grid adapter's selected set as
 * positions into its mediaList. finishWithSelection maps those positions to items, stores them in
 * FolderCache.selectedMedia and finishes with resultCode. Each refresh of the grid replaces
 * mediaList and empties the selected set, and updateConfirmState enables Next only while that set
 * is non-empty.
 */
package com.brisafen.album

import album.adapter.FolderListAdapter
import album.adapter.MediaGridAdapter as MediaSelectAdapter
import album.core.MediaDataSource
import albumbinding.AlbumSelectedBinding
import album.model.FolderMediaItem
import album.viewmodel.AlbumViewModel
import albumui.AnimationListenerAdapter
import albumui.AlbumLazyProvider
import app.callbacks.MediaActionHandler
import app.config.LockDialogListener
import app.home.nav.UiEventHandler
import albumui.SelectedClickHandler
import events.EventLogger
import app.base.BaseActivity
import app.rules.MediaCache
import app.callbacks.AnimatorUpdater
import app.callbacks.FunctionObserver
import albumui.CountCallbackImpl as SelectionHandler
import com.bumptech.glide.c_2
import com.google.android.gms.internal.play_billing.B_2
import executor.TaskExecutor
import listeners.ItemClickCallback
import app.config.MultiCallback
import app.privacy.PrivacyKeys
import logging.LoggerRegistry as AppRuntime
import cache.FolderCache
import tasks.FolderTask
import analytics.AnalyticsHolder
import app.media.util.MediaUtils
import androidx.recyclerview.widget.GridLayoutManager
import android.Manifest
import android.animation.ValueAnimator
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

class AlbumSelectedActivity : BaseActivity() {

    /**
     * Returned through setResult; 0 when the intent carries no result_code_tag.
     */
    var resultCode = DEFAULT_INT

    var chooseType = 3

    /** 是否为单选 */
    var singleChoose = false

    // 关闭时是否需要动画
    var needAnim = true

    // 是否可拍照
    var takePhoto = true

    /**
     * Set once setupViews passes its storage check; it keeps onStart from rebuilding adapters and
     * gates the MediaCache work there.
     */
    var initialized = false

    /**
     * Read from the intent; the delete entry is shown only when this is true and the privacy check
     * in setupViews passes.
     */
    var showDelete = false

    /**
     * The setter is renamed on the JVM because its default name, setChooseMode(boolean), would
     * clash with the setChooseMode function below.
     */
    @set:JvmName("assignChooseMode")
    var chooseMode = false

    /**
     * Null until init inflates the layout; view access goes through ?.run, so earlier calls are
     * skipped.
     */
    var binding: AlbumSelectedBinding? = null

    val viewModel = c_2.H(AlbumLazyProvider(this, 0))

    /** 当前选中的文件夹*/
    var currentFolder: FolderMediaItem? = null

    val mediaClickListener = MultiCallback(this, 22)

    /**
     * Handed to FolderListAdapter in setupViews as its click callback.
     */
    val thumbClickListener = ItemClickCallback(this, 26)

    /** 文件夹列表适配器 */
    var folderAdapter: FolderListAdapter? = null

    /** 选中图片适配器 */
    var selectedAdapter: MediaSelectAdapter? = null

    var animationOffset = 0

    var animating = false

    /**
     * Built on the first setChooseMode call and reused after that, so its listeners are attached
     * once.
     */
    var chooseAnimator: ValueAnimator? = null

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.album_selected) as AlbumSelectedBinding?
        val color = B_2.r(R.attr.theme_color_bg_primary, this)
        applySystemBarColors(color, color)
        binding?.run {
            llTitleBar
        }?.run {
            MediaUtils.postToView(this, this@AlbumSelectedActivity)
        }
        setupViews()
    }

    /**
     * Left empty, so this screen adds no work of its own at the prepare step.
     */
    override fun prepare() {}

    /**
     * The exit transition is applied right after super.finish(); an enter animation of 0 means
     * none, and when need_anim_tag is false the default transition stays.
     */
    override fun finish() {
        super.finish()
        if (needAnim){
            overridePendingTransition(DEFAULT_INT, R.anim.hide_to_bottom)
        }
    }

    /**
     * onStart
     */
    override fun onStart() {
        super.onStart()
        setupViews()
        // After setup, a ready cache starts a scan; otherwise lastSyncTime is moved 15000 ms ahead
        // of elapsedRealtime.
        if (initialized) {
            if (MediaCache.isCacheReady()) {
                MediaCache.startScan()
            } else {
                MediaCache.lastSyncTime = SystemClock.elapsedRealtime() + 15000L
            }
        }
    }

    /**
     * setChooseMode
     * 切换选中模式，并取消列表当前的触摸事件
     * @param is_choose Boolean
     */
    fun setChooseMode(is_choose: Boolean) {
        chooseMode = is_choose
        // 选择模式
        binding?.run {
            rivChoose
        }?.run {
            setIsChoose(chooseMode)
        }
        // Lazily created; later calls only restart the same 300 ms animation from 0 to 1.
        if (null == chooseAnimator) {
            chooseAnimator = ValueAnimator.ofFloat(0F, 1F)
            chooseAnimator?.setDuration(300)
            chooseAnimator?.addUpdateListener(AnimatorUpdater(this, 7))
            chooseAnimator?.addListener(AnimationListenerAdapter(1))
        }
        // A synthetic ACTION_CANCEL stops any touch the grid is tracking, so a press begun before
        // the switch does not finish in the new mode.
        binding?.run {
            rvMedia
        }?.run {
            dispatchTouchEvent(MotionEvent.obtain(
                SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(),
                MotionEvent.ACTION_CANCEL,
                0F,
                0F,
                0
            ))
        }
        chooseAnimator?.start()
    }

    /**
     * finishWithSelection
     */
    fun finishWithSelection() {
        val adapter = selectedAdapter
        // Positions become items by indexing mediaList; selected {4, 1} yields mediaList[4] and
        // mediaList[1] in the set's iteration order. An empty or missing set gives null, so
        // nothing is logged and the screen stays open.
        val selectedMedia = adapter?.selected?.takeIf { it.isNotEmpty() }?.map { adapter.mediaList!![(it as Number).toInt()] }
        selectedMedia?.let {
            // 埋点-点击完成按钮
            EventLogger.log("album_click_complete", null, AppRuntime.executor)
            AnalyticsHolder.firebaseAnalytics?.let { analytics ->
                analytics.a.f(null, null, "album_click_complete", false)
            }
            // The items travel through FolderCache rather than the intent; the caller gets
            // resultCode and the same intent this screen was started with.
            FolderCache.selectedMedia = ArrayList(it)
            setResult(resultCode, intent)
            finish()
        }
    }

    fun setupViews() {
        // Returns without setting initialized, so a later onStart retries after access is granted.
        if (!hasStorageAccess()) {
            return
        }
        if (initialized) {
            return
        }
        initialized = true
        /*---------------------------传递值-------------------------------*/
        resultCode = intent.getIntExtra("result_code_tag", DEFAULT_INT)
        // Defaults when extras are absent: media type 3, multi-select, exit animation on, camera
        // tile on, delete entry off.
        chooseType = intent.getIntExtra("choose_type_ag", 3)
        singleChoose = intent.getBooleanExtra("choose_is_single_tag", false)
        needAnim = intent.getBooleanExtra("need_anim_tag", true)
        takePhoto = intent.getBooleanExtra("is_take_photo", true)
        showDelete = intent.getBooleanExtra("show_delete_tag", false)
        /*---------------------------文件夹-------------------------------*/
        binding?.run {
            rvFolders
        }?.run {
            // Posted to the folder list's queue, so the runnable runs after the current layout
            // pass.
            val callback = com.applovin.adview.a_2(this@AlbumSelectedActivity, 22)
            post(callback)
        }
        folderAdapter = FolderListAdapter(this@AlbumSelectedActivity, thumbClickListener)
        binding?.run {
            rvFolders
        }?.run {
            setAdapter(folderAdapter)
        }
        /*---------------------------选中的照片-------------------------------*/
        selectedAdapter = MediaSelectAdapter(this, singleChoose, takePhoto, MediaDataSource(this, 1), MediaActionHandler(this, 3), LockDialogListener(this, 24))
        binding?.run {
            rvMedia
        }?.run {
            setAdapter(selectedAdapter)
        }
        binding?.run {
            rvMedia
        }?.run {
            // Three columns.
            setLayoutManager(GridLayoutManager(this@AlbumSelectedActivity, 3))
        }
        /*-------------------显示删除-----------------------------*/
        binding?.run {
            vDeleteEntry
        }?.run {
            // Shown only when the extra asks for it and PrivacyKeys.getTipLockInfo() is below 1.
            visibility = if (showDelete && PrivacyKeys.getTipLockInfo() < 1) View.VISIBLE else View.GONE
        }
        /*-------------------加载文件夹-----------------------------*/
        loadFolders(true)
        /*---------------------------下一步按钮状态-------------------------------*/
        updateConfirmState()
        /*---------------------------单选时隐藏下一步-------------------------------*/
        if (singleChoose) {
            binding?.run() {
                llNext
            }?.run() {
                visibility = (View.GONE)
            }
        }
        // 选择模式
        binding?.run() {
            llChooseMode
        }?.run() {
            B_2.K(this, 100L, SelectedClickHandler(this@AlbumSelectedActivity, 0))
        }
        // 返回按钮
        binding?.run() {
            ivBack
        }?.run() {
            B_2.K(this, 100L, SelectedClickHandler(this@AlbumSelectedActivity, 1))
        }
        binding?.run() {
            llShortcut
        }?.run() {
            B_2.K(this, 100L, SelectedClickHandler(this@AlbumSelectedActivity, 2))
        }
        // 下一步
        binding?.run() {
            llNext
        }?.run() {
            B_2.K(this, 100L, SelectedClickHandler(this@AlbumSelectedActivity, 3))
        }
        (viewModel.value as AlbumViewModel).folderUpdates.e(this, FunctionObserver(10, UiEventHandler(this, 18)))
    }

    /**
     * 下一步按钮，可点击的标识
     * updateConfirmState
     */
    fun updateConfirmState() {
        // Counts positions in the grid adapter's set; with none chosen, or before the adapter
        // exists, Next is disabled.
        val selectedCount = selectedAdapter?.selected?.size ?: DEFAULT_INT
        binding?.run() {
            llNext
        }?.run() {
            isEnabled = selectedCount > DEFAULT_INT
        }
    }

    fun refreshMediaItems() {
        // A null folder or list leaves both the grid items and the current picks unchanged.
        currentFolder?.curMediaList?.run {
            // 刷新
            ArrayList(this)
        }?.let {
            selectedAdapter?.run {
                mediaList = it
                // Picks are positions, so they are cleared whenever the list is replaced; kept,
                // they would point at other items in the new list.
                selected = HashSet()
                notifyDataSetChanged()
            }
        }
    }

    fun loadFolders(need_limit: Boolean) {
        val folderId = currentFolder?.folder?.folderId
        val folders = (viewModel.value as AlbumViewModel).loadFolderItems(chooseType, need_limit)
        // The open folder is kept by id across reloads; with none open yet, the folder flagged
        // isAllFolder is chosen, and no match gives null.
        val newFolder: FolderMediaItem? = if (null != folderId) {
            folders?.find {
                it.folder.folderId == folderId
            }
        } else {
            folders?.find {
                it.folder.isAllFolder
            }
        }
        currentFolder = newFolder
        TaskExecutor.execute(FolderTask(3, folders))
        folderAdapter?.run {
            // A null result clears the adapter's folders instead of keeping the old ones.
            this.folders = if (null != folders) ArrayList(folders) else null
            notifyDataSetChanged()
        }
        refreshMediaItems()
    }

    /**
     * The grid's camera tile: asks for the camera permission first, then lets the camera app write
     * a new photo to the media store, where the next scan on return finds it.
     */
    fun checkPermissionAndCamera() {
        // Without the permission it only asks for it with REQUEST_CAMERA and returns; a tap after
        // the grant goes on to capture.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
            return
        }
        // Inserting an empty ContentValues row yields the target URI; if the insert returns null,
        // no camera is launched.
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues()) ?: return
        // EXTRA_OUTPUT makes the camera app write the full-size image to that URI.
        startActivity(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri))
    }

    companion object {
        const val DEFAULT_INT = 0
        /**
         * Request code sent with the camera permission prompt.
         */
        const val REQUEST_CAMERA = 1002
    }

}
