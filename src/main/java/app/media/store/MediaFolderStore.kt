package app.media.store

/**
 * The scan cache of a media kind is the grouping role of MediaCacheManager.
 */
typealias MediaFolderStore = app.media4.MediaCacheManager
