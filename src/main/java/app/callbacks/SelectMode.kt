package app.callbacks

/**
 * How the home media grid treats taps: NORMAL opens an item, EDIT selects items, SEARCH shows
 * the search results.
 */
enum class SelectMode {
    NORMAL,
    EDIT,
    SEARCH
}
