/*
 * Routes one controller event to one action, picked by the kind fixed at construction. Kind 0
 * applies a chosen column count, kind 1 reloads the folder grid, kind 2 opens a folder's media
 * list, and any other kind turns a typed name into a new secret folder. The controller creates one
 * instance per use. Each branch casts p1 to the type it expects, so a wrong argument throws
 * ClassCastException. The name branch returns a Boolean and the other branches return Unit.
 */
package secret.folder.ui

import android.content.Intent

import androidx.recyclerview.widget.GridLayoutManager

import com.brisafen.common.media.data.FolderData
import com.brisafen.secret.R
import com.brisafen.secret.ui.folder.medialist.MediaListActivity

import app.storage2.AppPrefs

import app.rules.SpanCount as Columns

import logging.LoggerRegistry.d as appLog
import logging.LoggerRegistry.logger

import app.media.folder2.MediaFolderManager

import app.message.FolderLogMessage

import secret.listener.SelectionState

import toast.ToastHelper

import app.media2.FolderType

import java.io.File
import java.util.ArrayList
import java.util.regex.Pattern

class FolderActionCallback(val owner: FolderListController, val kind: Int) : (Any?) -> Any?
{
    override fun invoke(p1: Any?): Any?
    {
        when (kind)
        {
            0 ->
            {
                // A non-null cast, so a null p1 throws here.
                val d = p1 as Columns
                appLog { "FolderLayoutHelperTT:: showSortDialog: showColumns: ${d}" }
                // Assigning columns goes through the view model's setter, which saves the count in
                // AppPrefs. The span count below is then read back from it.
                owner.viewModel.columns = d
                val col = owner.viewModel.columns.count
                // A new GridLayoutManager with the new span count makes the list lay out again at
                // the chosen width.
                owner.dataBinding.recyclerView.layoutManager = GridLayoutManager(owner.activity, col)
            }
            // Kind 1 is wired to the folder live data observer. It leaves selection mode and
            // refills the adapter from the view model's cached list.
            1 ->
            {
                val p = p1 as ArrayList<FolderData>?
                owner.refreshFolders()
            }
            2 ->
            {
                val m = p1 as FolderData?
                owner.stateListener(SelectionState.NORMAL)
                val t = m?.folderType
                // A folder with no type is ignored: nothing is logged and no screen opens.
                if (t != null)
                {
                    val id = m?.folderId
                    logger.lazyLog(FolderLogMessage(id, t.value, 9))
                    val in_ = Intent(owner.activity, MediaListActivity::class.java)
                    // folder_id is attached only when present, while folder_type is always
                    // attached.
                    if (id != null)
                    {
                        in_.putExtra("folder_id", id)
                    }
                    in_.putExtra("folder_type", t.value)
                    owner.activity.startActivity(in_)
                }
            }
            else ->
            {
                val name = p1 as String
                appLog { "showCreateDialog: folderName: $name" }
                var pName = name.trim()
                // Removes characters that are reserved in file names so the name can be used as a
                // path segment. For example, " a/b:c " trims to "a/b:c" and then becomes "abc".
                val regex = Pattern.compile("[/\\\\:*?\"<>|]")
                val m = regex.matcher(pName!!)
                pName = m.replaceAll("")
                var ret = false
                // A blank name, or one made only of reserved characters, ends up empty and returns
                // false.
                if (pName != null && pName.isNotEmpty())
                {
                    logger.lazyLog(FolderLogMessage(name, pName, 7))
                    if (name.isNotEmpty())
                    {
                        // The lookup uses the cleaned name. If a folder already exists, a toast is
                        // shown and the result stays false.
                        val folder = MediaFolderManager.getFolder(pName)
                        if (folder != null)
                        {
                            ToastHelper.show(owner.activity.getString(R.string.album_exists))
                        }
                        else
                        {
                            // The new folder's path is the app directory plus the cleaned name.
                            // For example, "Trips" gives appDir + separator + "Trips".
                            val path = "${AppPrefs.appDir}${File.separator}${pName}"
                            val folderData = com.brisafen.common.media.data.FolderData(pName, path)
                            folderData.folderType = FolderType.SECRET
                            owner.activity.importer.selectAlbumFolder(folderData, null)
                            ret = true
                        }
                    }
                }
                // The result is true only when the folder was handed to the importer.
                return ret
            }
        }
        return Unit
    }
}
