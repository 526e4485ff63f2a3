package surface

import android.graphics.SurfaceTexture
import android.view.Surface
import com.google.android.exoplayer2.ExoPlayer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The surface a video view renders into, and the players drawing to it.
 */
class GlSurfaceHolder {
    @JvmField
    var surface: Surface? = null
    @JvmField
    var surfaceTexture: SurfaceTexture? = null
    @JvmField
    val listeners: CopyOnWriteArrayList<Attached> = CopyOnWriteArrayList()

    /** A player that draws to the surface. */
    class Attached(@JvmField val player: ExoPlayer)
}
