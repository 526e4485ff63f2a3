package app.home.nav

/**
 * Receives the index of the album "more" menu item picked, in the popup's order: favorite, move,
 * copy, unlock, lock, share, cover, delete, detail.
 */
typealias AlbumMenuListener = (Any?) -> Any?
