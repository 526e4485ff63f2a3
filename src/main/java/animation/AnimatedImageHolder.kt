package animation

import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.Resource

/**
 * Hands a decoded animated image to Glide. The size is counted as width x height x 4 bytes per
 * frame pixel times the given number of frame buffers; recycling stops the animation.
 */
class AnimatedImageHolder(val drawable: AnimatedImageDrawable, val buffers: Int) : Resource<Drawable> {

    override fun getResourceClass(): Class<Drawable> = Drawable::class.java

    override fun get(): Drawable = drawable

    override fun getSize(): Int = drawable.intrinsicWidth * drawable.intrinsicHeight * 4 * buffers

    override fun recycle() {
        drawable.stop()
        drawable.clearAnimationCallbacks()
    }
}
