/*
 * Holds one sort request's values and builds its log line only when invoked.
 */
package sorting

import app.function.NoArgFunction

/**
 * Log text of a folder sort request.
 */
class SortLogMessage(
    @JvmField val sortType: Int,
    @JvmField val direct: Int,
    @JvmField val force: Boolean,
    @JvmField val folders: List<*>?,
    @JvmField val kind: Int,
) : NoArgFunction {

    /**
     * A null folders list prints "size: null".
     */
    override fun invoke(): Any =
        "sortFolderList: folderType: $sortType, direct: $direct, force: $force, size: ${folders?.size}"
}
