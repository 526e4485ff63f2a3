package app.folder3;

/**
 * Ordinals are NORMAL 0, SEARCH 1, EDIT 2; reordering the values changes them.
 */
public enum ListMode {
    NORMAL, SEARCH, EDIT
    // Modes of the media list
}
