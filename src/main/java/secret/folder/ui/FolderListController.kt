/*
 * Runs the secret folder grid: it owns the adapter, the recycler view setup, and the sort, column
 * and create dialogs. It reads and writes list state through a lazily built SecretFolderViewModel.
 * Setup happens in order: attach the adapter, add spacing, build the grid with the saved column
 * count, fill it once, then subscribe so later changes reload through FolderActionCallback kind 1.
 * setTitle filters the cached folders by name, and setProgress opens one dialog per menu code.
 * Each dialog field holds at most one dialog, and opening another dismisses the previous one.
 */
package secret.folder.ui

import androidx.recyclerview.widget.GridLayoutManager

import com.brisafen.common.media.data.FolderData
import com.brisafen.secret.R
import com.brisafen.secret.ui.SecretActivity

import album.adapter.MediaCallbackHolder

import analytics.logEvent

import app.media.helper.MediaHelper

import app.callbacks.FunctionObserver
import app.callbacks.SortRuleFunction

import databinding.ActivitySecretBinding as SecretBinding

import app.task3.SpacingItemDecoration

import app.base.MultiAction
import app.function.OneArgFunction

import app.ui.dialog.InputDialog

import logging.LoggerRegistry.d as appLog

import secret.listener.SecretActionHandler
import secret.listener.SelectionState

import java.util.ArrayList
import java.util.regex.Pattern

import dialog.ColumnsDialog
import dialog.SortDialog as FolderViewModel

class FolderListController(val activity: SecretActivity, val dataBinding: SecretBinding, val stateListener: SecretActionHandler) : MediaHelper()
{
    /**
     * Built on first read, which happens in init when the saved column count is read.
     */
    val viewModel: SecretFolderViewModel by lazy { MultiAction(this, 17).invoke() as SecretFolderViewModel }
    val folderAdapter: MediaCallbackHolder
    var sortDialog: FolderViewModel? = null
    var columnsDialog: ColumnsDialog? = null
    var createDialog: InputDialog? = null

    init
    {
        // Item events go through kind 2, which opens the chosen folder's media list.
        folderAdapter = MediaCallbackHolder(activity, FolderActionCallback(this, 2))
        dataBinding.recyclerView.adapter = folderAdapter
        // The margin dimension is truncated to whole pixels.
        dataBinding.recyclerView.addItemDecoration(SpacingItemDecoration(activity.resources.getDimension(R.dimen.margin_medium).toInt(), 0))
        var col = viewModel.columns.count
        dataBinding.recyclerView.layoutManager = GridLayoutManager(activity, col)

        refreshFolders()

        // Registered after the first fill. Each time it fires, the grid is refilled through kind
        // 1.
        viewModel.folderLiveData.e(activity, FunctionObserver(16, FolderActionCallback(this, 1)))
    }

    /**
     *设置搜索框内容
     */
    override fun setTitle(p0: String?)
    {
        appLog { "setSearchText searchText: $p0" }
        var data = viewModel.allFolders
        if (p0 != null && p0.isNotEmpty())
        {
            // Pattern.quote makes the typed text literal and (?i) ignores case, and find() matches
            // anywhere. For example, "trip" matches the folderId "MyTrips", and "a.b" matches only
            // a literal "a.b".
            val realKey = "(?i)".plus(Pattern.quote(p0))
            val searchPattern = Pattern.compile(realKey)
            var smartSourceList = data?.filter {
                val m = searchPattern.matcher(it.folderId)
                return@filter m.find()
            }as ArrayList<FolderData>?
            data = smartSourceList ?: ArrayList<FolderData>()
        }

        // When allFolders is null and the query is empty, the items stay as they were but the
        // adapter is still notified.
        if (data != null)
        {
            // The adapter gets its own copy, so later changes to the cached list do not reach it.
            folderAdapter.items = ArrayList<FolderData>(data)
        }
        folderAdapter.notifyDataSetChanged()
    }

    /**
     * 更新列表
     */
    fun refreshFolders()
    {
        // Every reload starts by leaving selection mode.
        stateListener(SelectionState.NORMAL)
        val data = viewModel.allFolders
        // A missing list shows as an empty grid.
        val folders = if (data == null) ArrayList<FolderData>() else ArrayList(data)
        folderAdapter.items = ArrayList<FolderData>(folders)
        folderAdapter.notifyDataSetChanged()
    }

    override fun setProgress(p: Int)
    {
        // Codes 4, 5 and 6 each open a dialog, and any other code does nothing.
        when (p)
        {
            4 ->
            {
                logEvent("secret_more_folder_sort")
                sortDialog?.dismiss()
                // The current sort type and direction are preselected in the dialog.
                val sortType = viewModel.folderType
                val sortDirect = viewModel.folderDirect

                // The sort choice comes back through a SortRuleFunction bound to this controller.
                val listener = SortRuleFunction(this, 5)
                val dialog = FolderViewModel(activity, sortType, sortDirect, false, true, false, false, false, false, listener)
                sortDialog = dialog
                com.bumptech.glide.d_2.G(dialog)
            }
            5 ->
            {
                logEvent("secret_more_folder_columns")
                columnsDialog?.dismiss()
                val columns = viewModel.columns
                // The column choice is handled by kind 0, which saves it and rebuilds the grid.
                val listener = FolderActionCallback(this, 0)
                val dialog = ColumnsDialog(activity, columns, false, listener)
                columnsDialog = dialog
                com.bumptech.glide.d_2.G(dialog)
            }
            6 ->
            {
                logEvent("secret_more_folder_create")
                createDialog?.dismiss()
                val dialog = InputDialog(activity)
                dialog.title = activity.getString(R.string.album_create)
                dialog!!.hint = activity.getString(R.string.input_empty)
                // The input field opens empty.
                dialog.text = null
                createDialog = dialog
                // The typed name goes to the name-cleaning branch, and its Boolean result is
                // returned to the dialog.
                dialog.callback = OneArgFunction { FolderActionCallback(this, 3).invoke(it) }
                dialog.show()
            }
            else ->
            {

            }
        }
    }
}
