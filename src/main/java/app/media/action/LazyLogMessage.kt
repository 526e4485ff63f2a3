package app.media.action

import app.function.NoArgFunction

/**
 * Log text of a gallery media action, built only when debug logging runs. Kind 1 locks the items
 * into a folder, 2 copies them, 4 moves them (or, with the sort pair, groups a folder's media) and
 * 24 deletes an item.
 */
class LazyLogMessage : NoArgFunction {

    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val owner: Any?

    constructor(first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.owner = null
    }

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.owner = null
    }

    constructor(sortType: Int, sortOrder: Int, kind: Int, owner: Any?) {
        this.kind = kind
        this.first = sortType
        this.second = sortOrder
        this.owner = owner
    }

    override fun invoke(): Any = when (kind) {
        1 -> "lockMedia: list: $first, folder: $second"
        2 -> "copyMedia: list: $first, folder: $second"
        4 -> if (owner != null) "groupMedia: sortType: $first, sortOrder: $second" else "moveMedia: list: $first, folder: $second"
        24 -> "deleteMedia: source: $first, media: $second"
        else -> "mediaAction $kind: $first, $second"
    }
}
