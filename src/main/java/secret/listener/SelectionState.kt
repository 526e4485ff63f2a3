package secret.listener

/**
 * Mode of a media list: plain browsing, selecting items, or searching.
 */
enum class SelectionState {
    NORMAL,
    EDIT,
    SEARCH
}
