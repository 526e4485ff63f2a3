package app.chat

/**
 * A chat page and the script injected into it once loaded; null when the page needs none.
 */
class FilterEntry(val url: String, val jsFile: String?)
