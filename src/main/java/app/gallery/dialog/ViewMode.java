/*
 * Three constant modes, NORMAL, SEARCH and EDIT, carrying no fields or behaviour.
 */
package app.gallery.dialog;

public enum ViewMode {
    NORMAL,
    SEARCH,
    EDIT
}
