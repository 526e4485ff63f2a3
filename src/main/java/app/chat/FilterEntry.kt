package app.chat

/**
 * A chat page and the script injected into it once loaded; null when the page needs none. The page
 * is loaded from the chat site's address (the setting site) with the path that page names.
 */
class FilterEntry(val page: String, val jsFile: String?) {
    val url: String
        get() = site + java.net.URI(page).rawPath

    companion object {
        /** The chat site's address: a setting, this machine by default. */
        @JvmField
        var site = "http://localhost:8766"
    }
}
