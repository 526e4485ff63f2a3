package app.media.action

import app.function.NoArgFunction

/**
 * The debug message of a copy (kind 2) or a move (kind 4) of media into a folder, built only when
 * a logger asks for it.
 */
class MediaActionLog(val mediaList: List<*>?, val folder: Any?, val kind: Int) : NoArgFunction {
    override fun invoke(): Any = when (kind) {
        2 -> "MediaListTT:: copyTo: mediaList.size: ${mediaList?.size}, folderData: $folder"
        else -> "MediaListTT:: moveTo: mediaList.size: ${mediaList?.size}, folderData: $folder"
    }
}
