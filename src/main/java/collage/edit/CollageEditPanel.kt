package collage.edit

/**
 * The edit panel of the chosen collage picture is the collage edit grid (swap, replace, delete,
 * add, mirror, zoom and move).
 */
typealias CollageEditPanel = app.collage4.CollageGridHolder
