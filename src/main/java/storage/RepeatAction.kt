package storage

import app.storage.FileHolder
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper

/**
 * Builds Glide's disk cache in the held directory, at most diskSize bytes. No cache is used when
 * the directory can't be made.
 */
class RepeatAction(val dir: FileHolder, val diskSize: Long, val successRate: Int) : DiskCache.Factory {
    override fun build(): DiskCache? {
        val cacheDir = dir.asFile()
        if (!cacheDir.isDirectory && !cacheDir.mkdirs()) {
            return null
        }
        return DiskLruCacheWrapper.create(cacheDir, diskSize)
    }
}
