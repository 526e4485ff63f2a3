package app.message

import app.function.NoArgFunction

/**
 * Log text of a folder step: kind 2 copies the selection to a folder, 4 moves it, 7 creates a
 * folder under a cleaned name and 9 opens a folder's media list.
 */
class FolderLogMessage(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Int) : NoArgFunction {

    override fun invoke(): Any = when (kind) {
        2 -> "copyToFolder: selected: $first, folder: $second"
        4 -> "moveToFolder: selected: $first, folder: $second"
        7 -> "showCreateDialog: folderName: $first, pName: $second"
        9 -> "openFolder: folderId: $first, folderType: $second"
        else -> "folder $kind: $first, $second"
    }
}
