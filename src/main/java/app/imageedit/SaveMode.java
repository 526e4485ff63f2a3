/*
 * Picks whether a save writes a new image or replaces the existing one.
 */
package app.imageedit;

public enum SaveMode {
    SAVE_NEW,
    SAVE_REPLACE
}
