package app.media.action

import app.function.NoArgFunction

/**
 * Log text of media leaving or entering a folder: kind 0 imports items into a folder, kind 1
 * takes an item out of its old folder.
 */
class MediaLogMessage(@JvmField val folder: Any?, @JvmField val media: Any?, @JvmField val kind: Int) : NoArgFunction {

    constructor(folder: Any?, media: Any?) : this(folder, media, 0)

    override fun invoke(): Any = when (kind) {
        0 -> "importMedia: folder: $folder, items: $media"
        else -> "removeFromFolder: oldFolderName: $folder, media: $media"
    }
}
