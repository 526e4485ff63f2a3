package app.collage

/**
 * The edit panel's action on the chosen picture is the edit grid's handler, in its ImageEditParams
 * mode (0).
 */
typealias EditPanelAction = CollageEditHandler
