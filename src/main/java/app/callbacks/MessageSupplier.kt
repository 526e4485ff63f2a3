package app.callbacks

import app.function.NoArgFunction

/**
 * Builds a debug message only when a logger asks for it; kind picks the text: 13 reports the end
 * of a media scan, 21 a folder rename with the folder and the new name.
 */
class MessageSupplier(val kind: Int, val first: Any?, val second: Any?) : NoArgFunction {
    constructor(kind: Int) : this(kind, null, null)

    override fun invoke(): Any? = when (kind) {
        13 -> "MediaDataManagerTT:: scan: folders published"
        21 -> "showFolderRenameDialog: folderData: $first, newName: $second"
        else -> null
    }
}
