package imageload

/** Told when a large image, its preview or one of its tiles could not be loaded. */
interface ImageLoadListener {
    fun onTileLoadError(exception: Exception?)

    fun onPreviewLoadError(exception: Exception?)

    fun onImageLoadError(exception: Exception?)
}
