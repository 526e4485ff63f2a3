package com.brisafen.secret.ui.selected

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import album.adapter.FolderSelectAdapter
import app.base.BaseActivity
import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.media.data.FolderData
import com.brisafen.secret.R
import databinding.ActivitySecretFolderSelectBinding
import app.ui.dialog.InputDialog
import app.media.util.MediaUtils
import logging.LoggerRegistry
import app.media2.FolderType
import app.privacy.PrivacyKeys
import selection.SecretSelectViewModel

/**
 * 加密文件夹选择
 *
 * @see FolderSelectAdapter
 * @see SecretSelectViewModel
 */
class SecretFolderSelectActivity : BaseActivity() {
    /**
     * Created lazily so the ViewModel is only requested once the Activity exists.
     */
    private val viewModel: SecretSelectViewModel by lazy { ViewModelProvider(this)[SecretSelectViewModel::class.java] }

    private var title: String? = null
    private var btnText: String? = null
    private var hideSecretFolder: Boolean = false
    private var showDeleteOverlay: Boolean = false
    var excludeId: String? = null
    private var adapter: FolderSelectAdapter? = null

    private var dialogHelper: InputDialog? = null

    private var binding: ActivitySecretFolderSelectBinding? = null

    private var inited: Boolean = false
    private var requestCode: Int = 0

    companion object {
        /**
         * Shared by every instance. When true, the next onResume closes this screen. It is cleared
         * on create and on finish so it does not carry over to a later instance.
         */
        var shouldFinish = false
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        val color = B_2.r(R.attr.colorBackground, this)
        applySystemBarColors(color, color)

        shouldFinish = false

        binding = DataBindingUtil.setContentView(this, R.layout.activity_secret_folder_select) as ActivitySecretFolderSelectBinding?
        binding?.rlTitle?.let { MediaUtils.postToView(it, this) }

        initViews()
    }

    override fun onFinished() {
        super.onFinished()

        shouldFinish = false
    }

    override fun onResume() {
        super.onResume()

        if (shouldFinish) {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()

        // init runs before storage access may be granted, so each onStart retries until initViews
        // gets past its guard.
        initViews()
    }

    private fun initViews() {
        //有权限后才初始化
        if (!hasStorageAccess() || inited) return
        inited = true

        requestCode = intent.getIntExtra("result_code_tag", 0)
        excludeId = intent.getStringExtra("exclude_tag")
        title = intent.getStringExtra("title_text_tag")
        btnText = intent.getStringExtra("btn_text_tag")
        hideSecretFolder = intent.getBooleanExtra("hide_tag", false)
        showDeleteOverlay = intent.getBooleanExtra("show_delete_tag", false)

        binding?.also { binding ->
            binding.tvTitle.text = title
            binding.tvAction.text = btnText

            adapter = FolderSelectAdapter(
            this,
            hideSecretFolder,
            { updateActionButton() },
            { updateActionButton() }
            )

            binding.rvFolder.let {
                it.adapter = adapter
                val manager = GridLayoutManager(this, 3)
                it.layoutManager = manager
                // Three columns, and every item takes exactly one span.
                manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int = 1
                }
            }

            binding.llTip.visibility =
                if (showDeleteOverlay && PrivacyKeys.getTipLockInfo() < 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            loadFolders()
            updateActionButton()
        }

        binding?.also { binding ->
            B_2.K(binding.tvAction, 100L) {
                // The result code is whatever came in "result_code_tag", 0 if absent.
                cache.FolderCache.pendingFolder = adapter?.selection as FolderData?
                setResult(requestCode)
                finish()
            }
            B_2.K(binding.ivTipClose, 100L) {
                binding.llTip.visibility = View.GONE
            }
            B_2.K(binding.ivBack, 100L) {
                finish()
            }

            viewModel.folderLiveData.observe(this) {
                loadFolders()
            }
        }
    }
    
    /**
     * 加载文件夹数据
     */
    private fun loadFolders() {
        // Keeps only secret folders (SECRET or SECRET_DEFAULT), minus the excluded id. A folder
        // that throws while being read is dropped. A null source leaves the adapter untouched.
        val list = viewModel.folders?.filterTo(mutableListOf<FolderData>(), { folder ->
            try {
                val folderType = folder.folderType
                if (folderType == FolderType.SECRET ||
                    folderType == FolderType.SECRET_DEFAULT) {
                    if (folder.folderId == excludeId) {
                        return@filterTo false
                    }
                } else { // 非加密文件夹
                    return@filterTo false
                }

                true
            } catch (e: Throwable) {
                false
            }
        })

        LoggerRegistry.logDebug {
            "加载加密文件夹: $list"
        }

        if (list != null) {
            adapter?.folders = ArrayList(list)
            // Defaults to the first folder only when nothing is chosen, so reloads from
            // folderLiveData keep the user's pick. An empty list leaves it null.
            if (adapter?.selection == null) {
                adapter?.selection = list.getOrNull(0)
            }
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * 更新操作按钮
     */
    private fun updateActionButton() {
        adapter?.also { adapter ->
            binding?.tvAction?.also { button ->
                val enabled = adapter.selection != null
                button.isEnabled = enabled
                if (enabled) {
                    button.setTextColor(Color.WHITE)
                } else {
                    button.setTextColor(getColor(R.color.text_hint_color))
                }
            }
        }
    }
}
