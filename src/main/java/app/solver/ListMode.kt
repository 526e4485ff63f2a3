package app.solver

/** The entries of the selection bar's "more" menu, in the order the menu lists them. */
enum class ListMode {
    LOCK,
    RENAME,
    OPEN,
    MOVE,
    COPY,
    SHARE,
    COVER,
    SET_AS,
    PRINT,
}
