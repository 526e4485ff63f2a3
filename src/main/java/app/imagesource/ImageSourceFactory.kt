/*
 * Builds an ImageSource from a path by delegating to ImageSource.a.
 */
package app.imagesource

import app.image.ImageSource

object ImageSourceFactory {

    @JvmStatic
    fun fromPath(path: String): ImageSource = ImageSource.a(path)
}
