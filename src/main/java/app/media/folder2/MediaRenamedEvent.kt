package app.media.folder2

import app.function.NoArgFunction

/**
 * Log text about one media item: kinds 2 and 3 tell the mime type a pager page loads, and the
 * (media, new name) form records a rename.
 */
class MediaRenamedEvent : NoArgFunction {

    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val kind: Int

    constructor(mimeType: String?, media: Any?, kind: Int) {
        first = mimeType
        second = media
        this.kind = kind
    }

    constructor(media: Any?, newName: String?) {
        first = media
        second = newName
        kind = 0
    }

    override fun invoke(): Any = when (kind) {
        0 -> "rename: media: $first, newName: $second"
        else -> "instantiateItem: mimeType: $first, media: $second"
    }
}
