package app.popup

/**
 * The entries of the preview's more menu, in menu order: lock into the vault, open with another
 * app, rename, move, copy, set as wallpaper, print. Handlers dispatch on the ordinal.
 */
enum class MoreAction {
    LOCK,
    OPEN,
    RENAME,
    MOVE,
    COPY,
    SET_AS,
    PRINT
}
