package app.gallery.dialog;

/**
 * Enumerates the actions that can be selected from the media list options menu.
 */
public enum MenuAction {
    /**
     * Sent to MediaListCallback when the matching options-dialog row is clicked.
     */
    SELECT,
    SORT,
    COLUMNS,
    RENAME,
    SLIDE_SHOW,
    PIN_FOLDER,
    CLEAR_COVER,
    RESTORE_ALL,
    CLEAR_ALL
}
