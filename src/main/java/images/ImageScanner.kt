package images

/**
 * The image scan cache, MediaCache.imageCache.
 */
typealias ImageScanner = app.media.folder.MultiRoleWrapper
