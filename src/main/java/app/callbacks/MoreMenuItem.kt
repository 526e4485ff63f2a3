package app.callbacks

/** The entries of the photo page's "more" menu, in the order of the menu's rows. */
enum class MoreMenuItem {
    EDIT,
    SORT,
    COLUMN,
    SETTINGS,
    HELP,
    FEEDBACK,
    TRASH,
}
