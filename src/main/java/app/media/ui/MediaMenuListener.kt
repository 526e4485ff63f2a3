package app.media.ui

/**
 * Receives the id of the media "more" menu item picked: 1 select, 2 import, 3 settings, 4 sort,
 * 5 columns, 6 create and 7 trash.
 */
typealias MediaMenuListener = (Any?) -> Any?
