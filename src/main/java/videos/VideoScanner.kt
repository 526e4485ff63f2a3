package videos

/**
 * The video scan cache, MediaCache.videoCache.
 */
typealias VideoScanner = app.media5.SolverSystem
