package engine

/**
 * Glide's disk cache strategies under their short names: cache.DiskCacheStrategy.
 */
typealias DiskCacheStrategy = cache.DiskCacheStrategy
