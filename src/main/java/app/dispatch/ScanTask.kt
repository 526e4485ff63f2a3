package app.dispatch

/**
 * The scan of one media kind (1 images, 2 videos) is the MediaTask of that kind.
 */
typealias ScanTask = MediaTask
