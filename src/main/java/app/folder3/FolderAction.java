/*
 * Folder menu actions; option indices map through an explicit switch, not declaration order.
 */
package app.folder3;

public enum FolderAction
{
    SELECT,
    SORT,
    COLUMNS,
    DELETE_FOLDER,
    RENAME,
    CLEAR_COVER,
    SLIDE_SHOW,
    PIN_FOLDER,
    RESTORE_ALL,
    CLEAR_ALL;
}
