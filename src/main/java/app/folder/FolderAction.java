package app.folder;

/**
 * The two actions a folder menu can report: creating a folder or sorting.
 */
public enum FolderAction {
    CREATE,
    SORT
}
