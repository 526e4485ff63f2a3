/*
 * Lets the user choose folders from their normal folders, leaving out one folder id given by the
 * intent. setupViews runs once after storage access exists: it reads the result code, excluded id,
 * title and button text, then builds a three-column grid with a custom span lookup. refreshFolders
 * filters AlbumViewModel.folderList and resets the adapter's selection. updateConfirmButton then
 * enables and colours the action button from the size of that selection.
 */
package com.brisafen.album

import album.adapter.FolderSelectAdapter
import albumbinding.FolderSelectBinding
import album.viewmodel.AlbumViewModel
import albumui.FolderChooseCallback
import albumui.FolderClickHandler
import albumui.FolderItemCallback
import albumui.FolderSpanListener
import app.base.BaseActivity
import app.rules.MediaCache
import app.callbacks.FunctionObserver
import com.bumptech.glide.c_2
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.media.data.FolderData
import app.ui.dialog.InputDialog
import app.media2.FolderType
import app.media.util.MediaUtils
import androidx.recyclerview.widget.GridLayoutManager
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock

class FolderSelectActivity : BaseActivity() {

    var binding: FolderSelectBinding? = null

    /**
     * Set once setupViews passes its storage check; it stops repeated setup from onStart and gates
     * the MediaCache work there.
     */
    var initialized = false

    // result
    var resultCode = DEFAULT_INT

    // title txt
    var titleText: String? = null

    // btn txt
    var buttonText: String? = null

    // excluded folder id
    var excludeFolderId: String? = null

    // folder adapter
    var folderAdapter: FolderSelectAdapter? = null

    // folder viewModel
    val viewModel = c_2.H(FolderItemCallback(this, 1))

    var folderClickListener: InputDialog? = null

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        val color = B_2.r(R.attr.theme_color_bg_primary, this)

        applySystemBarColors(color, color)

        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.folder_select) as FolderSelectBinding?
        binding?.run() {
            rlTitleBar
        }?.run() {
            MediaUtils.postToView(this, this@FolderSelectActivity)
        }

        setupViews()
    }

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

    fun setupViews() {
        // Returns without marking setup done, so onStart retries once access exists.
        if (!hasStorageAccess()) {
            return
        }
        if (initialized) {
            return
        }
        initialized = true

        // 结果
        resultCode = intent.getIntExtra("result_code_tag", DEFAULT_INT)
        // 排除文件夹ID
        excludeFolderId = intent.getStringExtra("exclude_tag")
        // 标题文字
        titleText = intent.getStringExtra("title_text_tag")
        // 确定按钮文字
        buttonText = intent.getStringExtra("btn_text_tag")
        binding?.run {
            // 标题
            tvTitle.setText(titleText)
            // A missing extra passes null here, which a TextView shows as empty text.
            tvAction.setText(buttonText)

            // 初始化适配器
            folderAdapter = FolderSelectAdapter(this@FolderSelectActivity, FolderChooseCallback(this@FolderSelectActivity, 0), FolderItemCallback(this@FolderSelectActivity, 0))
            rvFolders.setAdapter(folderAdapter)
            val gridLayoutManager = GridLayoutManager(this@FolderSelectActivity, 3)
            rvFolders.setLayoutManager(gridLayoutManager)
            gridLayoutManager.spanSizeLookup = (FolderSpanListener(this@FolderSelectActivity, 0))

            // Folders and a fresh empty selection are in place before the button state is read, so
            // the button starts disabled.
            refreshFolders()
            updateConfirmButton()
        }

        binding?.run {
            // 确定按钮
            B_2.K(tvAction, 100L, FolderClickHandler(this@FolderSelectActivity, 0))
            // 返回按钮
            B_2.K(ivBack, 100L, FolderClickHandler(this@FolderSelectActivity, 1))
            /**
             * 观察事件
             */
            (viewModel.value as AlbumViewModel).folderUpdates.e(this@FolderSelectActivity, FunctionObserver(11, FolderChooseCallback(this@FolderSelectActivity, 1)))
        }
    }

    fun updateConfirmButton() {
        val adapter = folderAdapter ?: return
        binding?.run() {
            tvAction
        }?.run() {
            // One or more chosen folders enable the button in white; zero disables it and uses the
            // grey colour resource.
            val enabled = (adapter.selection as HashSet<*>).size > 0
            isEnabled = enabled
            // 设置按钮字体颜色的显示变化
            if (enabled) {
                setTextColor(Color.WHITE)
            } else {
                // 设置颜色
                setTextColor(getColor(R.color.txt_color_d9d9d9_33))
            }
        }
    }

    fun refreshFolders() {
        // Keeps only NORMAL folders whose id differs from excludeFolderId; with no exclude_tag
        // extra, folders with a null id are dropped too.
        val mediaFolders = (viewModel.value as AlbumViewModel).folderList?.filter() {
            val folder = it as FolderData
            folder.folderType == FolderType.NORMAL && folder.folderId != excludeFolderId
        }
        folderAdapter?.run{
            // A null folderList keeps the adapter's previous folders, yet the selection below is
            // still reset.
            mediaFolders?.let {
                folders = ArrayList(it)
            }
            // A new empty selection on every refresh, so any folder chosen before a reload has to
            // be picked again.
            selection = HashSet<FolderData>()
            notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Default result code when the intent carries no result_code_tag.
         */
        const val DEFAULT_INT = 0
    }

}
