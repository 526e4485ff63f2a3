/*
 * File menu actions; popup option indices 0 to 6 map to these in order, any other to PRINT.
 */
package app.filemenu;

public enum FileAction {
    LOCK,
    OPEN_WITH,
    RENAME,
    MOVE,
    COPY,
    SET_COVER,
    SET_AS,
    PRINT
}
