/*
 * Lets a TextureView act as a render view: at construction it installs its own callback as the
 * texture listener, and the callback records the SurfaceTexture passed with each available, resize
 * and destroy event.
 */
package render

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.TextureView
import android.view.View
import tv.danmaku.ijk.media.player.ISurfaceTextureHost

/**
 * A TextureView render view. Its callback keeps the SurfaceTexture; when a player owns the texture
 * the view doesn't release it when it goes away.
 */
class TextureRenderView(context: Context) : TextureView(context), RenderView {
    val surfaceCallback = SurfaceCallback()

    override val view: View
        get() = this

    init {
        surfaceTextureListener = surfaceCallback
    }

    class SurfaceCallback : SurfaceTextureListener, ISurfaceTextureHost {
        var surfaceTexture: SurfaceTexture? = null
        /**
         * The TextureView reads this from onSurfaceTextureDestroyed: true lets it release the
         * texture itself, false leaves the texture alive.
         */
        var ownSurfaceTexture = true

        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            surfaceTexture = surface
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            surfaceTexture = surface
        }

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            // The reference is kept even on destroy, until a later event replaces it.
            surfaceTexture = surface
            return ownSurfaceTexture
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

        override fun releaseSurfaceTexture(surfaceTexture: SurfaceTexture) {
            // This is a reference comparison: a texture other than the one kept here is released,
            // and the kept one is left alone.
            if (this.surfaceTexture !== surfaceTexture) {
                surfaceTexture.release()
            }
        }
    }
}
